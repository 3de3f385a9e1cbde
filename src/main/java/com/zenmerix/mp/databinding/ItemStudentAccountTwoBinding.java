/*
 * Wraps the item_student_account_two layout: a RelativeLayout root with a LinearLayout and four
 * TextViews held as final fields. inflate creates the root, using the parent only for layout
 * params, attaches it if asked and then calls bind. bind looks up the five children in declaration
 * order. The labeled block is left on the first missing one, so the shared id variable can name it
 * in the thrown exception.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class ItemStudentAccountTwoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * layout_setting and tv_setting are separate views, and bind requires both, so removing either
   * from the layout makes every bind of this item throw.
   */
  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermissionLevel;

  @NonNull
  public final TextView tvSetting;

  public ItemStudentAccountTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSetting, @NonNull TextView tvDelete, @NonNull TextView tvName,
      @NonNull TextView tvPermissionLevel, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.layoutSetting = layoutSetting;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvPermissionLevel = tvPermissionLevel;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentAccountTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentAccountTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_student_account_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentAccountTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_setting;
      LinearLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_permission_level;
      TextView tvPermissionLevel = rootView.findViewById(id);
      if (tvPermissionLevel == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // All five lookups succeeded at this point; only the cast of rootView to RelativeLayout can
      // still fail.
      return new ItemStudentAccountTwoBinding((RelativeLayout) rootView, layoutSetting, tvDelete,
          tvName, tvPermissionLevel, tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
