/*
 * Binds the views of the activity_common_dialog layout to typed, non-null fields, keeping the
 * RelativeLayout root as commonDialogRoot. Inflation yields a root, and bind looks up seven ids in
 * order, failing with a NullPointerException that names the first missing one.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class ActivityCommonDialogBinding implements ViewBinding {
  /**
   * Not looked up by id; it is the very view passed to bind, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout commonDialogRoot;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layoutPop;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  public ActivityCommonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgIcon, @NonNull LinearLayout layoutPop,
      @NonNull TextView tvBtn, @NonNull TextView tvContent, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.commonDialogRoot = rootView;
    this.imgBack = imgBack;
    this.imgIcon = imgIcon;
    this.layoutPop = layoutPop;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return commonDialogRoot;
  }

  @NonNull
  public static ActivityCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the addView below
    // does it, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here and skips the rest; if img_icon is missing, for instance, id
    // stays R.id.img_icon and layout_pop through tv_title are never searched.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_pop;
      LinearLayout layoutPop = (LinearLayout) rootView.findViewById(id);
      if (layoutPop == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found. The root cast still throws ClassCastException if the layout's
      // root is not a RelativeLayout, as does any view cast above whose id matches a view of
      // another type.
      return new ActivityCommonDialogBinding((RelativeLayout) rootView, imgBack, imgIcon, layoutPop,
          tvBtn, tvContent, tvTip, tvTitle);
    }
    // Only a break leads here; the missing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
