/*
 * Binds the item_qus_multi_create layout: a LinearLayout holding a FocusChangeEditText with id
 * edit_option and an ImageView with id img_delete. bind finds edit_option first and img_delete
 * second. If either is absent, control leaves the labeled block and a NullPointerException carries
 * the resource name of the missing id; when both are missing, only edit_option is reported.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

public final class ItemQusMultiCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FocusChangeEditText editOption;

  @NonNull
  public final ImageView imgDelete;

  public ItemQusMultiCreateBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText editOption, @NonNull ImageView imgDelete) {
    this.rootView = rootView;
    this.editOption = editOption;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQusMultiCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQusMultiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive the root's layout parameters; the root is attached below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qus_multi_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQusMultiCreateBinding bind(@NonNull View rootView) {
    // Holds the id being searched at each step, so the failure path after the block knows which
    // view was absent.
    int id;
    missingId: {
      id = R.id.edit_option;
      FocusChangeEditText editOption = rootView.findViewById(id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be that type.
      return new ItemQusMultiCreateBinding((LinearLayout) rootView, editOption, imgDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
