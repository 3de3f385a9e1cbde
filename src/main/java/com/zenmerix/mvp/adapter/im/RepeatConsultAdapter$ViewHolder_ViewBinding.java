/*
 * Wires a RepeatConsultAdapter.ViewHolder to one inflated row view and later releases it,
 * implementing ButterKnife's Unbinder. The constructor fills the holder's six view fields by id
 * from the row. It also loads one dimension and two drawables through the row's Context. unbind
 * clears the view references and can succeed only once per binding.
 */
package com.zenmerix.mvp.adapter.im;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;

public class RepeatConsultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public RepeatConsultAdapter.ViewHolder target;

  @UiThread
  public RepeatConsultAdapter$ViewHolder_ViewBinding(RepeatConsultAdapter.ViewHolder target,
                                                     View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class. The quoted string names the field in that error. The patient-name id and the x2
    // dimension come from the com.zenmerix.im R class; the rest come from com.zenmerix.mp.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, com.zenmerix.im.R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

    Context context = source.getContext();
    target.x2 = context.getResources().getDimensionPixelSize(com.zenmerix.im.R.dimen.x2);
    target.iconMale = ContextCompat.getDrawable(context, R.drawable.icon_male);
    target.iconFemale = ContextCompat.getDrawable(context, R.drawable.icon_female);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatConsultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the six view fields are nulled below; x2, iconMale and iconFemale keep their values.
    this.target = null;

    target.imgHead = null;
    target.tvTime = null;
    target.tvPatientName = null;
    target.tvAlert = null;
    target.tvSexAge = null;
    target.tvContent = null;
  }
}
