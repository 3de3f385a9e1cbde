/*
 * Connects FollowupSpecialPhotoFragment to its inflated layout. The constructor stores eight views
 * in the fragment's fields and sends debounced clicks on tvCustomer and layoutPrescFee to
 * changeFeeWay. It also sends every touch on the fee box to editFeeGetFocus and copies four string
 * resources into fields. unbind nulls those fields and removes the three listeners; the first call
 * clears target, so a second call throws.
 */
package com.zenmerix.mp.fragments.followup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

public class FollowupSpecialPhotoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its being null marks the bindings as cleared.
   */
  public FollowupSpecialPhotoFragment target;

  /**
   * Each of the three saved views carries a listener; they are kept here because unbind nulls the
   * fragment's fields before it removes the listeners.
   */
  public View viewTvCustomer;

  public View viewLayoutPrescFee;

  public View viewEditPrescFee;

  /**
   * The lint check is suppressed because the touch listener does not call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public FollowupSpecialPhotoFragment_ViewBinding(final FollowupSpecialPhotoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view has another
    // class, so a layout mismatch fails at bind time.
    target.tvTitlePresc = Utils.findRequiredViewAsType(source, R.id.tv_title_presc, "field 'tvTitlePresc'", TextView.class);
    // Looked up once and then cast, since the same view supplies both the field and the click
    // route.
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'changeFeeWay'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    viewTvCustomer = view;
    // Debouncing drops rapid repeat clicks, so a fast double tap does not run changeFeeWay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFeeWay(p0);
      }
    });
    target.tvChooseFee = Utils.findRequiredViewAsType(source, R.id.tv_choose_fee, "field 'tvChooseFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_presc_fee, "field 'editPrescFee' and method 'editFeeGetFocus'");
    target.editPrescFee = Utils.castView(view, R.id.edit_presc_fee, "field 'editPrescFee'", FocusChangeEditText.class);
    viewEditPrescFee = view;
    // Not debounced: every motion event reaches editFeeGetFocus, and its false result lets the
    // edit box process the touch as usual.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.editFeeGetFocus(p1);
      }
    });
    target.tvPrescTip = Utils.findRequiredViewAsType(source, R.id.tv_presc_tip, "field 'tvPrescTip'", TextView.class);
    target.tvTitleService = Utils.findRequiredViewAsType(source, R.id.tv_title_service, "field 'tvTitleService'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    // Shares changeFeeWay with tvCustomer; the handler tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_presc_fee, "field 'layoutPrescFee' and method 'changeFeeWay'");
    target.layoutPrescFee = Utils.castView(view, R.id.layout_presc_fee, "field 'layoutPrescFee'", LinearLayout.class);
    viewLayoutPrescFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFeeWay(p0);
      }
    });

    // Strings are read through the source view's context resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.rmb = res.getString(R.string.RMB);
    target.strToastPrescFeeLimit = res.getString(R.string.toastPrescFeeLimit);
    target.strWriteAdditionFee = res.getString(R.string.writeAdditionFee);
    target.followupSettingOK = res.getString(R.string.followupSettingOK);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupSpecialPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlePresc = null;
    target.tvCustomer = null;
    target.tvChooseFee = null;
    target.editPrescFee = null;
    target.tvPrescTip = null;
    target.tvTitleService = null;
    target.tvTipContent = null;
    target.layoutPrescFee = null;

    // Listeners are removed through the saved references because the matching fragment fields were
    // nulled above.
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewEditPrescFee.setOnTouchListener(null);
    viewEditPrescFee = null;
    viewLayoutPrescFee.setOnClickListener(null);
    viewLayoutPrescFee = null;
  }
}
