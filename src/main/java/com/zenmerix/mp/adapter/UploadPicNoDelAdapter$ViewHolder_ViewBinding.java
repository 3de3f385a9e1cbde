/*
 * Connects the single img_photo view of an UploadPicNoDelAdapter.ViewHolder as a plain ImageView
 * and releases it once in unbind.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class UploadPicNoDelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UploadPicNoDelAdapter.ViewHolder target;

  @UiThread
  public UploadPicNoDelAdapter$ViewHolder_ViewBinding(UploadPicNoDelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPicNoDelAdapter.ViewHolder target = this.target;
    // Once target is nulled, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
  }
}
