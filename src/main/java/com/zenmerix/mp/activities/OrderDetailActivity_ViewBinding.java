/*
 * Butter Knife binding for OrderDetailActivity that assigns six views, plus the option icon, to
 * the activity's fields and attaches two click handlers: the option icon calls onViewClicked and
 * the back icon calls close. The clicked views are also kept in this object so unbind can detach
 * their listeners after clearing the fields.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scrollablelayout.ScrollableLayout;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.XLOrderStatus;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  public OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  public View imgOptionView;

  /**
   * Back icon's view; it has no field on the activity, only the close handler, so this is the sole
   * reference to it.
   */
  public View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.fragmentsContainer = Utils.findRequiredViewAsType(source, R.id.fragments_container, "field 'fragmentsContainer'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollableLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.xlOrderStatus = Utils.findRequiredViewAsType(source, R.id.xl_order_status, "field 'xlOrderStatus'", XLOrderStatus.class);
    target.layoutBtns = Utils.findRequiredViewAsType(source, R.id.layout_btns, "field 'layoutBtns'", LinearLayout.class);
    View view;
    // findRequiredView followed by castView, instead of one typed lookup, keeps the plain View for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.img_option, "field 'imgOption' and method 'onViewClicked'");
    target.imgOption = Utils.castView(view, R.id.img_option, "field 'imgOption'", ImageView.class);
    imgOptionView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentsContainer = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.viewPager = null;
    target.xlOrderStatus = null;
    target.layoutBtns = null;
    target.imgOption = null;

    // Removing the listeners breaks the views' references to the anonymous handlers, which hold
    // the activity.
    imgOptionView.setOnClickListener(null);
    imgOptionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
