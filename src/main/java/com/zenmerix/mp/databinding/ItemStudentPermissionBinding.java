/*
 * Wraps the item_student_permission layout, whose root is itself a NumTextView with no child views
 * to look up. bind therefore only checks the root for null and casts it, and the inflate overloads
 * pass it the inflated root.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.NumTextView;

public final class ItemStudentPermissionBinding implements ViewBinding {
  @NonNull
  public final NumTextView rootView;

  public ItemStudentPermissionBinding(@NonNull NumTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NumTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_student_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentPermissionBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message "rootView" instead of failing
    // later inside the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a NumTextView.
    return new ItemStudentPermissionBinding((NumTextView) rootView);
  }
}
