/*
 * Copies the seven views of a library-article row into the matching public fields of a
 * LibArticleViewHolder, finding each one by resource id inside the row view, and later nulls those
 * fields again. The holder's constructor reaches this class through ButterKnife.bind, so the
 * constructor runs once per created holder, and unbind may succeed at most once after it.
 */
package com.zenmerix.mvp.adapter.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.widgets.TagTextView;

public class MyArticleAdapter$LibArticleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings are already cleared.
   */
  public MyArticleAdapter.LibArticleViewHolder target;

  @UiThread
  public MyArticleAdapter$LibArticleViewHolder_ViewBinding(MyArticleAdapter.LibArticleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type, so item_article_sugg must contain all seven ids.
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tagview = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagview'", TagTextView.class);
    target.tvArticleDesc = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'tvArticleDesc'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.layoutSugg = Utils.findRequiredViewAsType(source, R.id.layout_sugg, "field 'layoutSugg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleAdapter.LibArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvArticleTitle = null;
    target.tagview = null;
    target.tvArticleDesc = null;
    target.imgIcon = null;
    target.tvAuthor = null;
    target.tvReadNum = null;
    target.layoutSugg = null;
  }
}
