/*
 * Wraps one inflated face_gridview_no_del_cell layout. It holds typed references to a
 * RelativeLayout root and the same five child ids used by the face cell binding, and bind still
 * requires img_face_del. inflate produces the view tree and hands it to bind, which finds each
 * child by id and builds the instance. bind also accepts a view obtained some other way. Every
 * field is final and set once in the constructor.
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

public final class FaceGridviewNoDelCellBinding implements ViewBinding {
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

  public FaceGridviewNoDelCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFaceAdd, @NonNull ImageView imgFaceDel, @NonNull ImageView imgFaceImg,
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
  public static FaceGridviewNoDelCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout params come from a container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceGridviewNoDelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here; attaching is decided separately by
    // attachToParent.
    View root = inflater.inflate(R.layout.face_gridview_no_del_cell, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pair them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceGridviewNoDelCellBinding bind(@NonNull View rootView) {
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

      // Needs a RelativeLayout at the top of the layout, otherwise this cast throws
      // ClassCastException.
      return new FaceGridviewNoDelCellBinding((RelativeLayout) rootView, imgFaceAdd, imgFaceDel,
          imgFaceImg, imgFaceProgress, imgUploadAgain);
    }
    // Only a break reaches this line, leaving id set to the lookup that failed, which names the
    // missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
