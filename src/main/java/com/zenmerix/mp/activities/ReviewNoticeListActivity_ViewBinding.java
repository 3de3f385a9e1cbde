/*
 * Fills the view fields of a ReviewNoticeListActivity from a view tree and resolves its colorRed
 * field from a color resource. The back layout and the no-more text are wired to the activity's
 * onViewClicked. unbind clears the five view fields and detaches both listeners, and it may run
 * only once.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ReviewNoticeListActivity_ViewBinding implements Unbinder {
  public ReviewNoticeListActivity target;

  /**
   * Held so unbind can remove the click listener after the target's field has been cleared.
   */
  public View viewLayoutBack;

  public View viewTvNoMore;

  @UiThread
  public ReviewNoticeListActivity_ViewBinding(ReviewNoticeListActivity target) {
    // Searching from the decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewNoticeListActivity_ViewBinding(final ReviewNoticeListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    viewLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click bindings are found and cast in one step, and no extra reference is kept
    // for them.
    target.tvTopList = Utils.findRequiredViewAsType(source, R.id.tv_top_list, "field 'tvTopList'", TextView.class);
    target.listviewNotices = Utils.findRequiredViewAsType(source, R.id.listview_notices, "field 'listviewNotices'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_more, "field 'tvNoMore' and method 'onViewClicked'");
    target.tvNoMore = Utils.castView(view, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    viewTvNoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutNoMore = Utils.findRequiredViewAsType(source, R.id.layout_no_more, "field 'layoutNoMore'", RelativeLayout.class);
    // The color is resolved through the source view's context. ContextCompat covers platform
    // versions that lack Context.getColor.
    Context context = source.getContext();
    // colorRed is a plain int and is not reset by unbind.
    target.colorRed = ContextCompat.getColor(context, R.color.main_color_orange);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewNoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvTopList = null;
    target.listviewNotices = null;
    target.tvNoMore = null;
    target.layoutNoMore = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which holds
    // the target activity.
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewTvNoMore.setOnClickListener(null);
    viewTvNoMore = null;
  }
}
