/*
 * Binds InviteDoctorActivity's public view fields in ButterKnife's generated style. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor looks
 * up each id under the given root and writes the match into the matching field. unbind later nulls
 * all those fields and drops its reference to the activity, so the views are not held after that.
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
import com.zenmerix.mp.widgets.WaveView;

public class InviteDoctorActivity_ViewBinding implements Unbinder {
  public InviteDoctorActivity target;

  @UiThread
  public InviteDoctorActivity_ViewBinding(InviteDoctorActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDoctorActivity_ViewBinding(InviteDoctorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted text
    // names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'txtRight'", TextView.class);
    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
    // The two divider lines only need to be Views, so no cast is made.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvInviteRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_inviteRewardTitle, "field 'tvInviteRewardTitle'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.tvInviteRule = Utils.findRequiredViewAsType(source, R.id.tv_inviteRule, "field 'tvInviteRule'", TextView.class);
    target.waveViewInvite = Utils.findRequiredViewAsType(source, R.id.waveView_invite, "field 'waveViewInvite'", WaveView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvInviteShare = Utils.findRequiredViewAsType(source, R.id.tv_inviteShare, "field 'tvInviteShare'", TextView.class);
    target.activityInviteDoctor = Utils.findRequiredViewAsType(source, R.id.activity_invite_doctor, "field 'activityInviteDoctor'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDoctorActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so the binding no longer holds the activity.
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.tvInviteTitle = null;
    target.viewLine = null;
    target.tvInviteRewardTitle = null;
    target.viewLine2 = null;
    target.tvInviteRule = null;
    target.waveViewInvite = null;
    target.tvInviteNum = null;
    target.tvInviteShare = null;
    target.activityInviteDoctor = null;
    target.tvTip = null;
  }
}
