/*
 * Butter Knife binding for PatientInfoActivity that fills two kinds of fields: views looked up by
 * id under the given root, and resource values (colors, pixel sizes, drawables and strings)
 * resolved once from the root view's context. unbind clears only the view fields and leaves the
 * resource values on the activity. Lookups fail at bind time if a view id is absent or of another
 * type.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;

public class PatientInfoActivity_ViewBinding implements Unbinder {
  public PatientInfoActivity target;

  @UiThread
  public PatientInfoActivity_ViewBinding(PatientInfoActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientInfoActivity_ViewBinding(PatientInfoActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Field and id names differ here and for recyclerView; the id in the call is what the layout
    // must contain.
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvTitleRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView_medical, "field 'recyclerView'", RecyclerView.class);
    target.tvGotoConsult = Utils.findRequiredViewAsType(source, R.id.tv_goto_consult, "field 'tvGotoConsult'", TextView.class);
    target.tvGotoDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_goto_diagnosis, "field 'tvGotoDiagnosis'", TextView.class);
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", LinearLayout.class);
    target.imgHeadDoctor = Utils.findRequiredViewAsType(source, R.id.img_head_doctor, "field 'imgHeadDoctor'", CircleImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvChangeRemark = Utils.findRequiredViewAsType(source, R.id.tv_change_remark, "field 'tvChangeRemark'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.applayout = Utils.findRequiredViewAsType(source, R.id.applayout, "field 'applayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // Resources come from the source view's context, so colors and drawables follow that context's
    // theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so these fields hold final colors rather
    // than resource ids.
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
    target.orange = ContextCompat.getColor(context, R.color.main_color_orange);
    target.orangeTwo = ContextCompat.getColor(context, R.color.orangeTwo);
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density,
    // rounding so a nonzero size never becomes 0.
    target.dimen72 = res.getDimensionPixelSize(R.dimen.x72);
    target.x10 = res.getDimensionPixelSize(R.dimen.x10);
    target.x5 = res.getDimensionPixelSize(R.dimen.x5);
    // Both arrow drawables are loaded at bind time, before the activity uses either.
    target.icLeft = ContextCompat.getDrawable(context, R.drawable.ic_left);
    target.icLeftWhite = ContextCompat.getDrawable(context, R.drawable.ic_left_white);
    // Strings are read once here, so a locale change shows only after a new binding is made.
    target.strCancel = res.getString(R.string.cancel);
    target.strCamera = res.getString(R.string.camera);
    target.strPhoto = res.getString(R.string.photo);
    target.toastPatientUpload = res.getString(R.string.toastPatientUpload);
    target.toastGuideCantUpload = res.getString(R.string.guideCantUpload);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientInfoActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; colors, sizes, drawables and strings set in the constructor
    // remain on the activity.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.recyclerView = null;
    target.tvGotoConsult = null;
    target.tvGotoDiagnosis = null;
    target.layoutOption = null;
    target.imgHeadDoctor = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.tvChangeRemark = null;
    target.tvRemark = null;
    target.tvPhoneNum = null;
    target.tvVip = null;
    target.applayout = null;
    target.toolbar = null;
  }
}
