/*
 * Binds the layout_take_paste layout to final fields for its LinearLayout root, two
 * FocusChangeEditText inputs, a FlowLayout and four TextViews. The inflate overloads inflate that
 * layout, attach it only if asked, and pass the root to bind. bind looks up the seven ids in a
 * fixed order and returns a binding only when all of them exist. Otherwise it stops at the first
 * miss and throws a NullPointerException carrying that id's resource name.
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
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

public final class LayoutTakePasteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FocusChangeEditText editDailyNum;

  @NonNull
  public final FocusChangeEditText editGramNum;

  @NonNull
  public final FlowLayout flowAccessories;

  @NonNull
  public final TextView tvAccessoriesWarning;

  @NonNull
  public final TextView tvAddAccessories;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final TextView tvTotalWeight;

  /**
   * Stores the views as given; nothing here checks them, so only bind ensures they exist under the
   * root.
   */
  public LayoutTakePasteBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText editDailyNum, @NonNull FocusChangeEditText editGramNum,
      @NonNull FlowLayout flowAccessories, @NonNull TextView tvAccessoriesWarning,
      @NonNull TextView tvAddAccessories, @NonNull TextView tvCourseNum,
      @NonNull TextView tvTotalWeight) {
    this.rootView = rootView;
    this.editDailyNum = editDailyNum;
    this.editGramNum = editGramNum;
    this.flowAccessories = flowAccessories;
    this.tvAccessoriesWarning = tvAccessoriesWarning;
    this.tvAddAccessories = tvAddAccessories;
    this.tvCourseNum = tvCourseNum;
    this.tvTotalWeight = tvTotalWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the LinearLayout bind received, so the fields and the root stay in one tree.
    return this.rootView;
  }

  @NonNull
  public static LayoutTakePasteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied against a parent and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakePasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the layout root, not the parent, is returned for bind to
    // search.
    View root = inflater.inflate(R.layout.layout_take_paste, parent, false);
    // Attaching happens here by hand, and parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakePasteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order follows the id names: if both tv_accessories_warning and tv_total_weight are
      // missing, only tv_accessories_warning is named.
      id = R.id.edit_dailyNum;
      FocusChangeEditText editDailyNum = (FocusChangeEditText) rootView.findViewById(id);
      if (editDailyNum == null) {
        break missingId;
      }

      id = R.id.edit_gramNum;
      FocusChangeEditText editGramNum = (FocusChangeEditText) rootView.findViewById(id);
      if (editGramNum == null) {
        break missingId;
      }

      id = R.id.flow_accessories;
      // findViewById searches the root and its descendants; a view with this id of a different
      // class throws ClassCastException here instead of taking the break.
      FlowLayout flowAccessories = (FlowLayout) rootView.findViewById(id);
      if (flowAccessories == null) {
        break missingId;
      }

      id = R.id.tv_accessories_warning;
      TextView tvAccessoriesWarning = (TextView) rootView.findViewById(id);
      if (tvAccessoriesWarning == null) {
        break missingId;
      }

      id = R.id.tv_addAccessories;
      TextView tvAddAccessories = (TextView) rootView.findViewById(id);
      if (tvAddAccessories == null) {
        break missingId;
      }

      id = R.id.tv_courseNum;
      TextView tvCourseNum = (TextView) rootView.findViewById(id);
      if (tvCourseNum == null) {
        break missingId;
      }

      id = R.id.tv_total_weight;
      TextView tvTotalWeight = (TextView) rootView.findViewById(id);
      if (tvTotalWeight == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new LayoutTakePasteBinding((LinearLayout) rootView, editDailyNum, editGramNum,
          flowAccessories, tvAccessoriesWarning, tvAddAccessories, tvCourseNum, tvTotalWeight);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
