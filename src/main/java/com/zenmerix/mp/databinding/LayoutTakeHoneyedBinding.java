/*
 * Binds the layout_take_honeyed layout, rooted in a LinearLayout, to final fields for three
 * FocusChangeEditText inputs and two TextViews. The inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind checks the five ids in turn and builds the
 * binding only when every one is present, otherwise it throws with the first missing id's resource
 * name.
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

public final class LayoutTakeHoneyedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FocusChangeEditText editDailyNum;

  @NonNull
  public final FocusChangeEditText editGramNum;

  @NonNull
  public final FocusChangeEditText editTime;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final TextView tvTotalWeight;

  /**
   * Assigns the views unchecked; bind is where their presence is verified.
   */
  public LayoutTakeHoneyedBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText editDailyNum, @NonNull FocusChangeEditText editGramNum,
      @NonNull FocusChangeEditText editTime, @NonNull TextView tvCourseNum,
      @NonNull TextView tvTotalWeight) {
    this.rootView = rootView;
    this.editDailyNum = editDailyNum;
    this.editGramNum = editGramNum;
    this.editTime = editTime;
    this.tvCourseNum = tvCourseNum;
    this.tvTotalWeight = tvTotalWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutTakeHoneyedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeHoneyedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_take_honeyed, parent, false);
    if (attachToParent) {
      // parent must not be null on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeHoneyedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null: if edit_gramNum and tv_courseNum are both absent, only
      // edit_gramNum is reported.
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

      id = R.id.edit_time;
      FocusChangeEditText editTime = (FocusChangeEditText) rootView.findViewById(id);
      if (editTime == null) {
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

      // Reached only when all five views exist; the root must itself be a LinearLayout or this
      // cast throws.
      return new LayoutTakeHoneyedBinding((LinearLayout) rootView, editDailyNum, editGramNum,
          editTime, tvCourseNum, tvTotalWeight);
    }
    // id still holds the failed lookup's id, and getResourceName converts it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
