/*
 * Wraps one inflated face_gridview_cell layout. It holds typed references to its RelativeLayout
 * root and five child views, so callers can use the children without looking them up by id
 * themselves. Both inflate overloads build the view tree and pass it to bind. bind finds every
 * child by id and constructs the instance, and it can also be called on a view inflated elsewhere.
 * All fields are final and point into the same tree, and getRoot returns the root for use as a
 * cell view.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class FaceGridviewCellBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFaceAdd;

  @NonNull
  public final ImageView imgFaceDel;

  @NonNull
  public final ImageView imgFaceImg;

  @NonNull
  public final RelativeLayout imgFaceProgress;

  @NonNull
  public final ImageView imgUploadAgain;

  public FaceGridviewCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFaceAdd,
      @NonNull ImageView imgFaceDel, @NonNull ImageView imgFaceImg,
      @NonNull RelativeLayout imgFaceProgress, @NonNull ImageView imgUploadAgain) {
    this.rootView = rootView;
    this.imgFaceAdd = imgFaceAdd;
    this.imgFaceDel = imgFaceDel;
    this.imgFaceImg = imgFaceImg;
    this.imgFaceProgress = imgFaceProgress;
    this.imgUploadAgain = imgUploadAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceGridviewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without layout params from any parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceGridviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from the parent, while the attach decision is left to the step below.
    View root = inflater.inflate(R.layout.face_gridview_cell, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceGridviewCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.img_face_add;
      ImageView imgFaceAdd = rootView.findViewById(id);
      if (imgFaceAdd == null) {
        break missingId;
      }

      id = R.id.img_face_del;
      ImageView imgFaceDel = rootView.findViewById(id);
      if (imgFaceDel == null) {
        break missingId;
      }

      id = R.id.img_face_img;
      ImageView imgFaceImg = rootView.findViewById(id);
      if (imgFaceImg == null) {
        break missingId;
      }

      id = R.id.img_face_progress;
      RelativeLayout imgFaceProgress = rootView.findViewById(id);
      if (imgFaceProgress == null) {
        break missingId;
      }

      id = R.id.img_upload_again;
      ImageView imgUploadAgain = rootView.findViewById(id);
      if (imgUploadAgain == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; a root of any other
      // type throws ClassCastException here.
      return new FaceGridviewCellBinding((RelativeLayout) rootView, imgFaceAdd, imgFaceDel,
          imgFaceImg, imgFaceProgress, imgUploadAgain);
    }
    // This is reached only through a break, so id still holds the id whose lookup returned null,
    // and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
