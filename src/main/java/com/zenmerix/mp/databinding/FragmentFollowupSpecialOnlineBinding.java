/*
 * Binds the fragment_followup_special_online layout, whose root is a LinearLayout, to typed
 * references for one editable fee field and seven text views. The inflate methods inflate the
 * layout and then call bind. Bind finds each child by ID, and either builds the binding or throws
 * a NullPointerException naming the first ID it could not find. The fields are final, so one
 * instance serves one inflated tree.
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

public final class FragmentFollowupSpecialOnlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FocusChangeEditText editPrescFee;

  @NonNull
  public final TextView tvContentFee1;

  @NonNull
  public final TextView tvContentFee2;

  @NonNull
  public final TextView tvContentService;

  @NonNull
  public final TextView tvPrescTip;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTitlePresc;

  @NonNull
  public final TextView tvTitleService;

  /**
   * Copies the references without checking them; only bind ensures that each one is non-null and
   * comes from the same tree as rootView.
   */
  public FragmentFollowupSpecialOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText editPrescFee, @NonNull TextView tvContentFee1,
      @NonNull TextView tvContentFee2, @NonNull TextView tvContentService,
      @NonNull TextView tvPrescTip, @NonNull TextView tvTipContent, @NonNull TextView tvTitlePresc,
      @NonNull TextView tvTitleService) {
    this.root = rootView;
    this.editPrescFee = editPrescFee;
    this.tvContentFee1 = tvContentFee1;
    this.tvContentFee2 = tvContentFee2;
    this.tvContentService = tvContentService;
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
  public static FragmentFollowupSpecialOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build the root's LayoutParams; adding it to
   * the parent is done separately, and only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentFollowupSpecialOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_followup_special_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declared order, beginning with edit_presc_fee. If, say, tv_presc_tip is
   * missing, the four earlier lookups succeed, id is left as R.id.tv_presc_tip, and the message
   * ends with "id/tv_presc_tip".
   */
  @NonNull
  public static FragmentFollowupSpecialOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edit_presc_fee;
      // A view with this ID that is not a FocusChangeEditText makes the cast throw
      // ClassCastException before the null check.
      FocusChangeEditText editPrescFee = (FocusChangeEditText) rootView.findViewById(id);
      if (editPrescFee == null) {
        break missingId;
      }

      id = R.id.tv_content_fee_1;
      TextView tvContentFee1 = (TextView) rootView.findViewById(id);
      if (tvContentFee1 == null) {
        break missingId;
      }

      id = R.id.tv_content_fee_2;
      TextView tvContentFee2 = (TextView) rootView.findViewById(id);
      if (tvContentFee2 == null) {
        break missingId;
      }

      id = R.id.tv_content_service;
      TextView tvContentService = (TextView) rootView.findViewById(id);
      if (tvContentService == null) {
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

      // Casting rootView to LinearLayout here means a root of another class fails only after all
      // lookups have succeeded.
      return new FragmentFollowupSpecialOnlineBinding((LinearLayout) rootView, editPrescFee,
          tvContentFee1, tvContentFee2, tvContentService, tvPrescTip, tvTipContent, tvTitlePresc,
          tvTitleService);
    }
    // Turns the numeric ID left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
