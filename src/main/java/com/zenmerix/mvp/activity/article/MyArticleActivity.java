/*
 * Shows the user's own articles in a paged list, or recommended articles when the user has none,
 * along with a banner image, a first-visit guide overlay and buttons for search, adding an article
 * and the article library. MyArticlePresenter loads pages into the shared articles list and
 * reports back through successGetMyArticle or errorGetMyArticle. DetailArticlePresenter fetches
 * one article's detail, and successGetArticleDetail opens it. Row actions from MyArticleAdapter
 * arrive as Handler messages, which start either a delete or a detail fetch. page, hasMore and
 * articleType together decide when scrolling to the end requests another page; an EventBus update
 * event or deleting the last row reloads from page 1.
 */
package com.zenmerix.mvp.activity.article;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.PopAddArticleActivity;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.widgets.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.article.MyArticleAdapter;
import com.zenmerix.mvp.bean.article.ArticleBaseBean;
import com.zenmerix.mvp.bean.article.ArticleDetailBean;
import com.zenmerix.mvp.bean.article.MyArticleBean;
import com.zenmerix.mvp.function.article.detailArticle.DetailArticlePresenter;
import com.zenmerix.mvp.function.article.detailArticle.IDetailArticleView;
import com.zenmerix.mvp.function.article.myArticle.IMyArticleView;
import com.zenmerix.mvp.function.article.myArticle.MyArticlePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ToastUtil;

public class MyArticleActivity extends ToolbarBaseActivity implements IMyArticleView, IDetailArticleView {

    @BindView(R.id.recycler_article)
    public RecyclerView recyclerArticle;

    public HeaderAndFooterWrapper headerFooterWrapper;
    public MyArticleAdapter adapter;

    public MyArticlePresenter presenter;
    public DetailArticlePresenter detailPresenter;

    @BindView(R.id.float_action_btn)
    public FloatingActionButton floatActionBtn;
    @BindView(R.id.img_guide)
    public ImageView imgGuide;
    @BindView(R.id.img_banner)
    public ImageView imgBanner;

    /**
     * Recomputed after every page arrives; while false, the scroll listener stops asking for
     * further pages.
     */
    public boolean hasMore = true;
    /**
     * 1-based number of the page last requested. Page 1 means the list, header and banner are
     * rebuilt from scratch, and a failed load steps this back so the same page is requested again
     * on the next scroll.
     */
    public int page = 1;
    /**
     * Stays at its previous value when a response has neither own articles nor recommendations.
     * Only TYPE_MY lets the scroll listener load more pages, so recommendations are never paged.
     */
    public String articleType = "";
    /**
     * Row index of the pending delete, written by the handler and read by successDeleteArticle to
     * drop that row once the server confirms.
     */
    public int position;

    public static final String TYPE_MY = "my";
    public static final String TYPE_SUGG = "sugg";

    public List<ArticleBaseBean> articles = new ArrayList<>();

    /**
     * Handed to MyArticleAdapter in init so that row actions reach this activity; onDestroy clears
     * its queue so no queued message runs after the activity is gone.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1: delete the article at arg1, 2: open the detail of the article id in obj
            switch (msg.what) {
                case 2:
                    String articleId = (String) msg.obj;
                    detailPresenter.getArticleDetail(articleId);
                    break;
                case 1:
                    position = msg.arg1;
                    // The row is only looked up here; it stays in the list until
                    // successDeleteArticle removes it.
                    ArticleBaseBean article = articles.get(position);
                    presenter.deleteArticle(article.getArticleId());
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_my_article;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls touch bound views (imgGuide, recyclerArticle), so the views must already be
        // bound by the time super.onCreate returns.
        updateGuideVisibility();
        init();
        // Registration is paired with the unregister in onDestroy; updateArticle receives events
        // only between the two.
        EventBus.getDefault().register(this);
        try {
            // If the colour resource is missing, getColorStateList throws NotFoundException, and
            // the button keeps its default tint.
            ViewCompat.setBackgroundTintList(floatActionBtn, getResources().getColorStateList(com.zenmerix.im.R.color.record_red));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void init() {
        adapter = new MyArticleAdapter(this, articles, handler);
        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);
        recyclerArticle.setLayoutManager(new LinearLayoutManager(this));
        recyclerArticle.setAdapter(headerFooterWrapper);
        recyclerArticle.setItemAnimator(new DefaultItemAnimator());

        presenter = new MyArticlePresenter(this, this);
        // Starts the first load with page 1, so successGetMyArticle takes its reset branch.
        presenter.getMyArticle(page);

        detailPresenter = new DetailArticlePresenter(this, this);

        recyclerArticle.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // All three must hold: the list shows the user's own articles, the server
                    // reported more, and the last visible row is the adapter's last item. For
                    // example, with 20 rows loaded and row 19 visible when scrolling stops, page
                    // becomes 2 and that page is requested.
                    if (articleType.equals(TYPE_MY) && hasMore && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        page++;
                        presenter.getMyArticle(page);
                    }
                }
            }
        });
    }

    public final void updateGuideVisibility() {
        // Defaults to TRUE, so the guide shows until guide() stores FALSE.
        boolean articleGuide = (Boolean) SharedPreferencesUtil.get(this, "articleGuide", Boolean.TRUE);
        imgGuide.setVisibility(articleGuide ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.card_search)
    public void searchArticle() {
        ToolbarBaseActivity.jumpIntent(this, SearchArticleActivity.class);
    }

    @OnClick(R.id.float_action_btn)
    public void floatActionBtnClick() {
        // Hides the guide for this screen only; unlike guide(), nothing is persisted, so it shows
        // again on the next visit.
        imgGuide.setVisibility(View.GONE);
        PopAddArticleActivity.jumpIntent(this, PopAddArticleActivity.class);
    }

    @OnClick(R.id.img_guide)
    public void guide() {
        imgGuide.setVisibility(View.GONE);
        SharedPreferencesUtil.editSharedPreference(this, "articleGuide", Boolean.FALSE);
    }

    @Override
    public void successGetMyArticle(MyArticleBean data) {
        // Total number of the user's own articles across all pages, compared with the loaded row
        // count below.
        int articleCount = data.getOriginalArticleCount();

        // 如果是第一页，header需要重设
        if (page == 1) {
            articles.clear();
            headerFooterWrapper.removeHeaderView();

            // The header_article_my header is added only when the user has no own articles. It
            // then sits above any recommendations.
            if (data.getArticles() == null || data.getArticles().size() == 0) {
                LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_article_my, null);
                headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                headerFooterWrapper.addHeaderView(headerView);
            }

            String url = data.getUrl();
            // The banner is refreshed only with page 1 and left unchanged when the URL is empty.
            if (!TextUtils.isEmpty(url)) ImgLoadUtil.loadNoDefault(this, url, imgBanner);

        }

        // Own articles take precedence, and recommendations are used only when the own list is
        // empty. Having own articles also hides the guide.
        if (data.getArticles() != null && data.getArticles().size() > 0) {
            articles.addAll(data.getArticles());
            articleType = TYPE_MY;
            imgGuide.setVisibility(View.GONE);
        } else if (data.getRecommends() != null && data.getRecommends().size() > 0) {
            articles.addAll(data.getRecommends());
            articleType = TYPE_SUGG;
        }
        int size = articles.size();

        // For example, articleCount 25 with 20 rows loaded leaves hasMore true; at 25 rows it turns
        // false.
        hasMore = size != articleCount;

        // Notifies the wrapper rather than the inner adapter so that header positions are
        // accounted for.
        headerFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void successGetArticleDetail(ArticleDetailBean data) {
        ArticleDetailActivity.jumpIntent(this, data);
    }

    @Override
    public void successDeleteArticle() {
        ToastUtil.showCenter(getApplicationContext(), "删除成功");
        // Uses the index saved by the handler when the delete was requested.
        articles.remove(position);
        headerFooterWrapper.notifyDataSetChanged();
        // When the last row is deleted, page 1 is reloaded so the empty-state header and
        // recommendations appear.
        if (articles.size() == 0) {
            page = 1;
            presenter.getMyArticle(page);
        }
    }

    @Override
    public void errorGetArticleDetail() {

    }

    @Override
    public void successAddToFavourite() {

    }

    @Override
    public void errorGetMyArticle() {
        // Undoes the increment made by the scroll listener, so the failed page is requested again.
        // A failure on page 1 leaves page at 1.
        if (page > 1) page--;
    }

    @Override
    public void rightOption(View rightIcon) {
        ToolbarBaseActivity.jumpIntent(this, ArticleLibActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateArticle(MessageEvent<String> messageEvent) {
        // Only "actionUpdateArticle" is handled; it reloads from page 1 so the list is rebuilt.
        // Any other action is ignored.
        switch (messageEvent.getAction()) {
            case "actionUpdateArticle":
                page = 1;
                presenter.getMyArticle(page);
                break;
        }
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        EventBus.getDefault().unregister(this);
        // Drops any delete or detail messages still queued, so none runs against a destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
