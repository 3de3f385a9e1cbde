/*
 * Fills nineteen view fields of FreePhoneActivity from a root view, and unbind clears the same
 * nineteen. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does every lookup. The binder holds the activity in target until unbind, so unbind is
 * meant to run once, and a second call throws.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.views.LVRecZoom;
import com.zenmerix.mp.widgets.CircleImageView;

/**
 * Binds the free-phone screen's views. Every id is required, so a layout without one of them fails
 * at bind time.
 */
public class FreePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to tell that the bindings are
   * already cleared.
   */
  public FreePhoneActivity target;

  @UiThread
  public FreePhoneActivity_ViewBinding(FreePhoneActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreePhoneActivity_ViewBinding(FreePhoneActivity target, View source) {
    this.target = target;

    // Each lookup checks that the id exists under source and that the view has the given class.
    // The quoted field name is what the resulting exception message shows.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvBigHint = Utils.findRequiredViewAsType(source, R.id.tv_big_hint, "field 'tvBigHint'", TextView.class);
    // Both avatar ids, patient and doctor, must be CircleImageView in the layout, not plain
    // ImageView, or the type check fails.
    target.imgPatientIcon = Utils.findRequiredViewAsType(source, R.id.img_patient_icon, "field 'imgPatientIcon'", CircleImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientPhone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tvPatientPhone'", TextView.class);
    target.layoutLeftInfo = Utils.findRequiredViewAsType(source, R.id.layout_left_info, "field 'layoutLeftInfo'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Both line views must be LVRecZoom instances. A plain View at view_left_line or
    // view_right_line fails here.
    target.viewLeftLine = Utils.findRequiredViewAsType(source, R.id.view_left_line, "field 'viewLeftLine'", LVRecZoom.class);
    target.imgDoctorIcon = Utils.findRequiredViewAsType(source, R.id.img_doctor_icon, "field 'imgDoctorIcon'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorPhone = Utils.findRequiredViewAsType(source, R.id.tv_doctor_phone, "field 'tvDoctorPhone'", TextView.class);
    target.tvHintLeft = Utils.findRequiredViewAsType(source, R.id.tv_hint_left, "field 'tvHintLeft'", TextView.class);
    target.tvHintMid = Utils.findRequiredViewAsType(source, R.id.tv_hint_mid, "field 'tvHintMid'", TextView.class);
    target.tvHintRight = Utils.findRequiredViewAsType(source, R.id.tv_hint_right, "field 'tvHintRight'", TextView.class);
    target.viewMiddle = Utils.findRequiredViewAsType(source, R.id.view_middle, "field 'viewMiddle'", ImageView.class);
    target.layoutMiddleInfo = Utils.findRequiredViewAsType(source, R.id.layout_middle_info, "field 'layoutMiddleInfo'", LinearLayout.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.viewRightLine = Utils.findRequiredViewAsType(source, R.id.view_right_line, "field 'viewRightLine'", LVRecZoom.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btnPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the views are nulled.
    FreePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not touch them.
    target.imgBack = null;
    target.tvBigHint = null;
    target.imgPatientIcon = null;
    target.tvPatientName = null;
    target.tvPatientPhone = null;
    target.layoutLeftInfo = null;
    target.tvInfo = null;
    target.viewLeftLine = null;
    target.imgDoctorIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorPhone = null;
    target.tvHintLeft = null;
    target.tvHintMid = null;
    target.tvHintRight = null;
    target.viewMiddle = null;
    target.layoutMiddleInfo = null;
    target.tvTotalTime = null;
    target.viewRightLine = null;
    target.btnPhone = null;
  }
}
