/*
 * Wraps the views of the layout_cost_detail2 layout so callers reach each one through a typed
 * final field instead of their own lookups. Either inflate overload creates the view tree and
 * hands its root to bind. bind resolves twenty-one child ids in a fixed order and passes them,
 * with the root, to the constructor. Every field is set once at construction, and getRoot returns
 * that same root each time. If any required id is absent from the tree, no binding is produced and
 * bind throws instead.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutCostDetail2Binding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to LinearLayout, so a root of another type
   * fails there with ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCost;

  @NonNull
  public final LinearLayout layoutCostConsult;

  @NonNull
  public final LinearLayout layoutCostHerb;

  @NonNull
  public final LinearLayout layoutCostPresc;

  /**
   * The only container in this binding held as a RelativeLayout. The local in bind is assigned
   * with this type, so changing the element type in the layout means changing this field, the
   * constructor parameter and that local together.
   */
  @NonNull
  public final RelativeLayout layoutCostProgress;

  @NonNull
  public final LinearLayout layoutCostTop;

  @NonNull
  public final TextView tvCostConsult;

  @NonNull
  public final TextView tvCostHerb;

  @NonNull
  public final TextView tvCostPresc;

  @NonNull
  public final TextView tvCostProgress;

  @NonNull
  public final TextView tvCostTotal;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvOptionalTitle;

  @NonNull
  public final TextView tvPrescFeeTip;

  @NonNull
  public final TextView tvSettingFollowup;

  @NonNull
  public final TextView tvShowCost;

  @NonNull
  public final TextView tvStProgress;

  @NonNull
  public final TextView tvSubDiagnosisFee;

  @NonNull
  public final TextView tvTipProcess;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalTip;

  public LayoutCostDetail2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCost,
      @NonNull LinearLayout layoutCostConsult, @NonNull LinearLayout layoutCostHerb,
      @NonNull LinearLayout layoutCostPresc, @NonNull RelativeLayout layoutCostProgress,
      @NonNull LinearLayout layoutCostTop, @NonNull TextView tvCostConsult,
      @NonNull TextView tvCostHerb, @NonNull TextView tvCostPresc, @NonNull TextView tvCostProgress,
      @NonNull TextView tvCostTotal, @NonNull TextView tvExplain, @NonNull TextView tvOptionalTitle,
      @NonNull TextView tvPrescFeeTip, @NonNull TextView tvSettingFollowup,
      @NonNull TextView tvShowCost, @NonNull TextView tvStProgress,
      @NonNull TextView tvSubDiagnosisFee, @NonNull TextView tvTipProcess, @NonNull TextView tvTips,
      @NonNull TextView tvTotalTip) {
    this.rootView = rootView;
    this.layoutCost = layoutCost;
    this.layoutCostConsult = layoutCostConsult;
    this.layoutCostHerb = layoutCostHerb;
    this.layoutCostPresc = layoutCostPresc;
    this.layoutCostProgress = layoutCostProgress;
    this.layoutCostTop = layoutCostTop;
    this.tvCostConsult = tvCostConsult;
    this.tvCostHerb = tvCostHerb;
    this.tvCostPresc = tvCostPresc;
    this.tvCostProgress = tvCostProgress;
    this.tvCostTotal = tvCostTotal;
    this.tvExplain = tvExplain;
    this.tvOptionalTitle = tvOptionalTitle;
    this.tvPrescFeeTip = tvPrescFeeTip;
    this.tvSettingFollowup = tvSettingFollowup;
    this.tvShowCost = tvShowCost;
    this.tvStProgress = tvStProgress;
    this.tvSubDiagnosisFee = tvSubDiagnosisFee;
    this.tvTipProcess = tvTipProcess;
    this.tvTips = tvTips;
    this.tvTotalTip = tvTotalTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object bind received, so it is the view to add to a parent or set as
    // content.
    return rootView;
  }

  @NonNull
  public static LayoutCostDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and gets no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCostDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // the parent. Passing parent still lets the inflater build layout parameters for that
    // container. Attaching is then done by hand below, which means a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_cost_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCostDetail2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before calling findViewById, so
    // after a break its value is the id of the first view that was not found.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the code that reports
    // the missing id. Full success returns from inside the block and never reaches the throw.
    // Lookups run in the order written, so when several ids are missing only the first is
    // reported; for example, tv_cost_herb is reported rather than tv_tips if both are absent.
    missingId: {
      id = R.id.layout_cost;
      // findViewById searches this view and all its descendants, so a matching id nested at any
      // depth satisfies the check.
      LinearLayout layoutCost = rootView.findViewById(id);
      if (layoutCost == null) {
        break missingId;
      }

      id = R.id.layout_cost_consult;
      LinearLayout layoutCostConsult = rootView.findViewById(id);
      if (layoutCostConsult == null) {
        break missingId;
      }

      id = R.id.layout_cost_herb;
      LinearLayout layoutCostHerb = rootView.findViewById(id);
      if (layoutCostHerb == null) {
        break missingId;
      }

      id = R.id.layout_cost_presc;
      LinearLayout layoutCostPresc = rootView.findViewById(id);
      if (layoutCostPresc == null) {
        break missingId;
      }

      id = R.id.layout_cost_progress;
      RelativeLayout layoutCostProgress = rootView.findViewById(id);
      if (layoutCostProgress == null) {
        break missingId;
      }

      id = R.id.layout_cost_top;
      LinearLayout layoutCostTop = rootView.findViewById(id);
      if (layoutCostTop == null) {
        break missingId;
      }

      id = R.id.tv_cost_consult;
      TextView tvCostConsult = rootView.findViewById(id);
      if (tvCostConsult == null) {
        break missingId;
      }

      id = R.id.tv_cost_herb;
      TextView tvCostHerb = rootView.findViewById(id);
      if (tvCostHerb == null) {
        break missingId;
      }

      id = R.id.tv_cost_presc;
      TextView tvCostPresc = rootView.findViewById(id);
      if (tvCostPresc == null) {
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

      id = R.id.tv_explain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_optional_title;
      TextView tvOptionalTitle = rootView.findViewById(id);
      if (tvOptionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_presc_fee_tip;
      TextView tvPrescFeeTip = rootView.findViewById(id);
      if (tvPrescFeeTip == null) {
        break missingId;
      }

      id = R.id.tv_setting_followup;
      TextView tvSettingFollowup = rootView.findViewById(id);
      if (tvSettingFollowup == null) {
        break missingId;
      }

      id = R.id.tv_show_cost;
      TextView tvShowCost = rootView.findViewById(id);
      if (tvShowCost == null) {
        break missingId;
      }

      id = R.id.tv_st_progress;
      TextView tvStProgress = rootView.findViewById(id);
      if (tvStProgress == null) {
        break missingId;
      }

      id = R.id.tv_sub_diagnosis_Fee;
      TextView tvSubDiagnosisFee = rootView.findViewById(id);
      if (tvSubDiagnosisFee == null) {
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

      // Reached only when all twenty-one lookups returned a view. The cast applies to the root
      // itself, which no lookup checked.
      return new LayoutCostDetail2Binding((LinearLayout) rootView, layoutCost, layoutCostConsult,
          layoutCostHerb, layoutCostPresc, layoutCostProgress, layoutCostTop, tvCostConsult,
          tvCostHerb, tvCostPresc, tvCostProgress, tvCostTotal, tvExplain, tvOptionalTitle,
          tvPrescFeeTip, tvSettingFollowup, tvShowCost, tvStProgress, tvSubDiagnosisFee,
          tvTipProcess, tvTips, tvTotalTip);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing tv_tips
    // is reported as "com.zenmerix.mp:id/tv_tips" instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no binding is ever handed out with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
