/*
 * Binds the six views of an ArticleLibAdapter.ViewHolder from a row view by id and nulls them in
 * unbind. Two fields use the TagTextView and CircleImageView types, so the views at those ids must
 * be of those classes or binding fails. The first unbind clears the target, so a second call
 * throws.
 */
package com.zenmerix.mvp.adapter.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.widgets.TagTextView;

public class ArticleLibAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArticleLibAdapter.ViewHolder target;

  @UiThread
  public ArticleLibAdapter$ViewHolder_ViewBinding(ArticleLibAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    // The expected class comes from the field's declared type. A plain TextView at tagview would
    // fail this type check and throw.
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagView'", TagTextView.class);
    target.tvArticleDesc = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'tvArticleDesc'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleLibAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticleTitle = null;
    target.tagView = null;
    target.tvArticleDesc = null;
    target.imgIcon = null;
    target.tvAuthor = null;
    target.tvReadNum = null;
  }
}
