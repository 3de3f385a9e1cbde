/*
 * Binds a DoctorAdviceActivity to its layout by assigning its tag containers, save button,
 * supplement box and supplement section from the source root. The save button, the back control
 * and the common-reply control all send taps to the activity's onViewClicked, which switches on
 * the view id. Those three views are kept here so unbind can remove their listeners and clear the
 * activity's view fields; a second unbind call throws.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;

public class DoctorAdviceActivity_ViewBinding implements Unbinder {
  public DoctorAdviceActivity target;

  public View viewSave;

  public View viewBack;

  public View viewChooseCommon;

  @UiThread
  public DoctorAdviceActivity_ViewBinding(DoctorAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorAdviceActivity_ViewBinding(final DoctorAdviceActivity target, View source) {
    this.target = target;

    View view;
    target.flowLayoutTaboo = Utils.findRequiredViewAsType(source, R.id.flow_layout_taboo, "field 'flowLayoutTaboo'", FlowLayout.class);
    target.flowLayoutTime = Utils.findRequiredViewAsType(source, R.id.flow_layout_time, "field 'flowLayoutTime'", FlowLayout.class);
    // The save view is both a field and a click target, so it is looked up once as a plain view
    // and then cast, with the cast failing if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSupplement = Utils.findRequiredViewAsType(source, R.id.et_supplement, "field 'etSupplement'", EditText.class);
    target.layoutSupplement = Utils.findRequiredViewAsType(source, R.id.layout_supplement, "field 'layoutSupplement'", RelativeLayout.class);
    // The back and common-reply views are not stored on the activity; they are only kept here so
    // their listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_common, "method 'onViewClicked'");
    viewChooseCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAdviceActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayoutTaboo = null;
    target.flowLayoutTime = null;
    target.tvSave = null;
    target.etSupplement = null;
    target.layoutSupplement = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbinding.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChooseCommon.setOnClickListener(null);
    viewChooseCommon = null;
  }
}
