/*
 * Connects an UploadPicAdapter.ViewHolder to its row. The photo view must be an
 * UploadSquareImageView and the delete button an ImageView. unbind clears both, once.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.UploadSquareImageView;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class UploadPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UploadPicAdapter.ViewHolder target;

  @UiThread
  public UploadPicAdapter$ViewHolder_ViewBinding(UploadPicAdapter.ViewHolder target, View source) {
    this.target = target;

    // The photo is typed as UploadSquareImageView because the adapter calls its progress and
    // upload-fail setters.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", UploadSquareImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPicAdapter.ViewHolder target = this.target;
    // A repeat unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgDelete = null;
  }
}
