/*
 * Wraps the layout_diag_main2 layout, a LinearLayout root holding an EmptyResultView, a frame
 * container, a back image and two text views, each exposed as a final field. Either inflate
 * overload creates the tree and passes its root to bind. bind checks the five child ids in order
 * and constructs the binding only when all are present. The first missing id ends bind with a
 * NullPointerException naming it.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public final class LayoutDiagMain2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyResultView emptyView;

  @NonNull
  public final FrameLayout fragmentsContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvDiagTitle;

  @NonNull
  public final TextView tvError;

  public LayoutDiagMain2Binding(@NonNull LinearLayout rootView,
      @NonNull EmptyResultView emptyView, @NonNull FrameLayout fragmentsContainer,
      @NonNull ImageView imgBack, @NonNull TextView tvDiagTitle, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fragmentsContainer = fragmentsContainer;
    this.imgBack = imgBack;
    this.tvDiagTitle = tvDiagTitle;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiagMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiagMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the attach flag false so the layout's own root comes back. The parent argument
    // only shapes its layout parameters, and addView attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_diag_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiagMain2Binding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.empty_view;
      // The result is assigned to an EmptyResultView, so a view under empty_view of another type
      // fails here with ClassCastException rather than being reported missing.
      EmptyResultView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragments_container;
      FrameLayout fragmentsContainer = rootView.findViewById(id);
      if (fragmentsContainer == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_diag_title;
      TextView tvDiagTitle = rootView.findViewById(id);
      if (tvDiagTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // Only the root is cast without a check. A root that is not a LinearLayout throws
      // ClassCastException here after all five children were found.
      return new LayoutDiagMain2Binding((LinearLayout) rootView, emptyView, fragmentsContainer,
          imgBack, tvDiagTitle, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, such as the one for img_back, so a missing view is
    // identified by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
