/*
 * Wraps the item_share layout: a LinearLayout root with an ImageView and a TextView exposed as
 * final fields. The inflate overloads inflate the layout and delegate to bind. bind looks up both
 * children in a fixed order and throws, naming the first id that is missing.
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

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtViewPop;

  public ItemShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txtViewPop) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtViewPop = txtViewPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the parent still supplies
    // layout params, and the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so on a break it holds the id that failed; for
      // example, with img_icon found but txtView_pop absent, the message names txtView_pop.
      id = R.id.txtView_pop;
      TextView txtViewPop = rootView.findViewById(id);
      if (txtViewPop == null) {
        break missingId;
      }

      return new ItemShareBinding((LinearLayout) rootView, imgIcon, txtViewPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
