/*
 * Wraps item_tpl_type in a holder of its root LinearLayout, a plain View for divide and a TextView
 * for tvType. bind requires both children and throws otherwise, and the inflate overloads reach
 * bind after inflating.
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
 * Binds item_tpl_type: the type label and the divider below it.
 */
public final class ItemTplTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final TextView tvType;

  public ItemTplTypeBinding(@NonNull LinearLayout rootView, @NonNull View divide,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.divide = divide;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTplTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTplTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tpl_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * divide is read as a plain View, so any widget type under that id is accepted, while tv_type
   * must be a TextView or the assignment throws ClassCastException.
   */
  @NonNull
  public static ItemTplTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemTplTypeBinding((LinearLayout) rootView, divide, tvType);
    }
    // Only reached after a break, so id names divide or tv_type; divide is checked first, so it is
    // the one reported when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
