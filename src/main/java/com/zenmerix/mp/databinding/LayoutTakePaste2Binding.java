/*
 * Binds the layout_take_paste2 layout to final fields for its LinearLayout root and fourteen views
 * under it: three FocusChangeEditText2 inputs, a FlowLayout, a RecyclerView and nine TextViews.
 * inflate inflates that layout without attaching, adds it to the parent only on request, and then
 * calls bind with the new root. bind walks a fixed list of ids, keeps the current one in a local,
 * and leaves a labeled block at the first absent view. Reaching the end of that block builds the
 * binding, and leaving it early produces a NullPointerException naming the missing id. The fields
 * never change after construction, so a binding always points at the tree it was built from.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;

public final class LayoutTakePaste2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FocusChangeEditText2 editCourseNum;

  @NonNull
  public final FocusChangeEditText2 editDailyNum;

  @NonNull
  public final FocusChangeEditText2 editGramNum;

  @NonNull
  public final FlowLayout flowAccessories;

  @NonNull
  public final RecyclerView rcPackage;

  @NonNull
  public final TextView tvAccessoriesWarning;

  @NonNull
  public final TextView tvAddAccessories;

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
   * Copies each argument into its final field with no validation; the presence checks live in
   * bind.
   */
  public LayoutTakePaste2Binding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText2 editCourseNum, @NonNull FocusChangeEditText2 editDailyNum,
      @NonNull FocusChangeEditText2 editGramNum, @NonNull FlowLayout flowAccessories,
      @NonNull RecyclerView rcPackage, @NonNull TextView tvAccessoriesWarning,
      @NonNull TextView tvAddAccessories, @NonNull TextView tvContentFive,
      @NonNull TextView tvContentFour, @NonNull TextView tvContentOne,
      @NonNull TextView tvContentThree, @NonNull TextView tvContentTwo,
      @NonNull TextView tvOptionalTitle, @NonNull TextView tvTotalWeight) {
    this.rootView = rootView;
    this.editCourseNum = editCourseNum;
    this.editDailyNum = editDailyNum;
    this.editGramNum = editGramNum;
    this.flowAccessories = flowAccessories;
    this.rcPackage = rcPackage;
    this.tvAccessoriesWarning = tvAccessoriesWarning;
    this.tvAddAccessories = tvAddAccessories;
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
  public LinearLayout getRoot() {
    // Returns the root bind received; this is the view to add to a hierarchy or return from a
    // fragment's onCreateView.
    return this.rootView;
  }

  @NonNull
  public static LayoutTakePaste2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout_ attributes are not resolved against one and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakePaste2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which bind needs in order to
    // search beneath it.
    View root = inflater.inflate(R.layout.layout_take_paste2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakePaste2Binding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it identifies the first view that could not be found.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so flow_accessories is checked
      // before rc_package; if both are missing, only flow_accessories appears in the message.
      id = R.id.edit_courseNum;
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

      id = R.id.flow_accessories;
      // A view with this id that is not a FlowLayout fails the cast with ClassCastException before
      // any null check runs.
      FlowLayout flowAccessories = (FlowLayout) rootView.findViewById(id);
      if (flowAccessories == null) {
        break missingId;
      }

      id = R.id.rc_package;
      // The same rule applies to the RecyclerView: a wrong type throws on the cast, and only a
      // truly absent view takes the break.
      RecyclerView rcPackage = (RecyclerView) rootView.findViewById(id);
      if (rcPackage == null) {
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

      // The tv_content ids are checked in the order five, four, one, three, two, which follows
      // their names and not their numeric sense.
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

      // Runs only after all fourteen lookups succeed; the cast requires the root passed to bind to
      // be a LinearLayout.
      return new LayoutTakePaste2Binding((LinearLayout) rootView, editCourseNum, editDailyNum,
          editGramNum, flowAccessories, rcPackage, tvAccessoriesWarning, tvAddAccessories,
          tvContentFive, tvContentFour, tvContentOne, tvContentThree, tvContentTwo, tvOptionalTitle,
          tvTotalWeight);
    }
    // getResourceName turns the remembered int id into its resource name, for example one ending
    // in id/rc_package when the RecyclerView was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
