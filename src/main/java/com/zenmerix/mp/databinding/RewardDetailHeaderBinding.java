/*
 * Binds the reward_detail_header layout. inflate builds a RelativeLayout root, and bind finds the
 * tv_goto_herb_detail and tv_total_reward TextViews in it. It returns them, with the root, in a
 * holder whose fields never change.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class RewardDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvGotoHerbDetail;

  @NonNull
  public final TextView tvTotalReward;

  public RewardDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGotoHerbDetail, @NonNull TextView tvTotalReward) {
    this.rootView = rootView;
    this.tvGotoHerbDetail = tvGotoHerbDetail;
    this.tvTotalReward = tvTotalReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so the view passed to bind is the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.reward_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If tv_goto_herb_detail is missing, tv_total_reward is never looked up, and the message
    // reports tv_goto_herb_detail.
    missingId: {
      id = R.id.tv_goto_herb_detail;
      TextView tvGotoHerbDetail = rootView.findViewById(id);
      if (tvGotoHerbDetail == null) {
        break missingId;
      }

      id = R.id.tv_total_reward;
      TextView tvTotalReward = rootView.findViewById(id);
      if (tvTotalReward == null) {
        break missingId;
      }

      // The root here is a RelativeLayout, so getRoot returns that type and this cast requires it.
      return new RewardDetailHeaderBinding((RelativeLayout) rootView, tvGotoHerbDetail,
          tvTotalReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
