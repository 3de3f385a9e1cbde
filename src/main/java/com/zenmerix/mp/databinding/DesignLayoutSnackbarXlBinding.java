/*
 * Binds the design_layout_snackbar_xl layout, whose only referenced view is its root, a
 * BottomSnackbar.SnackbarLayout. No children are looked up.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.BottomSnackbar;

public final class DesignLayoutSnackbarXlBinding implements ViewBinding {
  @NonNull
  public final BottomSnackbar.SnackbarLayout root;

  public DesignLayoutSnackbarXlBinding(@NonNull BottomSnackbar.SnackbarLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public BottomSnackbar.SnackbarLayout getRoot() {
    return root;
  }

  @NonNull
  public static DesignLayoutSnackbarXlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLayoutSnackbarXlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_layout_snackbar_xl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLayoutSnackbarXlBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView instead of letting the
    // later cast pass a null reference through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the root view is a
    // BottomSnackbar.SnackbarLayout.
    return new DesignLayoutSnackbarXlBinding((BottomSnackbar.SnackbarLayout) rootView);
  }
}
