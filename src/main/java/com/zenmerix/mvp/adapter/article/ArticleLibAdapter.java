/*
 * Lists ArticleLibBean items in a RecyclerView and marks an optional search pattern in each row's
 * text. setPattern stores the term, and onBindViewHolder reads it through getPattern. The title
 * uses the TagTextView, while summary, author and read count use highlightText. A new pattern
 * therefore appears only after rows are rebound. Tapping a row opens the detail screen for that
 * bean's article id, and the head image is loaded as a circle.
 */
package com.zenmerix.mvp.adapter.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.activity.article.ArticleDetailActivity;
import com.zenmerix.mvp.bean.article.ArticleLibBean;
import com.zenmerix.mvp.widgets.TagTextView;

import java.util.List;

import utils.SpannableStringUtils;

public class ArticleLibAdapter extends RecyclerView.Adapter<ArticleLibAdapter.ViewHolder> {

    public Context context;
    public List<ArticleLibBean> beans;

    public String pattern;

    public int highlightColor;

    public ArticleLibAdapter(Context context, List<ArticleLibBean> beans) {
        this.context = context;
        this.beans = beans;
        // The color is resolved once here and reused for every highlighted field.
        this.highlightColor = context.getResources().getColor(R.color.bg_red);
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Both null and "" count as empty, and either turns highlighting off.
     */
    public final boolean isPatternEmpty() {
        return TextUtils.isEmpty(pattern);
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArticleLibBean articleLibBean = beans.get(position);
        // The tag shows only when the type is exactly "original". Any other type hides it, which
        // also resets a recycled holder.
        holder.tagView.setTagShow(articleLibBean.getArticleType().equals("original"));


        // The title goes through the TagTextView rather than highlightText, and the pattern is
        // passed on as is, even when empty.
        holder.tagView.showPatternText(holder.tvArticleTitle, articleLibBean.getTitle(),getPattern());
        if (!TextUtils.isEmpty(articleLibBean.getSummary())) {
            highlightText(holder.tvArticleDesc, articleLibBean.getSummary());
            holder.tvArticleDesc.setVisibility(View.VISIBLE);
        } else {
            holder.tvArticleDesc.setVisibility(View.GONE);
        }

        highlightText(holder.tvAuthor, articleLibBean.getAuthorInfo());
        highlightText(holder.tvReadNum, articleLibBean.getReadCount());

        // A fresh listener is made on each bind, capturing this position's bean, so a recycled row
        // opens the article it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.jumpIntent(context, articleLibBean.getArticleId());
            }
        });
        ImgLoadUtil.loadDefaultCircle(context, articleLibBean.getHeadUrl(), holder.imgIcon);
    }

    /**
     * 高亮处理搜索字段
     */
    public final void highlightText(TextView textView, String text){
        // The emptiness check keeps an unset pattern from reaching matcherSearchText. In that case
        // the plain text is shown unchanged.
        textView.setText(isPatternEmpty() ? text : SpannableStringUtils.matcherSearchText(this.highlightColor, text, getPattern()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_lib, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_article_title)
        public TextView tvArticleTitle;

        @BindView(R.id.tagview)
        public TagTextView tagView;

        @BindView(R.id.tv_article_desc)
        public TextView tvArticleDesc;

        @BindView(R.id.img_icon)
        public CircleImageView imgIcon;

        @BindView(R.id.tv_author)
        public TextView tvAuthor;

        @BindView(R.id.tv_read_num)
        public TextView tvReadNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
