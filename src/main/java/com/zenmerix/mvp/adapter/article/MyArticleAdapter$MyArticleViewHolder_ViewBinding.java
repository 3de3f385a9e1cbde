/*
 * Copies the six views of an own-article row into the matching public fields of a
 * MyArticleViewHolder, finding each one by resource id in the row view, and later nulls them
 * again. The holder's constructor reaches it through ButterKnife.bind, and unbind may succeed only
 * once.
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

public class MyArticleAdapter$MyArticleViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws.
   */
  public MyArticleAdapter.MyArticleViewHolder target;

  @UiThread
  public MyArticleAdapter$MyArticleViewHolder_ViewBinding(MyArticleAdapter.MyArticleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so item_article_my
    // must contain all six ids.
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleDesc = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'tvArticleDesc'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
    target.tvArticleOption = Utils.findRequiredViewAsType(source, R.id.tv_article_option, "field 'tvArticleOption'", TextView.class);
    target.tvArticleStatus = Utils.findRequiredViewAsType(source, R.id.tv_article_status, "field 'tvArticleStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleAdapter.MyArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so repeating unbind fails at the check above.
    this.target = null;

    target.tvArticleTitle = null;
    target.tvArticleDesc = null;
    target.imgIcon = null;
    target.tvArticleTime = null;
    target.tvArticleOption = null;
    target.tvArticleStatus = null;
  }
}
