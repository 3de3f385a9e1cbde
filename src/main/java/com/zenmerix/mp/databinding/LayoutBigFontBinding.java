/*
 * Gives typed access to the layout_big_font view tree: a LinearLayout root with a ScrollView and a
 * text view that bind requires. The root is stored twice, as rootView and as layoutMatch. Both
 * inflate overloads inflate without attaching and then pass the root to bind, which throws a
 * NullPointerException naming the first absent id.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutBigFontBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMatch;

  @NonNull
  public final ScrollView layoutScrollview;

  @NonNull
  public final TextView tvContent;

  public LayoutBigFontBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMatch, @NonNull ScrollView layoutScrollview,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.layoutMatch = layoutMatch;
    this.layoutScrollview = layoutScrollview;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the inflated root, not the parent. The parent only
    // provides layout params. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.layout_big_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigFontBinding bind(@NonNull View rootView) {
    // layoutMatch is the root itself, obtained by cast, so it and rootView refer to one object. A
    // root that is not a LinearLayout throws ClassCastException here, before either lookup runs.
    LinearLayout layoutMatch = (LinearLayout) rootView;

    // The scroll view is checked before tv_content. If both are missing, only layout_scrollview
    // appears in the message.
    ScrollView layoutScrollview = rootView.findViewById(R.id.layout_scrollview);
    if (layoutScrollview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout_scrollview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvContent = rootView.findViewById(R.id.tv_content);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutBigFontBinding((LinearLayout) rootView, layoutMatch, layoutScrollview,
        tvContent);
  }
}
