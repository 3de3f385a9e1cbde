/*
 * Binds MyArticleActivity's views and click handlers. The constructor looks up each view in source
 * (the window's decor view when no source is given) and stores it in the activity's fields. It
 * also attaches debouncing click listeners that call floatActionBtnClick, guide and searchArticle.
 * The clicked views are kept in fields so that unbind can detach their listeners and null every
 * reference.
 */
package com.zenmerix.mvp.activity.article;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmerix.mp.R;

public class MyArticleActivity_ViewBinding implements Unbinder {
  public MyArticleActivity target;

  public View viewCardSearch;

  public View viewFloatActionBtn;

  public View viewImgGuide;

  @UiThread
  public MyArticleActivity_ViewBinding(MyArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArticleActivity_ViewBinding(final MyArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source, and the quoted text names
    // the field in that error.
    target.recyclerArticle = Utils.findRequiredViewAsType(source, R.id.recycler_article, "field 'recyclerArticle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.float_action_btn, "field 'floatActionBtn' and method 'floatActionBtnClick'");
    target.floatActionBtn = Utils.castView(view, R.id.float_action_btn, "field 'floatActionBtn'", FloatingActionButton.class);
    viewFloatActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.floatActionBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guide, "field 'imgGuide' and method 'guide'");
    target.imgGuide = Utils.castView(view, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    viewImgGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guide();
      }
    });
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    // card_search has no activity field; it is looked up only to attach the searchArticle click
    // handler.
    view = Utils.findRequiredView(source, R.id.card_search, "method 'searchArticle'");
    viewCardSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchArticle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even a call that is cut short leaves target null.
    this.target = null;

    target.recyclerArticle = null;
    target.floatActionBtn = null;
    target.imgGuide = null;
    target.imgBanner = null;

    viewFloatActionBtn.setOnClickListener(null);
    viewFloatActionBtn = null;
    viewImgGuide.setOnClickListener(null);
    viewImgGuide = null;
    viewCardSearch.setOnClickListener(null);
    viewCardSearch = null;
  }
}
