/*
 * Holds typed references to the eight child views of the item_repeat_consult layout and to its
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind. bind searches
 * for img_head, layout_head, layout_name, tv_alert, tv_content, tv_patient_name, tv_sex_age and
 * tv_time in that order and returns a binding only when all are found. The first absent one ends
 * the search with a NullPointerException naming its resource. Several fields use custom view
 * types, so the lookups also depend on each view's declared type.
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
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.SingleLineZoomTextView;

public final class ItemRepeatConsultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final SingleLineZoomTextView tvAlert;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvSexAge;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the given views without checking them; bind is the path that supplies only views it has
   * found.
   */
  public ItemRepeatConsultBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgHead, @NonNull LinearLayout layoutHead,
      @NonNull RelativeLayout layoutName, @NonNull SingleLineZoomTextView tvAlert,
      @NonNull TextView tvContent, @NonNull TextView tvPatientName, @NonNull TextView tvSexAge,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.layoutHead = layoutHead;
    this.layoutName = layoutName;
    this.tvAlert = tvAlert;
    this.tvContent = tvContent;
    this.tvPatientName = tvPatientName;
    this.tvSexAge = tvSexAge;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepeatConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepeatConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout parameters, while attaching is deferred to addView so it
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_repeat_consult, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepeatConsultBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, once the block is left early, it names the view that
    // was not found.
    int id;
    // Each miss breaks out at once: if img_head and layout_head exist but layout_name does not,
    // the five later lookups never run and the error names layout_name.
    missingId: {
      id = R.id.img_head;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      // The found view is assigned to SingleLineZoomTextView, so a view of another type with id
      // tv_alert throws ClassCastException here.
      SingleLineZoomTextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_sex_age;
      TextView tvSexAge = rootView.findViewById(id);
      if (tvSexAge == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemRepeatConsultBinding((RelativeLayout) rootView, imgHead, layoutHead,
          layoutName, tvAlert, tvContent, tvPatientName, tvSexAge, tvTime);
    }
    // getResourceName gives the id's full resource name, so the exception message identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
