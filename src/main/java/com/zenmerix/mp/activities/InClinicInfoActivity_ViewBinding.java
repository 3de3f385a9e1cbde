/*
 * Fills InClinicInfoActivity's bound fields: each view field is looked up by id in the source view
 * and cast to the field's declared type, and the three color fields are resolved from the source's
 * context. The one-argument constructor uses the activity window's decor view as the source, so
 * the activity's content must be set before binding. unbind clears the view fields and the target
 * reference, and a second call throws IllegalStateException.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class InClinicInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; clearing it first is how a repeated unbind is
     * detected.
     */
    public InClinicInfoActivity target;

    @UiThread
    public InClinicInfoActivity_ViewBinding(InClinicInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InClinicInfoActivity_ViewBinding(InClinicInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the source or the view is not
        // the expected type, naming the field in the message.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
        target.layoutCheckAlways = Utils.findRequiredViewAsType(source, R.id.layout_check_always, "field 'layoutCheckAlways'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_times_title, "field 'tvTimesTitle'", TextView.class);
        target.layoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layoutGroup'", LinearLayout.class);
        target.tvChooseHospital = Utils.findRequiredViewAsType(source, R.id.tv_choose_hospital, "field 'tvChooseHospital'", TextView.class);
        target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
        target.tvGongli = Utils.findRequiredViewAsType(source, R.id.tv_gongli, "field 'tvGongli'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAlwaysTime = Utils.findRequiredViewAsType(source, R.id.tv_always_time, "field 'tvAlwaysTime'", TextView.class);
        target.etClinicPrice = Utils.findRequiredViewAsType(source, R.id.et_clinic_price, "field 'etClinicPrice'", EditText.class);
        target.tvClinicTimes = Utils.findRequiredViewAsType(source, R.id.tv_clinic_times, "field 'tvClinicTimes'", EditText.class);
        target.layoutChangeTime = Utils.findRequiredViewAsType(source, R.id.layout_change_time, "field 'layoutChangeTime'", LinearLayout.class);
        target.layoutChangePrice = Utils.findRequiredViewAsType(source, R.id.layout_change_price, "field 'layoutChangePrice'", RelativeLayout.class);

        Context context = source.getContext();
        // Colors come through ContextCompat from the source view's context.
        target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
        target.coolGrey = ContextCompat.getColor(context, R.color.cool_grey);
        target.mainOrange = ContextCompat.getColor(context, R.color.main_color_orange);
    }

    @Override
    @CallSuper
    public void unbind() {
        InClinicInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the resolved color ints stay on the activity.
        target.imgBack = null;
        target.imgCheck = null;
        target.layoutCheckAlways = null;
        target.tvTip = null;
        target.tvSave = null;
        target.tvTimesTitle = null;
        target.layoutGroup = null;
        target.tvChooseHospital = null;
        target.tvYuan = null;
        target.tvGongli = null;
        target.tvTime = null;
        target.tvAlwaysTime = null;
        target.etClinicPrice = null;
        target.tvClinicTimes = null;
        target.layoutChangeTime = null;
        target.layoutChangePrice = null;
    }
}
