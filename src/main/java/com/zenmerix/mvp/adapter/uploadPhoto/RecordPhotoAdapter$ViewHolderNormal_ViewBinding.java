/*
 * Fills a RecordPhotoAdapter.ViewHolderNormal from its item view. Four required child views are
 * looked up by id and type-checked. Two pixel sizes, three status icons and three status labels
 * are then read from the view's context and resources. unbind() nulls only the view fields and the
 * target, so a second call throws IllegalStateException, and the icons, labels and sizes stay on
 * the holder.
 */
package com.zenmerix.mvp.adapter.uploadPhoto;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.SingleLineZoomTextView;
import com.zenmerix.mvp.widgets.UploadSquareImageView;

public class RecordPhotoAdapter$ViewHolderNormal_ViewBinding implements Unbinder {
  public RecordPhotoAdapter.ViewHolderNormal target;

  @UiThread
  public RecordPhotoAdapter$ViewHolderNormal_ViewBinding(RecordPhotoAdapter.ViewHolderNormal target,
      View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", UploadSquareImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // layoutStatus is the container whose visibility bindNormalItem toggles, while tvStatus inside
    // it carries the label and the icon.
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", SingleLineZoomTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.x3 = res.getDimensionPixelSize(com.zenmerix.im.R.dimen.x3);
    target.x72 = res.getDimensionPixelSize(com.zenmerix.im.R.dimen.x72);
    // Icons are fetched through ContextCompat against the view's own context; bindNormalItem sets
    // their bounds before attaching them to the label.
    target.drawableSuccess = ContextCompat.getDrawable(context, R.drawable.icon_success);
    target.drawableWait = ContextCompat.getDrawable(context, R.drawable.icon_wait);
    target.drawableRefuse = ContextCompat.getDrawable(context, R.drawable.icon_error);
    // The wait, success and refuse labels pair with the wait, success and error icons in
    // bindNormalItem's status switch.
    target.statusWait = res.getString(R.string.statusWait);
    target.statusSucc = res.getString(R.string.statusSucc);
    target.statusRefuse = res.getString(R.string.statusRefuse);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPhotoAdapter.ViewHolderNormal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgDelete = null;
    target.layoutStatus = null;
    target.tvStatus = null;
  }
}
