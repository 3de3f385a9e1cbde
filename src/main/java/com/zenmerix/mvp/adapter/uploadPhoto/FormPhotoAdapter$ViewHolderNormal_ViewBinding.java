/*
 * Attaches a FormPhotoAdapter.ViewHolderNormal to its item view. The constructor looks up three
 * required child views by id and type, then reads two pixel sizes and two strings from the view's
 * resources into the holder. unbind() clears only the three view fields and the stored target, so
 * calling it a second time throws IllegalStateException.
 */
package com.zenmerix.mvp.adapter.uploadPhoto;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.SingleLineZoomTextView;
import com.zenmerix.mvp.widgets.UploadSquareImageView;

public class FormPhotoAdapter$ViewHolderNormal_ViewBinding implements Unbinder {
  public FormPhotoAdapter.ViewHolderNormal target;

  @UiThread
  public FormPhotoAdapter$ViewHolderNormal_ViewBinding(FormPhotoAdapter.ViewHolderNormal target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted field name is used in that error message.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", UploadSquareImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", SingleLineZoomTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // These dimension ids come from a different package's R class than the view and string ids;
    // getDimensionPixelSize converts each one to a whole pixel count.
    target.x3 = res.getDimensionPixelSize(com.zenmerix.im.R.dimen.x3);
    target.x72 = res.getDimensionPixelSize(com.zenmerix.im.R.dimen.x72);
    target.uploading = res.getString(R.string.uploading);
    target.uploadPhotoSuccess = res.getString(R.string.uploadPhotoSuccess);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormPhotoAdapter.ViewHolderNormal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgDelete = null;
    target.tvStatus = null;
  }
}
