/*
 * Binds a SearchArticleActivity's view fields to views found under a root view and loads one
 * string resource into it. The grid's item clicks and the clear-history image's clicks are
 * forwarded to the activity's methods. unbind nulls the view fields and detaches both listeners,
 * and a second call throws. The two clickable views are also kept in this object's own fields, so
 * their listeners can still be removed after the activity's fields are cleared.
 */
package com.zenmerix.mvp.activity.article;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.im.R;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mp.widgets.GridViewForScrollview;

import widgets.SearchBar;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  public SearchArticleActivity target;

  public View gridSearchView;

  public View imgClearHistoryView;

  @UiThread
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    // Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchArticleActivity_ViewBinding(final SearchArticleActivity target, View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    // The view is looked up once, then cast and stored. The same reference is kept so its item
    // listener can be detached in unbind.
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.grid_search, "field 'gridSearch' and method 'onItemClick'");
    target.gridSearch = Utils.castView(view, com.zenmerix.mp.R.id.grid_search, "field 'gridSearch'", GridViewForScrollview.class);
    gridSearchView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the parent and position reach the activity. The clicked item view and row id are
        // dropped.
        target.onItemClick(parent, position);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.img_clear_history, "field 'imgClearHistory' and method 'clearHistoryClick'");
    target.imgClearHistory = Utils.castView(view, com.zenmerix.mp.R.id.img_clear_history, "field 'imgClearHistory'", ImageView.class);
    imgClearHistoryView = view;
    // The debouncing listener ignores a click that comes before the previous one is released. A
    // fast double tap therefore calls clearHistoryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearHistoryClick();
      }
    });
    // Ids come from two different R classes. Each lookup must use the class whose layout actually
    // defines that id.
    target.flowSearchHistory = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.flow_search_history, "field 'flowSearchHistory'", FlowLayout.class);
    target.scrollSearch = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.scroll_search, "field 'scrollSearch'", ScrollView.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    target.recyclerArticle = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.recycler_article, "field 'recyclerArticle'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutEmpty'", ConstraintLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved once, at bind time, from the root view's context.
    target.strEmpty = res.getString(com.zenmerix.mp.R.string.contentEmpty);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields are cleared, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.searchBar = null;
    target.gridSearch = null;
    target.imgClearHistory = null;
    target.flowSearchHistory = null;
    target.scrollSearch = null;
    target.tvNoHistory = null;
    target.recyclerArticle = null;
    target.tvNoResult = null;
    target.layoutEmpty = null;

    ((AdapterView<?>) gridSearchView).setOnItemClickListener(null);
    gridSearchView = null;
    imgClearHistoryView.setOnClickListener(null);
    imgClearHistoryView = null;
  }
}
