/*
 * Binds one item_presc_setting_picker row to its LinearLayout root, two text views and a plain
 * divider view. Both inflate overloads end in bind, which looks up tv_desc, tv_title and
 * view_split in that order. bind returns the binding when all three exist, otherwise it throws
 * naming the first id with no view.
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
 * Binds item_presc_setting_picker: title, chosen value and the divider under the row.
 */
public final class ItemPrescSettingPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so the divider's widget class can change without breaking bind.
   */
  @NonNull
  public final View viewSplit;

  public ItemPrescSettingPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrescSettingPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row is not attached and gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrescSettingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach=false so the result is the row root, which bind casts. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_presc_setting_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrescSettingPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup so that the exception after the block can name
      // whichever view was missing.
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The constructor takes tvDesc before tvTitle. Both are TextViews, so swapping them would
      // compile silently.
      return new ItemPrescSettingPickerBinding((LinearLayout) rootView, tvDesc, tvTitle, viewSplit);
    }
    // getResourceName maps the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
