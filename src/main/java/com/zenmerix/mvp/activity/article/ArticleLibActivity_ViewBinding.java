/*
 * Binds the hot and newest tabs, the type label, the article recycler view and two title strings
 * into an ArticleLibActivity. Both tabs send their clicks to the activity's onClick. The tab views
 * are also kept here, so that unbind can remove their listeners after clearing the activity's
 * fields. unbind may run only once.
 */
package com.zenmerix.mvp.activity.article;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ArticleLibActivity_ViewBinding implements Unbinder {
  public ArticleLibActivity target;

  public View viewTvHot;

  public View viewTvNewest;

  @UiThread
  public ArticleLibActivity_ViewBinding(ArticleLibActivity target) {
    // The decor view covers the whole window, so the activity's layout must already be inflated
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleLibActivity_ViewBinding(final ArticleLibActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if tv_hot is missing;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    // This view is kept because the activity field is nulled in unbind before the listener is
    // removed.
    viewTvHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newest, "field 'tvNewest' and method 'onClick'");
    target.tvNewest = Utils.castView(view, R.id.tv_newest, "field 'tvNewest'", TextView.class);
    viewTvNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The label and the list are only assigned, with no listener, so no extra view field is needed
    // for them.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_article_lib, "field 'recyclerView'", RecyclerView.class);
    // The titles are resolved once here and later written into tvType by the activity after each
    // successful load.
    Resources res = source.getContext().getResources();
    target.strHotArticle = res.getString(R.string.hotArticle);
    target.strNewestArticle = res.getString(R.string.newestArticle);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleLibActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHot = null;
    target.tvNewest = null;
    target.tvType = null;
    target.recyclerView = null;

    // The anonymous listeners capture the activity, so clearing them releases that reference from
    // the tab views.
    viewTvHot.setOnClickListener(null);
    viewTvHot = null;
    viewTvNewest.setOnClickListener(null);
    viewTvNewest = null;
  }
}
