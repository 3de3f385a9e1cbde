/*
 * Wraps dialog_area: inflate builds the view tree, and bind finds its single container child by
 * id, returning a binding of root and container or throwing if the container is absent.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds dialog_area. layout_custom_contain holds one tv_indicator15 tab per area level.
 */
public final class DialogAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCustomContain;

  public DialogAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCustomContain) {
    this.rootView = rootView;
    this.layoutCustomContain = layoutCustomContain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attaching, when asked, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_custom_contain;
      LinearLayout layoutCustomContain = rootView.findViewById(id);
      if (layoutCustomContain == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // after the lookup has passed.
      return new DialogAreaBinding((LinearLayout) rootView, layoutCustomContain);
    }
    // Only layout_custom_contain is looked up, so a failure here always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
