/*
 * Binds the invite-doctor layout to typed view fields: an inflate overload builds the view tree
 * from R.layout.activity_invite_doctor and hands it to bind, which finds each required child by id
 * and passes them all to the constructor. The one-argument inflate is the three-argument one with
 * no parent and no attaching. Callers use getRoot() as the content view and reach each child
 * through the final fields, which are set once in the constructor.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.WaveView;

/**
 * 邀请医生界面
 */
public final class ActivityInviteDoctorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child id.
   */
  @NonNull
  public final LinearLayout activityInviteDoctor;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvInviteRewardTitle;

  @NonNull
  public final TextView tvInviteRule;

  @NonNull
  public final TextView tvInviteShare;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final WaveView waveViewInvite;

  public ActivityInviteDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityInviteDoctor, @NonNull TextView tvInviteNum,
      @NonNull TextView tvInviteRewardTitle, @NonNull TextView tvInviteRule,
      @NonNull TextView tvInviteShare, @NonNull TextView tvInviteTitle, @NonNull TextView tvTip,
      @NonNull View viewLine, @NonNull View viewLine2, @NonNull WaveView waveViewInvite) {
    this.rootView = rootView;
    this.activityInviteDoctor = activityInviteDoctor;
    this.tvInviteNum = tvInviteNum;
    this.tvInviteRewardTitle = tvInviteRewardTitle;
    this.tvInviteRule = tvInviteRule;
    this.tvInviteShare = tvInviteShare;
    this.tvInviteTitle = tvInviteTitle;
    this.tvTip = tvTip;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.waveViewInvite = waveViewInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies the root's layout
    // parameters; attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invite_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteDoctorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any child lookup.
      LinearLayout activityInviteDoctor = (LinearLayout) rootView;

      // findViewById checks the root and all its descendants, so each id may sit at any depth of
      // the layout.
      id = R.id.tv_invite_num;
      TextView tvInviteNum = rootView.findViewById(id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_inviteRewardTitle;
      TextView tvInviteRewardTitle = rootView.findViewById(id);
      if (tvInviteRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_inviteRule;
      TextView tvInviteRule = rootView.findViewById(id);
      if (tvInviteRule == null) {
        break missingId;
      }

      id = R.id.tv_inviteShare;
      TextView tvInviteShare = rootView.findViewById(id);
      if (tvInviteShare == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = rootView.findViewById(id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.waveView_invite;
      WaveView waveViewInvite = rootView.findViewById(id);
      if (waveViewInvite == null) {
        break missingId;
      }

      return new ActivityInviteDoctorBinding((LinearLayout) rootView, activityInviteDoctor,
          tvInviteNum, tvInviteRewardTitle, tvInviteRule, tvInviteShare, tvInviteTitle, tvTip,
          viewLine, viewLine2, waveViewInvite);
    }
    // Reached only through a break, with id holding the first id not found; for example, if
    // tv_invite_num and tv_inviteRewardTitle are found but tv_inviteRule is not, id is
    // R.id.tv_inviteRule and the message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
