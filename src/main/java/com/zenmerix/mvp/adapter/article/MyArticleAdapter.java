/*
 * Shows a mixed article list in a RecyclerView and picks the row layout from each element's class.
 * ArticleMyBean elements get the own-article row, with send status, an origin icon and the last
 * action. All other elements get the library row, with author, read count and avatar. The owner
 * supplies the list and the Handler, and the adapter reads both on every call without changing the
 * list itself. User actions reach the owner only as Handler messages: what=2 with the article id
 * when a row is tapped, and what=1 with the row position when the pop-up menu's delete option is
 * picked.
 */
package com.zenmerix.mvp.adapter.article;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.im.R;
import com.zenmerix.im.model.PopMenuBean;
import com.zenmerix.im.util.PopMenuUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.activity.article.ArticleLibActivity;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.article.ArticleBaseBean;
import com.zenmerix.mvp.bean.article.ArticleLibBean;
import com.zenmerix.mvp.bean.article.ArticleMyBean;
import com.zenmerix.mvp.widgets.TagTextView;

import java.util.List;

public class MyArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any element that is not an ArticleMyBean is cast to ArticleLibBean during binding, so every
     * such element must be one.
     */
    public List<? extends ArticleBaseBean> items;
    public Context context;
    /**
     * Messages are obtained from this handler, so they run on the thread of its Looper.
     */
    public Handler handler;

    public MyArticleAdapter(Context context, List<? extends ArticleBaseBean> items, Handler handler) {
        this.items = items;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives; the other
        // methods index the list only for positions below this count.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ArticleBaseBean base = items.get(position);
        if (base instanceof ArticleMyBean) return 0;
        return 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the row itself; layouts and
                // ids come from the mp R class, the same one the binding classes use.
                view = LayoutInflater.from(parent.getContext()).inflate(com.zenmerix.mp.R.layout.item_article_my, parent, false);
                viewHolder = new MyArticleViewHolder(view);
                break;
            case 1:
            // Any unknown view type falls back to the library row.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(com.zenmerix.mp.R.layout.item_article_sugg, parent, false);
                viewHolder = new LibArticleViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the own-article branch assigns this, and every case of the origin switch sets it,
        // including the default.
        Drawable drawable = null;
        // The holder class stands in for the element class: a MyArticleViewHolder exists only for
        // view type 0, that is an ArticleMyBean, so the cast below matches.
        if (holder instanceof MyArticleViewHolder) {
            final ArticleMyBean article = (ArticleMyBean) items.get(position);
            holder.itemView.setTag(article);
            MyArticleViewHolder viewHolder = (MyArticleViewHolder) holder;
            viewHolder.tvArticleTitle.setText(article.getTitle());
            viewHolder.tvArticleTime.setText(article.getTimeStr());
            // Both branches set visibility because rows are recycled; a row that once hid the
            // summary would otherwise stay hidden for an article that has one.
            if (!TextUtils.isEmpty(article.getSummary())) {
                viewHolder.tvArticleDesc.setText(article.getSummary());
                viewHolder.tvArticleDesc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvArticleDesc.setVisibility(View.GONE);
            }
            //0:未发送,1：已发送
            if (article.getSendStatus() != 0) {
                viewHolder.tvArticleStatus.setText("已发送");
                viewHolder.tvArticleStatus.setTextColor(ContextCompat.getColor(context,R.color.cool_grey));
            } else {
                viewHolder.tvArticleStatus.setText("未发送");
                viewHolder.tvArticleStatus.setTextColor(ContextCompat.getColor(context,R.color.main_color_orange));
            }
            // An unknown origin gets the same icon as "original".
            switch (article.getOrigin()){
                case "original":
                    drawable = ContextCompat.getDrawable(context,com.zenmerix.mp.R.drawable.icon_write);
                    break;
                case "library":
                    drawable = ContextCompat.getDrawable(context,com.zenmerix.mp.R.drawable.icon_lib);
                    break;
                case "link":
                    drawable = ContextCompat.getDrawable(context,com.zenmerix.mp.R.drawable.icon_link);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(context,com.zenmerix.mp.R.drawable.icon_write);
                    break;
            }
            //最后一次操作
            switch (article.getLastOp()){
                case "send":
                    viewHolder.tvArticleOption.setText("发送给患者");
                    break;
                case "add":
                    viewHolder.tvArticleOption.setText("添加");
                    break;
                default:
                    viewHolder.tvArticleOption.setText("");
                    break;
            }
            // The icon goes into the view's background, not its image content.
            ViewCompat.setBackground(viewHolder.imgIcon,drawable);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // obtainMessage takes a pooled Message already targeted at this handler.
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = article.getArticleId();
                    handler.sendMessage(message);
                }
            });
            // A new menu helper is made on every bind and attached to the row view. Only the
            // option with id "delete" sends a message; other options do nothing here.
            PopMenuUtil popMenuUtil = new PopMenuUtil(context, "inquiry", new PopMenuUtil.PopClickListener() {
                @Override
                public void popClick(View view) {
                    // The clicked entry view must carry its PopMenuBean as tag, because that tag
                    // identifies the chosen option.
                    PopMenuBean bean = (PopMenuBean) view.getTag();
                    switch (bean.getOptionId()){
                        case "delete":
                            Message message = handler.obtainMessage();
                            message.what = 1;
                            // arg1 is the position passed to this bind call, captured by the
                            // anonymous class; a row bound at 3 reports 3.
                            message.arg1 = position;
                            handler.sendMessage(message);
                            break;
                        default:
                            break;
                    }
                }
            });
            popMenuUtil.bindAnchorView(holder.itemView);
        } else if (holder instanceof LibArticleViewHolder) {
            final ArticleLibBean article = (ArticleLibBean) items.get(position);
            LibArticleViewHolder viewHolder = (LibArticleViewHolder) holder;
            viewHolder.tvArticleTitle.setText(article.getTitle());
            if (!TextUtils.isEmpty(article.getSummary())) {
                viewHolder.tvArticleDesc.setText(article.getSummary());
                viewHolder.tvArticleDesc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvArticleDesc.setVisibility(View.GONE);
            }
            // The tag shows only when the type equals "original", and equals is called on the
            // type, so getArticleType must not return null.
            viewHolder.tagview.setTagShow(article.getArticleType().equals("original"));
            viewHolder.tvAuthor.setText(article.getAuthorInfo());
            viewHolder.tvReadNum.setText(article.getReadCount());
            //显示头像
            ImgLoadUtil.loadDefaultCircle(context,article.getHeadUrl(),viewHolder.imgIcon);
            // Only the row at adapter position 0 shows the link into the library, so it appears
            // only when the list begins with a library article; if an own article comes first, no
            // row shows it.
            if (position == 0) {
                viewHolder.layoutSugg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layoutSugg.setVisibility(View.GONE);
            }
            // Set on every bind, even while hidden, so a recycled row that later becomes position
            // 0 already has the listener.
            viewHolder.layoutSugg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ArticleLibActivity through the base activity's helper, using the
                    // adapter's context.
                    ToolbarBaseActivity.jumpIntent(context, ArticleLibActivity.class);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same message as an own-article tap, so the owner handles both row
                    // kinds alike.
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = article.getArticleId();
                    handler.sendMessage(message);
                }
            });
        }
    }

    /**
     * An inner class; ButterKnife.bind fills these fields through the matching ViewBinding class,
     * which assigns them directly, so they cannot be private.
     */
    public class MyArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.zenmerix.mp.R.id.tv_article_title)
        public TextView tvArticleTitle;
        @BindView(com.zenmerix.mp.R.id.tv_article_desc)
        public TextView tvArticleDesc;
        @BindView(com.zenmerix.mp.R.id.img_icon)
        public CircleImageView imgIcon;
        @BindView(com.zenmerix.mp.R.id.tv_article_time)
        public TextView tvArticleTime;
        @BindView(com.zenmerix.mp.R.id.tv_article_option)
        public TextView tvArticleOption;
        @BindView(com.zenmerix.mp.R.id.tv_article_status)
        public TextView tvArticleStatus;

        public MyArticleViewHolder(View view) {
            super(view);
            // Finds the binding class from this holder's class name and runs its constructor; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound the same way; onBindViewHolder toggles layoutSugg by position.
     */
    public class LibArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.zenmerix.mp.R.id.tv_article_title)
        public TextView tvArticleTitle;
        @BindView(com.zenmerix.mp.R.id.tagview)
        public TagTextView tagview;
        @BindView(com.zenmerix.mp.R.id.tv_article_desc)
        public TextView tvArticleDesc;
        @BindView(com.zenmerix.mp.R.id.img_icon)
        public CircleImageView imgIcon;
        @BindView(com.zenmerix.mp.R.id.tv_author)
        public TextView tvAuthor;
        @BindView(com.zenmerix.mp.R.id.tv_read_num)
        public TextView tvReadNum;
        @BindView(com.zenmerix.mp.R.id.layout_sugg)
        public LinearLayout layoutSugg;

        public LibArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
