/*
 * Binds the R.layout.activity_llyintro layout, rooted at a LinearLayout, to two ImageView and two
 * TextView fields. inflate creates the tree and calls bind, which finds btn_recommend, img_close,
 * tv_me_recommend and tv_status_recommend in that order and builds the binding only when all four
 * exist.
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

import com.zenmerix.mp.R;

/**
 * 推荐介绍界面
 */
public final class ActivityLlyintroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnRecommend;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvMeRecommend;

  @NonNull
  public final TextView tvStatusRecommend;

  /**
   * Stores the root and four children unchecked; the non-null guarantee comes from bind.
   */
  public ActivityLlyintroBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRecommend, @NonNull ImageView imgClose,
      @NonNull TextView tvMeRecommend, @NonNull TextView tvStatusRecommend) {
    this.rootView = rootView;
    this.btnRecommend = btnRecommend;
    this.imgClose = imgClose;
    this.tvMeRecommend = tvMeRecommend;
    this.tvStatusRecommend = tvStatusRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLlyintroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlyintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; attaching with attachToParent true is left to
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_llyintro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlyintroBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Lookups stop at the first null, so only one missing id is reported even if several are
    // absent; e.g. with both img_close and tv_me_recommend missing, the message names img_close.
    missingId: {
      id = R.id.btn_recommend;
      ImageView btnRecommend = rootView.findViewById(id);
      if (btnRecommend == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_me_recommend;
      TextView tvMeRecommend = rootView.findViewById(id);
      if (tvMeRecommend == null) {
        break missingId;
      }

      id = R.id.tv_status_recommend;
      TextView tvStatusRecommend = rootView.findViewById(id);
      if (tvStatusRecommend == null) {
        break missingId;
      }

      // The root is cast here, after all four lookups succeed.
      return new ActivityLlyintroBinding((LinearLayout) rootView, btnRecommend, imgClose,
          tvMeRecommend, tvStatusRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
