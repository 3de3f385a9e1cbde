/*
 * Binds the nine views of a notice row into NoticeAdapter.ViewHolder and releases them. Each view
 * is resolved by id inside source with a type check: text views, a LinearLayout for thumbnails,
 * the FastHorizontalScrollView around it, and two ImageViews for edit and delete. unbind clears
 * the holder reference and then each field, and it throws if called a second time.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.im.view.FastHorizontalScrollView;
import com.zenmerix.mp.R;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NoticeAdapter.ViewHolder viewHolder;

  @UiThread
  public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    // Although named like a layout, layoutTime is bound as a TextView, so a view of another type
    // under this id makes the lookup throw.
    viewHolder.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", TextView.class);
    viewHolder.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    viewHolder.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    viewHolder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewHolder.tvShareUrl = Utils.findRequiredViewAsType(source, R.id.tv_share_url, "field 'tvShareUrl'", TextView.class);
    // The scroll view is checked against FastHorizontalScrollView, so the layout must use that
    // class or a subclass.
    viewHolder.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", FastHorizontalScrollView.class);
    viewHolder.tvNoticeStatus = Utils.findRequiredViewAsType(source, R.id.tv_notice_status, "field 'tvNoticeStatus'", TextView.class);
    viewHolder.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    viewHolder.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.ViewHolder viewHolder = this.viewHolder;
    // Rejects a repeated unbind, because the first call already nulled the reference.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.layoutTime = null;
    viewHolder.tvNoticeContent = null;
    viewHolder.layoutAds = null;
    viewHolder.tvTime = null;
    viewHolder.tvShareUrl = null;
    viewHolder.horizontalScrollView = null;
    viewHolder.tvNoticeStatus = null;
    viewHolder.imgEdit = null;
    viewHolder.imgDelete = null;
  }
}
