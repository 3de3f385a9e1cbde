package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds activity_presc_setting: two containers that the activity fills with setting rows.
 */
public final class ActivityPrescSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGroup1;

  @NonNull
  public final LinearLayout layoutGroup2;

  public ActivityPrescSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGroup1, @NonNull LinearLayout layoutGroup2) {
    this.rootView = rootView;
    this.layoutGroup1 = layoutGroup1;
    this.layoutGroup2 = layoutGroup2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrescSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrescSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root comes back directly; addView then attaches it when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_presc_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrescSettingBinding bind(@NonNull View rootView) {
    int id;
    // If layout_group1 is missing, id still holds its value at the break and layout_group2 is
    // never looked up. Only the first missing group is named in the exception.
    missingId: {
      id = R.id.layout_group1;
      LinearLayout layoutGroup1 = rootView.findViewById(id);
      if (layoutGroup1 == null) {
        break missingId;
      }

      id = R.id.layout_group2;
      LinearLayout layoutGroup2 = rootView.findViewById(id);
      if (layoutGroup2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityPrescSettingBinding((LinearLayout) rootView, layoutGroup1, layoutGroup2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
