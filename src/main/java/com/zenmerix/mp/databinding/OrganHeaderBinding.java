/*
 * Holds the views of the organ_header layout as final fields: a LinearLayout root with a
 * FastHorizontalScrollView, two ImageViews, an inner LinearLayout and five TextViews. The inflate
 * overloads inflate organ_header and defer to bind, so every binding, however created, passes the
 * same checks. bind looks the nine children up one at a time and stops at the first that is
 * absent. A layout missing several ids therefore reports only the earliest in lookup order.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.im.view.FastHorizontalScrollView;
import com.zenmerix.mp.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot, while callers use the
 * typed fields directly.
 */
public final class OrganHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FastHorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeStatus;

  @NonNull
  public final TextView tvShareUrl;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes views that were already found and does no lookup or null check itself. bind is the path
   * that enforces the layout's ids.
   */
  public OrganHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FastHorizontalScrollView horizontalScrollView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEdit, @NonNull LinearLayout layoutAds,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvNoticeContent,
      @NonNull TextView tvNoticeStatus, @NonNull TextView tvShareUrl, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.layoutAds = layoutAds;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeStatus = tvNoticeStatus;
    this.tvShareUrl = tvShareUrl;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached. Attaching
    // happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.organ_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break id names the view that failed. If
    // img_delete and img_edit are found but layout_ads is not, the exception names layout_ads.
    missingId: {
      id = R.id.horizontal_scroll_view;
      FastHorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = rootView.findViewById(id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      LinearLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = rootView.findViewById(id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = rootView.findViewById(id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_status;
      TextView tvNoticeStatus = rootView.findViewById(id);
      if (tvNoticeStatus == null) {
        break missingId;
      }

      id = R.id.tv_share_url;
      TextView tvShareUrl = rootView.findViewById(id);
      if (tvShareUrl == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new OrganHeaderBinding((LinearLayout) rootView, horizontalScrollView, imgDelete,
          imgEdit, layoutAds, tvHistoryTitle, tvNoticeContent, tvNoticeStatus, tvShareUrl, tvTime);
    }
    // Reached only by a break from the block above, since a full set of views returns first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
