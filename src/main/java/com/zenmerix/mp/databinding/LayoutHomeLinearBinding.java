/*
 * Wraps layout_home_linear in a holder whose root is a RelativeLayout, with two images, a
 * separator View and two text views. inflate creates the tree, and bind locates the five children
 * by id and either returns the holder or throws for the first one missing.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds layout_home_linear, the content of HomeLinearWidget.
 */
public final class LayoutHomeLinearBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgRed;

  /**
   * Typed as a plain View, so bind accepts any widget carrying line_split.
   */
  @NonNull
  public final View lineSplit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public LayoutHomeLinearBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgRed, @NonNull View lineSplit, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgRed = imgRed;
    this.lineSplit = lineSplit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then casts to
    // RelativeLayout; a parent, when given, is used only for LayoutParams.
    View root = inflater.inflate(R.layout.layout_home_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also checks the root itself and, for a repeated id, returns the first match in
   * its traversal, so each field holds that first match.
   */
  @NonNull
  public static LayoutHomeLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_red;
      ImageView imgRed = rootView.findViewById(id);
      if (imgRed == null) {
        break missingId;
      }

      id = R.id.line_split;
      View lineSplit = rootView.findViewById(id);
      if (lineSplit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHomeLinearBinding((RelativeLayout) rootView, imgIcon, imgRed, lineSplit,
          tvContent, tvTitle);
    }
    // id still holds the lookup that failed; e.g. with img_red absent, img_icon passes, id becomes
    // img_red, the check breaks and the message names img_red.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
