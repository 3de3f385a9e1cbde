/*
 * Binds a PopAddArticleActivity's close image, its three article text views and its root layout to
 * the activity's fields. Clicks on the four clickable views go to the activity's single
 * onViewClicked method. The constructor looks up each view by id in the source view, casts it into
 * the target's field, keeps its own reference to it and attaches a debouncing click listener.
 * unbind undoes all of this and may run only once, after which the target's fields and the saved
 * views are null.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class PopAddArticleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  public PopAddArticleActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field is
   * cleared; the other view fields below work the same way.
   */
  public View viewImgClose;

  public View viewTvArticleWrite;

  public View viewTvArticleLink;

  public View viewTvArticleLib;

  @UiThread
  public PopAddArticleActivity_ViewBinding(PopAddArticleActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopAddArticleActivity_ViewBinding(final PopAddArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession. All four
    // views share one handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_write, "field 'tvArticleWrite' and method 'onViewClicked'");
    target.tvArticleWrite = Utils.castView(view, R.id.tv_article_write, "field 'tvArticleWrite'", TextView.class);
    viewTvArticleWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_link, "field 'tvArticleLink' and method 'onViewClicked'");
    target.tvArticleLink = Utils.castView(view, R.id.tv_article_link, "field 'tvArticleLink'", TextView.class);
    viewTvArticleLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_lib, "field 'tvArticleLib' and method 'onViewClicked'");
    target.tvArticleLib = Utils.castView(view, R.id.tv_article_lib, "field 'tvArticleLib'", TextView.class);
    viewTvArticleLib = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root layout has no click binding, so no separate view reference is kept for it.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopAddArticleActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvArticleWrite = null;
    target.tvArticleLink = null;
    target.tvArticleLib = null;
    target.rootLayout = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which holds
    // the target activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvArticleWrite.setOnClickListener(null);
    viewTvArticleWrite = null;
    viewTvArticleLink.setOnClickListener(null);
    viewTvArticleLink = null;
    viewTvArticleLib.setOnClickListener(null);
    viewTvArticleLib = null;
  }
}
