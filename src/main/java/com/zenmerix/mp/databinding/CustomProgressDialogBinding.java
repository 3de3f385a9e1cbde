/*
 * Binds the custom_progress_dialog layout: its RelativeLayout root, a progress bar and a tip text
 * view. The inflate overloads create the view and pass it to bind, which resolves the two children
 * by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class CustomProgressDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Points at the same object as root, because bind takes it from the root view instead of looking
   * it up.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tipTextView;

  public CustomProgressDialogBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout dialogView, @NonNull ProgressBar progressbar,
      @NonNull TextView tipTextView) {
    this.root = root;
    this.dialogView = dialogView;
    this.progressbar = progressbar;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast from rootView rather than found by id, so it can never trigger the missing-view path;
      // a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = rootView.findViewById(id);
      if (tipTextView == null) {
        break missingId;
      }

      return new CustomProgressDialogBinding((RelativeLayout) rootView, dialogView, progressbar,
          tipTextView);
    }
    // Only progressbar or tipTextView can be named here, since they are the only lookups that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
