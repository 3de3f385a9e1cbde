/*
 * Shows a caller-supplied list of ArticleMyBean items in a RecyclerView and lets the user pick one
 * row by tapping it. Each bind fills the title, time, optional summary, an origin icon and a
 * last-operation label. It then tags the row with its position and makes the adapter that row's
 * click listener. onClick clears every bean's flag, sets the tapped one and redraws all rows.
 * getSelectedId then reports the chosen article's id. The list is the caller's own instance, not a
 * copy.
 */
package com.zenmerix.mvp.adapter.article;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.article.ArticleMyBean;

import java.util.List;

public class ArticleConsultAdapter extends RecyclerView.Adapter<ArticleConsultAdapter.ViewHolder> implements View.OnClickListener {

    public List<ArticleMyBean> articles;
    public Context context;

    public ArticleConsultAdapter(Context context, List<ArticleMyBean> articles) {
        this.articles = articles;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return articles != null ? articles.size() : 0;
    }

    /**
     * Returns the id of the first selected article in list order, or null when none is selected.
     * After any onClick, at most one is selected.
     */
    public String getSelectedId() {
        for (ArticleMyBean article : articles) {
            if (article.isSelected()) {
                return article.getArticleId();
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArticleMyBean articleMyBean = articles.get(position);
        holder.tvArticleTitle.setText(articleMyBean.getTitle());
        holder.tvArticleTime.setText(articleMyBean.getTimeStr());
        // TextUtils.isEmpty treats null and "" alike, and either hides the description with GONE
        // so it takes no space.
        if (!TextUtils.isEmpty(articleMyBean.getSummary())) {
            holder.tvArticleDesc.setText(articleMyBean.getSummary());
            holder.tvArticleDesc.setVisibility(View.VISIBLE);
        } else {
            holder.tvArticleDesc.setVisibility(View.GONE);
        }

        Drawable drawable;
        // "library" and "link" get their own icons. "original" and any other origin fall through
        // to the write icon.
        switch (articleMyBean.getOrigin()){
            case "library":
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_lib);
                break;
            case "link":
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_link);
                break;
            case "original":
            default:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_write);
                break;
        }
        // The drawable is applied as the view's background, not as its image source.
        ViewCompat.setBackground(holder.imgIcon, drawable);
        // The same null rule applies here. Only "add" and "send" show an option label.
        switch (articleMyBean.getLastOp()){
            case "add":
                holder.tvArticleOption.setText("添加");
                break;
            case "send":
                holder.tvArticleOption.setText("发送给患者");
                break;
            // Clearing the label matters because holders are recycled and would otherwise keep the
            // previous row's text.
            default:
                holder.tvArticleOption.setText("");
        }

        holder.viewSelected.setSelected(articleMyBean.isSelected());
        // The position tag is what onClick reads back as the list index.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        for (ArticleMyBean articleMyBean : articles) {
            articleMyBean.setSelected(false);
        }
        // The tag holds the position from the last bind, and notifyDataSetChanged rebinds every
        // row, which refreshes each tag. For example, tapping the third row (tag 2) clears all
        // flags and selects articles.get(2), and after the redraw only that row's viewSelected is
        // in the selected state.
        int pos = (int) v.getTag();
        articles.get(pos).setSelected(true);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_dialog, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_article_title)
        public TextView tvArticleTitle;

        @BindView(R.id.tv_article_desc)
        public TextView tvArticleDesc;

        @BindView(R.id.view_selected)
        public View viewSelected;

        @BindView(R.id.img_icon)
        public ImageView imgIcon;

        @BindView(R.id.tv_article_time)
        public TextView tvArticleTime;

        @BindView(R.id.tv_article_option)
        public TextView tvArticleOption;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
