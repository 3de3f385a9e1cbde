/*
 * Binds the settings layout R.layout.activity_llysetting, rooted at a LinearLayout, to two
 * ImageView buttons, a RelativeLayout and three TextView fields. The static inflate overloads
 * create the tree and defer to bind, which resolves the six child ids in order and either returns
 * a fully filled binding or throws naming the first absent id.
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

/**
 * 设置界面
 */
public final class ActivityLlysettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnPhone;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RelativeLayout layoutPhoneSetting;

  @NonNull
  public final TextView tvBlockHos;

  @NonNull
  public final TextView tvTitleSetting;

  @NonNull
  public final TextView tvUnworkTime;

  /**
   * Every argument is stored as given; only bind's checks make the fields non-null.
   */
  public ActivityLlysettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPhone,
      @NonNull ImageView btnSetting, @NonNull RelativeLayout layoutPhoneSetting,
      @NonNull TextView tvBlockHos, @NonNull TextView tvTitleSetting,
      @NonNull TextView tvUnworkTime) {
    this.rootView = rootView;
    this.btnPhone = btnPhone;
    this.btnSetting = btnSetting;
    this.layoutPhoneSetting = layoutPhoneSetting;
    this.tvBlockHos = tvBlockHos;
    this.tvTitleSetting = tvTitleSetting;
    this.tvUnworkTime = tvUnworkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLlysettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater use it for the root's layout parameters
    // without attaching; addView then attaches only when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_llysetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlysettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // A missing id exits the block at its check, so the views found before it are dropped and
    // nothing is constructed.
    missingId: {
      id = R.id.btn_phone;
      ImageView btnPhone = rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      // findViewById's generic result is cast to RelativeLayout on assignment, so a view of
      // another type under this id throws ClassCastException rather than being reported missing.
      id = R.id.layout_phone_setting;
      RelativeLayout layoutPhoneSetting = rootView.findViewById(id);
      if (layoutPhoneSetting == null) {
        break missingId;
      }

      id = R.id.tv_block_hos;
      TextView tvBlockHos = rootView.findViewById(id);
      if (tvBlockHos == null) {
        break missingId;
      }

      id = R.id.tv_title_setting;
      TextView tvTitleSetting = rootView.findViewById(id);
      if (tvTitleSetting == null) {
        break missingId;
      }

      id = R.id.tv_unwork_time;
      TextView tvUnworkTime = rootView.findViewById(id);
      if (tvUnworkTime == null) {
        break missingId;
      }

      return new ActivityLlysettingBinding((LinearLayout) rootView, btnPhone, btnSetting,
          layoutPhoneSetting, tvBlockHos, tvTitleSetting, tvUnworkTime);
    }
    // For example, if only tv_unwork_time is absent, the first five checks pass, id ends as
    // R.id.tv_unwork_time and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
