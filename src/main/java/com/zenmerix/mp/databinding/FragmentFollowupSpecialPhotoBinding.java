/*
 * Binds the fragment_followup_special_photo layout, whose root is a LinearLayout, to typed
 * references for an editable fee field, a fee row container and six text views. Like the online
 * variant, it finds children such as edit_presc_fee and tv_presc_tip by the same IDs, but only
 * under its own root, so the two bindings never share views. Inflate leads into bind, which either
 * returns a complete binding or throws a NullPointerException naming the first missing ID.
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
import com.zenmerix.mvp.widgets.FocusChangeEditText;

public final class FragmentFollowupSpecialPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FocusChangeEditText editPrescFee;

  @NonNull
  public final LinearLayout layoutPrescFee;

  @NonNull
  public final TextView tvChooseFee;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvPrescTip;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTitlePresc;

  @NonNull
  public final TextView tvTitleService;

  /**
   * Assigns the arguments without checks; instances built here rather than through bind carry no
   * guarantee that the views belong together.
   */
  public FragmentFollowupSpecialPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText editPrescFee, @NonNull LinearLayout layoutPrescFee,
      @NonNull TextView tvChooseFee, @NonNull TextView tvCustomer, @NonNull TextView tvPrescTip,
      @NonNull TextView tvTipContent, @NonNull TextView tvTitlePresc,
      @NonNull TextView tvTitleService) {
    this.root = rootView;
    this.editPrescFee = editPrescFee;
    this.layoutPrescFee = layoutPrescFee;
    this.tvChooseFee = tvChooseFee;
    this.tvCustomer = tvCustomer;
    this.tvPrescTip = tvPrescTip;
    this.tvTipContent = tvTipContent;
    this.tvTitlePresc = tvTitlePresc;
    this.tvTitleService = tvTitleService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFollowupSpecialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   * With false, the parent only shapes the root's LayoutParams.
   */
  @NonNull
  public static FragmentFollowupSpecialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_followup_special_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in declared order under rootView and stops at the first one that
   * returns null. For example, a missing tv_customer leaves id set to R.id.tv_customer, and the
   * message ends with "id/tv_customer".
   */
  @NonNull
  public static FragmentFollowupSpecialPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edit_presc_fee;
      FocusChangeEditText editPrescFee = (FocusChangeEditText) rootView.findViewById(id);
      if (editPrescFee == null) {
        break missingId;
      }

      id = R.id.layout_presc_fee;
      // This row's ID appears in this layout only, so it is one of the checks the online binding
      // does not make.
      LinearLayout layoutPrescFee = (LinearLayout) rootView.findViewById(id);
      if (layoutPrescFee == null) {
        break missingId;
      }

      id = R.id.tv_choose_fee;
      TextView tvChooseFee = (TextView) rootView.findViewById(id);
      if (tvChooseFee == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = (TextView) rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_presc_tip;
      TextView tvPrescTip = (TextView) rootView.findViewById(id);
      if (tvPrescTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = (TextView) rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_title_presc;
      TextView tvTitlePresc = (TextView) rootView.findViewById(id);
      if (tvTitlePresc == null) {
        break missingId;
      }

      id = R.id.tv_title_service;
      TextView tvTitleService = (TextView) rootView.findViewById(id);
      if (tvTitleService == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentFollowupSpecialPhotoBinding((LinearLayout) rootView, editPrescFee,
          layoutPrescFee, tvChooseFee, tvCustomer, tvPrescTip, tvTipContent, tvTitlePresc,
          tvTitleService);
    }
    // Uses the ID still held from the failed lookup, so the name in the message matches the first
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
