/*
 * Wraps the confirm_dialog layout in typed fields. inflate builds the view tree, adds it to a
 * parent only on request, and hands the root to bind. bind finds five child views by id and passes
 * them, with the root, to the constructor. If the layout lacks any of those ids, or its root is
 * not a LinearLayout, bind throws rather than returning a partial binding.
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

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final LinearLayout layoutCancle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtContent;

  public ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle,
      @NonNull TextView btnSure, @NonNull LinearLayout layoutCancle, @NonNull TextView tvTitle,
      @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSure = btnSure;
    this.layoutCancle = layoutCancle;
    this.tvTitle = tvTitle;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the view is added at most once, by the addView
    // step below.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.layout_cancle;
      LinearLayout layoutCancle = rootView.findViewById(id);
      if (layoutCancle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ConfirmDialogBinding((LinearLayout) rootView, btnCancle, btnSure, layoutCancle,
          tvTitle, txtContent);
    }
    // id still holds the id whose lookup failed. For example, with btn_sure absent it is
    // R.id.btn_sure, getResourceName turns it into the full resource name for the message, and the
    // three lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
