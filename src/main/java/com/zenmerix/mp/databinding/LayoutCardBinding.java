/*
 * Gives typed access to the layout_card view tree: a LinearLayout root with one image view and
 * three text views. Each inflate overload passes the freshly inflated root to bind. bind checks
 * img_save_card_code, tv_save_hos, tv_save_name and tv_save_title in that order, then stores the
 * four views and the root in final fields. If any view is absent, it throws a NullPointerException
 * naming the first missing id.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgSaveCardCode;

  @NonNull
  public final TextView tvSaveHos;

  @NonNull
  public final TextView tvSaveName;

  @NonNull
  public final TextView tvSaveTitle;

  public LayoutCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSaveCardCode,
      @NonNull TextView tvSaveHos, @NonNull TextView tvSaveName, @NonNull TextView tvSaveTitle) {
    this.rootView = rootView;
    this.imgSaveCardCode = imgSaveCardCode;
    this.tvSaveHos = tvSaveHos;
    this.tvSaveName = tvSaveName;
    this.tvSaveTitle = tvSaveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root, which is what bind needs. The
    // parent still determines layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup ends the block. For example, with tv_save_name and tv_save_title both
    // absent, the thrown message names tv_save_name only.
    missingId: {
      ImageView imgSaveCardCode = rootView.findViewById(R.id.img_save_card_code);
      if (imgSaveCardCode == null) {
        id = R.id.img_save_card_code;
        break missingId;
      }
      TextView tvSaveHos = rootView.findViewById(R.id.tv_save_hos);
      if (tvSaveHos == null) {
        id = R.id.tv_save_hos;
        break missingId;
      }
      TextView tvSaveName = rootView.findViewById(R.id.tv_save_name);
      if (tvSaveName == null) {
        id = R.id.tv_save_name;
        break missingId;
      }
      TextView tvSaveTitle = rootView.findViewById(R.id.tv_save_title);
      if (tvSaveTitle == null) {
        id = R.id.tv_save_title;
        break missingId;
      }
      // This is reached only after all four lookups succeed. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new LayoutCardBinding((LinearLayout) rootView, imgSaveCardCode, tvSaveHos, tvSaveName,
          tvSaveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
