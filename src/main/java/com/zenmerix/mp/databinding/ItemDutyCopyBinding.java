/*
 * Holds the views of one item_duty_copy row, created by inflating the layout or by binding an
 * already inflated root. The flow always ends in bind, which looks up tv_duty_name. bind either
 * returns a binding over that view and the root, or throws naming the id that had no view.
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

/**
 * Binds item_duty_copy, one duty name per row.
 */
public final class ItemDutyCopyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDutyName;

  public ItemDutyCopyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDutyName) {
    this.rootView = rootView;
    this.tvDutyName = tvDutyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDutyCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience for callers with no parent view. The row is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDutyCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_duty_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDutyCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches the root itself, so the id may belong to the root or to any
      // descendant.
      id = R.id.tv_duty_name;
      TextView tvDutyName = rootView.findViewById(id);
      if (tvDutyName == null) {
        break missingId;
      }

      return new ItemDutyCopyBinding((LinearLayout) rootView, tvDutyName);
    }
    // getResourceName turns the int id into its full "package:type/entry" name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
