/*
 * Attaches a GroupDetailAdapter row holder to the avatar, name and sex-age views of one row, and
 * detaches them on unbind.
 */
package com.zenmerix.mvp.adapter.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.widgets.TextViewSexAge;

public class GroupDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GroupDetailAdapter.ViewHolder target;

  @UiThread
  public GroupDetailAdapter$ViewHolder_ViewBinding(GroupDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, citing the field name, if source lacks the id or the view is not of the requested
    // class.
    target.imgPatientHead = Utils.findRequiredViewAsType(source, R.id.img_patient_head, "field 'imgPatientHead'", CircleImageView.class);
    target.tvNameRemark = Utils.findRequiredViewAsType(source, R.id.tv_name_remark, "field 'tvNameRemark'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextViewSexAge.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPatientHead = null;
    target.tvNameRemark = null;
    target.tvSexAge = null;
  }
}
