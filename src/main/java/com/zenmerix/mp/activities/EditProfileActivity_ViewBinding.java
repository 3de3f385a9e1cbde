/*
 * Binds EditProfileActivity's views into its public fields and nulls them on unbind.
 * ButterKnife.bind(activity) in the activity's onCreate creates this binding, which takes the
 * decor view as the search root. Each view is found by id and checked against the declared field
 * type. The target reference works as a one-shot flag, so unbind can succeed only once.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.FlowLayout;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; a null here means unbind() already ran.
     */
    public EditProfileActivity target;

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        // Searches the decor view, so the activity's content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        this.target = target;

        // The class passed here must match the view in the layout; here layout_back is a
        // LinearLayout, unlike the RelativeLayout back button in the notice screen's binding.
        target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        // Every lookup is required: a layout without any one of these ids makes construction
        // throw, naming the quoted field.
        target.layoutSkill = Utils.findRequiredViewAsType(source, R.id.layout_skill, "field 'layoutSkill'", RelativeLayout.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.txtDoctorName = Utils.findRequiredViewAsType(source, R.id.txt_doctor_name, "field 'txtDoctorName'", TextView.class);
        target.txtDoctorTitle = Utils.findRequiredViewAsType(source, R.id.txt_doctor_title, "field 'txtDoctorTitle'", TextView.class);
        target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
        target.txtHosAddress = Utils.findRequiredViewAsType(source, R.id.txt_hos_address, "field 'txtHosAddress'", TextView.class);
        target.tvSkillsTitle = Utils.findRequiredViewAsType(source, R.id.tv_skills_title, "field 'tvSkillsTitle'", TextView.class);
        target.tvEditSkills = Utils.findRequiredViewAsType(source, R.id.tv_edit_skills, "field 'tvEditSkills'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
        target.tvEditIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_editIntroduction, "field 'tvEditIntroduction'", TextView.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctorDesc, "field 'tvDoctorDesc'", TextView.class);
        target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileActivity target = this.target;
        // Calling unbind() twice throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code that runs after unbind must not
        // touch them.
        target.layoutBack = null;
        target.layoutTitle = null;
        target.layoutSkill = null;
        target.imgHead = null;
        target.txtDoctorName = null;
        target.txtDoctorTitle = null;
        target.tvCustomerService = null;
        target.txtHosAddress = null;
        target.tvSkillsTitle = null;
        target.tvEditSkills = null;
        target.flowLayout = null;
        target.tvEditIntroduction = null;
        target.tvDoctorDesc = null;
        target.tvPreview = null;
        target.tvDepartment = null;
    }
}
