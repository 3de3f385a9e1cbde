/*
 * Holds typed references to the views of the layout_pickerview layout: a LinearLayout root, five
 * TextViews and a WheelView. Both inflate methods build the view tree and hand its root to bind.
 * bind looks up each child by id and throws an exception naming the first one it cannot find.
 * Callers then use the public fields instead of repeated findViewById calls.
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
import com.zenmerix.mp.widgets.WheelView;

public final class LayoutPickerviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAddFeeSelect;

  @NonNull
  public final TextView tvPickerviewHint;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtNosetting;

  @NonNull
  public final TextView txtSure;

  @NonNull
  public final WheelView wheelViewCount;

  public LayoutPickerviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddFeeSelect,
      @NonNull TextView tvPickerviewHint, @NonNull TextView txtCancel,
      @NonNull TextView txtNosetting, @NonNull TextView txtSure,
      @NonNull WheelView wheelViewCount) {
    this.rootView = rootView;
    this.tvAddFeeSelect = tvAddFeeSelect;
    this.tvPickerviewHint = tvPickerviewHint;
    this.txtCancel = txtCancel;
    this.txtNosetting = txtNosetting;
    this.txtSure = txtSure;
    this.wheelViewCount = wheelViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root rather than the
    // parent, which bind needs, while the parent still supplies layout parameters; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_pickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the absent view's id; for
    // example, if txt_cancel is absent, the two earlier lookups succeed, the third breaks, and the
    // message ends with a name such as <package>:id/txt_cancel.
    missingId: {
      id = R.id.tv_add_fee_select;
      TextView tvAddFeeSelect = rootView.findViewById(id);
      if (tvAddFeeSelect == null) {
        break missingId;
      }

      id = R.id.tv_pickerview_hint;
      TextView tvPickerviewHint = rootView.findViewById(id);
      if (tvPickerviewHint == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_nosetting;
      TextView txtNosetting = rootView.findViewById(id);
      if (txtNosetting == null) {
        break missingId;
      }

      id = R.id.txt_sure;
      TextView txtSure = rootView.findViewById(id);
      if (txtSure == null) {
        break missingId;
      }

      id = R.id.wheelView_count;
      WheelView wheelViewCount = rootView.findViewById(id);
      if (wheelViewCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new LayoutPickerviewBinding((LinearLayout) rootView, tvAddFeeSelect,
          tvPickerviewHint, txtCancel, txtNosetting, txtSure, wheelViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
