/*
 * Gives typed access to the layout_camera_photo view tree: a LinearLayout root with three text
 * views that bind requires. Both inflate overloads inflate without attaching, optionally add the
 * result to the parent, and then bind it. bind checks tv_cancel, tv_optionOne and tv_optionTwo in
 * that order, and throws a NullPointerException naming the first one that is absent.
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

public final class LayoutCameraPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOptionOne;

  @NonNull
  public final TextView tvOptionTwo;

  public LayoutCameraPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvOptionOne, @NonNull TextView tvOptionTwo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOptionOne = tvOptionOne;
    this.tvOptionTwo = tvOptionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The returned view is the layout's root, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps a single throw site at its end. Any null lookup records its id and
    // jumps there, so the reported id depends on the lookup order: a missing tv_cancel is reported
    // ahead of the other two.
    missingId: {
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }
      TextView tvOptionOne = rootView.findViewById(R.id.tv_optionOne);
      if (tvOptionOne == null) {
        id = R.id.tv_optionOne;
        break missingId;
      }
      TextView tvOptionTwo = rootView.findViewById(R.id.tv_optionTwo);
      if (tvOptionTwo == null) {
        id = R.id.tv_optionTwo;
        break missingId;
      }
      return new LayoutCameraPhotoBinding((LinearLayout) rootView, tvCancel, tvOptionOne,
          tvOptionTwo);
    }
    // This runs only after a break, so id always holds the first missing view's id. Its full
    // resource name is built into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
