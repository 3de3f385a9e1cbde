/*
 * Binds the layout_take_honeyed2 layout, whose root is a ConstraintLayout, to final fields for
 * four FocusChangeEditText2 inputs and seven TextViews. The inflate overloads inflate that layout,
 * optionally add it to a parent, and hand the root to bind. bind resolves each id in a fixed
 * sequence inside a labeled block. A successful pass constructs the binding, and the first absent
 * id ends the block and raises a NullPointerException whose message carries that id's resource
 * name. Callers reach the tree through getRoot or through the fields, which are set once in the
 * constructor and never change.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;

public final class LayoutTakeHoneyed2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FocusChangeEditText2 editCourseNum;

  @NonNull
  public final FocusChangeEditText2 editDailyNum;

  @NonNull
  public final FocusChangeEditText2 editGramNum;

  @NonNull
  public final FocusChangeEditText2 editTime;

  @NonNull
  public final TextView tvContentFive;

  @NonNull
  public final TextView tvContentFour;

  @NonNull
  public final TextView tvContentOne;

  @NonNull
  public final TextView tvContentThree;

  @NonNull
  public final TextView tvContentTwo;

  @NonNull
  public final TextView tvOptionalTitle;

  @NonNull
  public final TextView tvTotalWeight;

  /**
   * Assigns every argument to its final field unchecked; a binding built here rather than through
   * bind gets no guarantee that the views exist or share a root.
   */
  public LayoutTakeHoneyed2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FocusChangeEditText2 editCourseNum, @NonNull FocusChangeEditText2 editDailyNum,
      @NonNull FocusChangeEditText2 editGramNum, @NonNull FocusChangeEditText2 editTime,
      @NonNull TextView tvContentFive, @NonNull TextView tvContentFour,
      @NonNull TextView tvContentOne, @NonNull TextView tvContentThree,
      @NonNull TextView tvContentTwo, @NonNull TextView tvOptionalTitle,
      @NonNull TextView tvTotalWeight) {
    this.rootView = rootView;
    this.editCourseNum = editCourseNum;
    this.editDailyNum = editDailyNum;
    this.editGramNum = editGramNum;
    this.editTime = editTime;
    this.tvContentFive = tvContentFive;
    this.tvContentFour = tvContentFour;
    this.tvContentOne = tvContentOne;
    this.tvContentThree = tvContentThree;
    this.tvContentTwo = tvContentTwo;
    this.tvOptionalTitle = tvOptionalTitle;
    this.tvTotalWeight = tvTotalWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance bind was given, so adding it to a hierarchy adds
    // every bound field's view with it.
    return this.rootView;
  }

  @NonNull
  public static LayoutTakeHoneyed2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root gets no parent-derived layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeHoneyed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so inflate returns the layout root itself
    // and not the parent.
    View root = inflater.inflate(R.layout.layout_take_honeyed2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; addView is the only place the
      // parent is used beyond supplying layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeHoneyed2Binding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path after the block can report exactly
    // which view was missing.
    int id;
    missingId: {
      // The sequence is alphabetical by id name, so among the tv_content ids "five" is checked
      // before "four" and "one"; if both tv_content_one and tv_content_four are missing,
      // tv_content_four is reported.
      id = R.id.edit_courseNum;
      // A view found with this id but of another type throws ClassCastException here, not the
      // missing-view exception.
      FocusChangeEditText2 editCourseNum = (FocusChangeEditText2) rootView.findViewById(id);
      if (editCourseNum == null) {
        break missingId;
      }

      id = R.id.edit_dailyNum;
      FocusChangeEditText2 editDailyNum = (FocusChangeEditText2) rootView.findViewById(id);
      if (editDailyNum == null) {
        break missingId;
      }

      id = R.id.edit_gramNum;
      FocusChangeEditText2 editGramNum = (FocusChangeEditText2) rootView.findViewById(id);
      if (editGramNum == null) {
        break missingId;
      }

      id = R.id.edit_time;
      FocusChangeEditText2 editTime = (FocusChangeEditText2) rootView.findViewById(id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.tv_content_five;
      TextView tvContentFive = (TextView) rootView.findViewById(id);
      if (tvContentFive == null) {
        break missingId;
      }

      id = R.id.tv_content_four;
      TextView tvContentFour = (TextView) rootView.findViewById(id);
      if (tvContentFour == null) {
        break missingId;
      }

      id = R.id.tv_content_one;
      TextView tvContentOne = (TextView) rootView.findViewById(id);
      if (tvContentOne == null) {
        break missingId;
      }

      id = R.id.tv_content_three;
      TextView tvContentThree = (TextView) rootView.findViewById(id);
      if (tvContentThree == null) {
        break missingId;
      }

      id = R.id.tv_content_two;
      TextView tvContentTwo = (TextView) rootView.findViewById(id);
      if (tvContentTwo == null) {
        break missingId;
      }

      id = R.id.tv_optional_title;
      TextView tvOptionalTitle = (TextView) rootView.findViewById(id);
      if (tvOptionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_weight;
      TextView tvTotalWeight = (TextView) rootView.findViewById(id);
      if (tvTotalWeight == null) {
        break missingId;
      }

      // Runs only after all eleven lookups found a view; a root that is not a ConstraintLayout
      // fails this cast.
      return new LayoutTakeHoneyed2Binding((ConstraintLayout) rootView, editCourseNum, editDailyNum,
          editGramNum, editTime, tvContentFive, tvContentFour, tvContentOne, tvContentThree,
          tvContentTwo, tvOptionalTitle, tvTotalWeight);
    }
    // Only reachable through a break, so id is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
