/*
 * Wraps the views of the layout_cost_detail layout in typed final fields so callers reach each one
 * without their own lookups. The inflate overloads create the tree and pass its root to bind,
 * which checks eleven child ids in order and builds the binding only when every one is present.
 * Compared with the layout_cost_detail2 binding, it has no consult, prescription or top
 * containers, and its progress container is a LinearLayout rather than a RelativeLayout. A missing
 * id ends bind with a NullPointerException naming that id.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutCostDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCost;

  @NonNull
  public final LinearLayout layoutCostHerb;

  @NonNull
  public final LinearLayout layoutCostProgress;

  @NonNull
  public final TextView tvCostHerb;

  @NonNull
  public final TextView tvCostProgress;

  @NonNull
  public final TextView tvCostTotal;

  @NonNull
  public final TextView tvOptionalTitle;

  @NonNull
  public final TextView tvShowCost;

  @NonNull
  public final TextView tvTipProcess;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalTip;

  public LayoutCostDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCost,
      @NonNull LinearLayout layoutCostHerb, @NonNull LinearLayout layoutCostProgress,
      @NonNull TextView tvCostHerb, @NonNull TextView tvCostProgress, @NonNull TextView tvCostTotal,
      @NonNull TextView tvOptionalTitle, @NonNull TextView tvShowCost,
      @NonNull TextView tvTipProcess, @NonNull TextView tvTips, @NonNull TextView tvTotalTip) {
    this.rootView = rootView;
    this.layoutCost = layoutCost;
    this.layoutCostHerb = layoutCostHerb;
    this.layoutCostProgress = layoutCostProgress;
    this.tvCostHerb = tvCostHerb;
    this.tvCostProgress = tvCostProgress;
    this.tvCostTotal = tvCostTotal;
    this.tvOptionalTitle = tvOptionalTitle;
    this.tvShowCost = tvShowCost;
    this.tvTipProcess = tvTipProcess;
    this.tvTips = tvTips;
    this.tvTotalTip = tvTotalTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so the returned view is this layout's root, not
    // the parent. The parent argument still shapes the root's layout parameters. Attaching is done
    // by addView only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cost_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCostDetailBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the first view that was missing.
    // The resource name of that id becomes part of the exception message.
    int id;
    // Any null lookup breaks out to the throw below; a full pass returns from inside the block, so
    // the throw is reached only on failure. Checks run top to bottom, so the first missing id in
    // this order is the one reported.
    missingId: {
      id = R.id.layout_cost;
      LinearLayout layoutCost = rootView.findViewById(id);
      if (layoutCost == null) {
        break missingId;
      }

      id = R.id.layout_cost_herb;
      LinearLayout layoutCostHerb = rootView.findViewById(id);
      if (layoutCostHerb == null) {
        break missingId;
      }

      id = R.id.layout_cost_progress;
      LinearLayout layoutCostProgress = rootView.findViewById(id);
      if (layoutCostProgress == null) {
        break missingId;
      }

      id = R.id.tv_cost_herb;
      TextView tvCostHerb = rootView.findViewById(id);
      if (tvCostHerb == null) {
        break missingId;
      }

      id = R.id.tv_cost_progress;
      TextView tvCostProgress = rootView.findViewById(id);
      if (tvCostProgress == null) {
        break missingId;
      }

      id = R.id.tv_cost_total;
      TextView tvCostTotal = rootView.findViewById(id);
      if (tvCostTotal == null) {
        break missingId;
      }

      id = R.id.tv_optional_title;
      TextView tvOptionalTitle = rootView.findViewById(id);
      if (tvOptionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_cost;
      TextView tvShowCost = rootView.findViewById(id);
      if (tvShowCost == null) {
        break missingId;
      }

      id = R.id.tv_tip_process;
      TextView tvTipProcess = rootView.findViewById(id);
      if (tvTipProcess == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total_tip;
      TextView tvTotalTip = rootView.findViewById(id);
      if (tvTotalTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup, so a layout whose root is another type
      // fails here with ClassCastException even though every child was found.
      return new LayoutCostDetailBinding((LinearLayout) rootView, layoutCost, layoutCostHerb,
          layoutCostProgress, tvCostHerb, tvCostProgress, tvCostTotal, tvOptionalTitle, tvShowCost,
          tvTipProcess, tvTips, tvTotalTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no binding ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
