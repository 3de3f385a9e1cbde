/*
 * Binds activity_detailed to typed fields. inflate builds the layout and hands it to bind, which
 * looks up seven children in field order and returns a binding only if all are found. The root is
 * cast to LinearLayout rather than found by id, and getRoot returns it. A missing child stops the
 * search at its id, which is reported by resource name in a NullPointerException.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import widgets.EmptyResultView;

/**
 * Holds the views of activity_detailed. layout_empty is an EmptyResultView, whose own binding gives
 * its retry text.
 */
public final class ActivityDetailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutDetail;

  /**
   * If layout_empty is another view class, the assignment in bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final EmptyResultView layoutEmpty;

  @NonNull
  public final ListView listHerb;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalNum;

  public ActivityDetailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutDetail, @NonNull EmptyResultView layoutEmpty,
      @NonNull ListView listHerb, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutDetail = layoutDetail;
    this.layoutEmpty = layoutEmpty;
    this.listHerb = listHerb;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant passes no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detailed, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id is set before each one, so the error always names the
    // first absent view in field order.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      EmptyResultView layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.list_herb;
      ListView listHerb = rootView.findViewById(id);
      if (listHerb == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // All seven children have been found, so the root cast is the only step here that can still
      // fail.
      return new ActivityDetailedBinding((LinearLayout) rootView, imgBack, layoutDetail,
          layoutEmpty, listHerb, tvRight, tvTitle, tvTotalNum);
    }
    // Example: in a layout lacking tv_total_num, the six earlier lookups pass and id stays
    // R.id.tv_total_num. That id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
