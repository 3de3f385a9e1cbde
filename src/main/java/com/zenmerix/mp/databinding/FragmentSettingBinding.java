/*
 * Binds the settings layout, whose root is a LinearLayout holding one ImageView, one
 * RelativeLayout and twenty-one TextViews that the code looks up by id. bind is the only path
 * shown that fills the fields: it checks each id in a fixed order and stops at the first absent
 * view, throwing a NullPointerException that names it. Otherwise it passes the root and all
 * twenty-three views to the constructor. The inflate overloads only produce a root for bind, and
 * the resulting object just holds final references and exposes the root through getRoot.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The root is narrowed to LinearLayout from the view passed to bind, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgRightAbout;

  @NonNull
  public final RelativeLayout layoutAboutUs;

  /**
   * Despite the layout prefix in its name and id, this field is a TextView and bind looks it up as
   * one; layoutPartnerDoctor is the same.
   */
  @NonNull
  public final TextView layoutInviteDoctor;

  @NonNull
  public final TextView layoutPartnerDoctor;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountManager;

  @NonNull
  public final TextView tvAcquiredFlag;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvClearDB;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvDiagHistory;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvPrivacyManager;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvStuAccount;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order, which is also the order bind passes them in. Since
   * twenty-one of them share the type TextView, two swapped arguments would still compile and
   * would store the wrong views in those fields.
   */
  public FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRightAbout,
      @NonNull RelativeLayout layoutAboutUs, @NonNull TextView layoutInviteDoctor,
      @NonNull TextView layoutPartnerDoctor, @NonNull TextView logout, @NonNull TextView tvAboutUs,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountManager,
      @NonNull TextView tvAcquiredFlag, @NonNull TextView tvAgreement,
      @NonNull TextView tvBlackList, @NonNull TextView tvChangePwd, @NonNull TextView tvClearDB,
      @NonNull TextView tvContactUs, @NonNull TextView tvDebug, @NonNull TextView tvDiagHistory,
      @NonNull TextView tvEditProfile, @NonNull TextView tvNewVersion,
      @NonNull TextView tvPrivacyManager, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvStuAccount, @NonNull TextView tvSwitch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgRightAbout = imgRightAbout;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutInviteDoctor = layoutInviteDoctor;
    this.layoutPartnerDoctor = layoutPartnerDoctor;
    this.logout = logout;
    this.tvAboutUs = tvAboutUs;
    this.tvAccount = tvAccount;
    this.tvAccountManager = tvAccountManager;
    this.tvAcquiredFlag = tvAcquiredFlag;
    this.tvAgreement = tvAgreement;
    this.tvBlackList = tvBlackList;
    this.tvChangePwd = tvChangePwd;
    this.tvClearDB = tvClearDB;
    this.tvContactUs = tvContactUs;
    this.tvDebug = tvDebug;
    this.tvDiagHistory = tvDiagHistory;
    this.tvEditProfile = tvEditProfile;
    this.tvNewVersion = tvNewVersion;
    this.tvPrivacyManager = tvPrivacyManager;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvStuAccount = tvStuAccount;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so root stays the inflated
    // LinearLayout, which is what bind must receive and cast, instead of becoming the parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first of twenty-three checks; id is reassigned before each one, so whatever id
      // holds when the block is left is the lookup that failed.
      id = R.id.img_right_about;
      ImageView imgRightAbout = rootView.findViewById(id);
      if (imgRightAbout == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      RelativeLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layout_invite_doctor;
      // findViewById takes its type from the declared variable, so a view with this id that is not
      // a TextView causes a ClassCastException here rather than a null result.
      TextView layoutInviteDoctor = rootView.findViewById(id);
      if (layoutInviteDoctor == null) {
        break missingId;
      }

      id = R.id.layout_partner_doctor;
      TextView layoutPartnerDoctor = rootView.findViewById(id);
      if (layoutPartnerDoctor == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.tv_aboutUs;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_manager;
      TextView tvAccountManager = rootView.findViewById(id);
      if (tvAccountManager == null) {
        break missingId;
      }

      id = R.id.tv_acquired_flag;
      TextView tvAcquiredFlag = rootView.findViewById(id);
      if (tvAcquiredFlag == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_blackList;
      TextView tvBlackList = rootView.findViewById(id);
      if (tvBlackList == null) {
        break missingId;
      }

      id = R.id.tv_changePwd;
      TextView tvChangePwd = rootView.findViewById(id);
      if (tvChangePwd == null) {
        break missingId;
      }

      // Each remaining check follows the same pattern: look up by id, and leave the block on null.
      id = R.id.tv_clearDB;
      TextView tvClearDB = rootView.findViewById(id);
      if (tvClearDB == null) {
        break missingId;
      }

      id = R.id.tv_contactUs;
      TextView tvContactUs = rootView.findViewById(id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = rootView.findViewById(id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_diag_history;
      TextView tvDiagHistory = rootView.findViewById(id);
      if (tvDiagHistory == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      TextView tvEditProfile = rootView.findViewById(id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_privacy_manager;
      TextView tvPrivacyManager = rootView.findViewById(id);
      if (tvPrivacyManager == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_stu_account;
      TextView tvStuAccount = rootView.findViewById(id);
      if (tvStuAccount == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means every one of the twenty-three
      // lookups found a view.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException before the constructor runs.
      return new FragmentSettingBinding((LinearLayout) rootView, imgRightAbout, layoutAboutUs,
          layoutInviteDoctor, layoutPartnerDoctor, logout, tvAboutUs, tvAccount, tvAccountManager,
          tvAcquiredFlag, tvAgreement, tvBlackList, tvChangePwd, tvClearDB, tvContactUs, tvDebug,
          tvDiagHistory, tvEditProfile, tvNewVersion, tvPrivacyManager, tvPrivacyPolicy,
          tvStuAccount, tvSwitch, tvTitle);
    }
    // For example, if tv_debug and tv_title were both absent, the lookups would stop at tv_debug,
    // the eight after it would never run, and only tv_debug's full package:id/tv_debug name would
    // appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so the caller gets no binding at all rather
    // than one with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
