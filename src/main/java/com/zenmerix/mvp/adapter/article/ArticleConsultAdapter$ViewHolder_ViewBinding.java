/*
 * Binds the six views of an ArticleConsultAdapter.ViewHolder from a row view: title, description,
 * time, option text, icon image and selection marker. unbind nulls all of them again. The first
 * unbind clears the target, so a second call throws.
 */
package com.zenmerix.mvp.adapter.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ArticleConsultAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArticleConsultAdapter.ViewHolder target;

  @UiThread
  public ArticleConsultAdapter$ViewHolder_ViewBinding(ArticleConsultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleDesc = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'tvArticleDesc'", TextView.class);
    // viewSelected is declared as a plain View, so it is looked up without a type check.
    target.viewSelected = Utils.findRequiredView(source, R.id.view_selected, "field 'viewSelected'");
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
    target.tvArticleOption = Utils.findRequiredViewAsType(source, R.id.tv_article_option, "field 'tvArticleOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleConsultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled. A repeated call therefore fails at the
    // null check instead of touching the holder again.
    this.target = null;

    target.tvArticleTitle = null;
    target.tvArticleDesc = null;
    target.viewSelected = null;
    target.imgIcon = null;
    target.tvArticleTime = null;
    target.tvArticleOption = null;
  }
}
