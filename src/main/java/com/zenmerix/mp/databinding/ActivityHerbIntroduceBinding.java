/*
 * Builds a typed holder for activity_herb_introduce: the root LinearLayout plus ten required child
 * views. Either inflate overload inflates the layout and hands the result to bind. bind looks up
 * each view by id in a fixed order and only builds the binding when every lookup succeeds. The
 * instance keeps nothing but these final references, so it stays tied to the one view tree it was
 * made from.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds activity_herb_introduce. layout_introduce_container receives one item_herb_introduce row
 * per entry of the herb's introduction.
 */
public final class ActivityHerbIntroduceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etMethod;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final LinearLayout layoutIntroduceContainer;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDecrease;

  @NonNull
  public final TextView tvHerbTitle;

  @NonNull
  public final TextView tvIncrease;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Stores the views as given without any lookups or checks, so callers that bypass bind must pass
   * views from rootView's own tree.
   */
  public ActivityHerbIntroduceBinding(@NonNull LinearLayout rootView, @NonNull EditText etMethod,
      @NonNull EditText etNum, @NonNull LinearLayout layoutIntroduceContainer,
      @NonNull TextView tvAlert, @NonNull TextView tvComplete, @NonNull TextView tvDecrease,
      @NonNull TextView tvHerbTitle, @NonNull TextView tvIncrease, @NonNull TextView tvType,
      @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.etMethod = etMethod;
    this.etNum = etNum;
    this.layoutIntroduceContainer = layoutIntroduceContainer;
    this.tvAlert = tvAlert;
    this.tvComplete = tvComplete;
    this.tvDecrease = tvDecrease;
    this.tvHerbTitle = tvHerbTitle;
    this.tvIncrease = tvIncrease;
    this.tvType = tvType;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHerbIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHerbIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true makes inflate return the new root rather than
    // the parent, while parent still shapes the root's layout params. The addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_herb_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHerbIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with a single break, and id always holds the id just
    // tried. Only the first missing view is reported: if et_method is found but et_num is not, id
    // is R.id.et_num on exit and the last eight views are never searched.
    missingId: {
      id = R.id.et_method;
      EditText etMethod = rootView.findViewById(id);
      if (etMethod == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.layout_introduce_container;
      LinearLayout layoutIntroduceContainer = rootView.findViewById(id);
      if (layoutIntroduceContainer == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_decrease;
      TextView tvDecrease = rootView.findViewById(id);
      if (tvDecrease == null) {
        break missingId;
      }

      id = R.id.tv_herb_title;
      TextView tvHerbTitle = rootView.findViewById(id);
      if (tvHerbTitle == null) {
        break missingId;
      }

      id = R.id.tv_increase;
      TextView tvIncrease = rootView.findViewById(id);
      if (tvIncrease == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = rootView.findViewById(id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException, not the missing-id error.
      return new ActivityHerbIntroduceBinding((LinearLayout) rootView, etMethod, etNum,
          layoutIntroduceContainer, tvAlert, tvComplete, tvDecrease, tvHerbTitle, tvIncrease,
          tvType, tvUnitPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
