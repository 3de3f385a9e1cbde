/*
 * Shows a paged list of article library entries sorted either as "hot" or as "new". The activity
 * asks LibArticlePresenter for a page, and the result comes back through successGetLibArticle or
 * errorGetMyArticle. The pending request (requestPage, requestType) is kept apart from the shown
 * state (page, type), and it is copied over only on success. On success the tabs and title are
 * updated and the list is either replaced or extended. The loading flag stops the scroll listener
 * from starting a second page load while one is pending.
 */
package com.zenmerix.mvp.activity.article;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.article.ArticleLibAdapter;
import com.zenmerix.mvp.bean.article.ArticleLibBean;
import com.zenmerix.mvp.bean.article.LibListBean;
import com.zenmerix.mvp.function.article.libArticle.ILibArticleView;
import com.zenmerix.mvp.function.article.libArticle.LibArticlePresenter;

import java.util.ArrayList;
import java.util.List;

public class ArticleLibActivity extends ToolbarBaseActivity implements ILibArticleView {
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.tv_newest)
    public TextView tvNewest;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.recycler_article_lib)
    public RecyclerView recyclerView;

    @BindString(R.string.hotArticle)
    public String strHotArticle;
    @BindString(R.string.newestArticle)
    public String strNewestArticle;

    public LibArticlePresenter presenter;
    public ArticleLibAdapter adapter;
    /**
     * page and type describe the data currently shown, and they change only in
     * successGetLibArticle.
     */
    public int page = 1;
    public boolean hasMore = true;
    public String type = "hot";                // 最新: new, 热门: hot
    /**
     * loading is true from the moment a request is sent until a success or error callback arrives.
     */
    private boolean loading;
    /**
     * These hold the request in flight. After an error they are left as they were, while page and
     * type keep the last good values.
     */
    private int requestPage = 1;
    private String requestType = "hot";

    public List<ArticleLibBean> libraries = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_article_lib;
    }

    @Override
    @OnClick({R.id.tv_hot, R.id.tv_newest})
    public void onClick(View view) {
        // The selected tab is the sort that is already shown, so tapping it again sends no
        // request; selection changes only after a successful load.
        if (view.isSelected())
            return;
        switch (view.getId()) {
            case R.id.tv_hot:
                requestType = "hot";
                break;
            case R.id.tv_newest:
                requestType = "new";
                break;
        }
        // Starting a new sort at page 1 makes the success callback clear the list instead of
        // appending to it.
        requestPage = 1;
        loading = true;
        presenter.getLibArticle(1, requestType);
    }

    @Override
    public void rightOption(View view) {
        ToolbarBaseActivity.jumpIntent(ArticleLibActivity.this, SearchArticleActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hot is marked as selected up front, to match the initial "hot" request below.
        tvHot.setSelected(true);

        adapter = new ArticleLibAdapter(this, libraries);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A next-page load starts only once scrolling has stopped, more items remain and
                // no request is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !loading) {
                    int lastPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // For example, with 20 items loaded, a last visible position of 19 equals 20 -
                    // 1 and triggers a request for page + 1.
                    if (lastPosition == adapter.getItemCount() - 1) {
                        // The next page uses the shown type, so the appended items match the sort
                        // already on screen.
                        requestPage = page + 1;
                        requestType = type;
                        loading = true;
                        presenter.getLibArticle(requestPage, type);
                    }
                }
            }
        });

        presenter = new LibArticlePresenter(this, this);
        loading = true;
        // The first load asks for page 1 of "hot", matching the defaults of requestPage and
        // requestType.
        presenter.getLibArticle(page, "hot");
    }

    @Override
    public void successGetLibArticle(LibListBean bean) {
        loading = false;
        type = requestType;
        page = requestPage;
        // Any type other than "hot" or "new" leaves the tabs and title unchanged.
        switch (type) {
            case "hot":
                tvNewest.setSelected(false);
                tvHot.setSelected(true);
                tvType.setText(strHotArticle);
                break;
            case "new":
                tvNewest.setSelected(true);
                tvHot.setSelected(false);
                tvType.setText(strNewestArticle);
                break;
        }
        int total = bean.getArticleLibraryCount();
        List<ArticleLibBean> newLibs = bean.getLibraries();
        // Page 1 means a first load or a sort switch, so the old entries are dropped; later pages
        // are added to the end.
        if (page == 1)
            libraries.clear();
        libraries.addAll(newLibs);
        // With a total of 45 and pages of 20, the size goes 20, 40, 45, and hasMore becomes false
        // only at 45.
        hasMore = libraries.size() != total;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void errorGetMyArticle() {
        // Only the loading flag is reset, so the list and page stay as they were and the next idle
        // scroll at the bottom asks for the same page again.
        loading = false;
    }
}
