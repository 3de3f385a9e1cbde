/*
 * Gives typed access to the layout_blacklist view tree, whose root is a LinearLayout. bind finds a
 * back button, an empty-state RelativeLayout and a ListView, in that order, and stores them with
 * the root in final fields. Both inflate overloads pass the inflated root to bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutBlacklistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final RelativeLayout layoutNone;

  @NonNull
  public final ListView lvBlack;

  public LayoutBlacklistBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imgBack,
      @NonNull RelativeLayout layoutNone, @NonNull ListView lvBlack) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutNone = layoutNone;
    this.lvBlack = lvBlack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root that bind expects. Adding it to parent
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlacklistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails sets id and leaves the block, so later lookups are skipped. For
    // example, if img_back is present but layout_none and lv_black are both missing, the message
    // names layout_none.
    missingId: {
      ImageButton imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        id = R.id.img_back;
        break missingId;
      }
      RelativeLayout layoutNone = rootView.findViewById(R.id.layout_none);
      if (layoutNone == null) {
        id = R.id.layout_none;
        break missingId;
      }
      ListView lvBlack = rootView.findViewById(R.id.lv_black);
      if (lvBlack == null) {
        id = R.id.lv_black;
        break missingId;
      }
      // This line is reached only when all three views were found. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutBlacklistBinding((LinearLayout) rootView, imgBack, layoutNone, lvBlack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
