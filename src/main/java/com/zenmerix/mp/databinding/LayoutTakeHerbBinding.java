/*
 * Binds the views of the layout_take_herb layout to typed final fields, so callers reach its three
 * FocusChangeEditText inputs, the layout_special container and four TextViews without looking them
 * up again. Both inflate overloads inflate that layout and pass its root to bind. bind looks up
 * every required id under the root and either builds the binding or throws, naming the first id it
 * could not find. getRoot returns the same LinearLayout that bind received, so the binding and all
 * its fields belong to one view tree.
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

public final class LayoutTakeHerbBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FocusChangeEditText editDailyNum;

  @NonNull
  public final FocusChangeEditText editTime;

  @NonNull
  public final FocusChangeEditText editTotalNum;

  @NonNull
  public final LinearLayout layoutSpecial;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvSpecialPrompt;

  @NonNull
  public final TextView tvSpecialUsage;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views exactly as given with no checks; only bind verifies that each one exists
   * under the root.
   */
  public LayoutTakeHerbBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText editDailyNum, @NonNull FocusChangeEditText editTime,
      @NonNull FocusChangeEditText editTotalNum, @NonNull LinearLayout layoutSpecial,
      @NonNull TextView tvDaily, @NonNull TextView tvSpecialPrompt, @NonNull TextView tvSpecialUsage,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.editDailyNum = editDailyNum;
    this.editTime = editTime;
    this.editTotalNum = editTotalNum;
    this.layoutSpecial = layoutSpecial;
    this.tvDaily = tvDaily;
    this.tvSpecialPrompt = tvSpecialPrompt;
    this.tvSpecialUsage = tvSpecialUsage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutTakeHerbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeHerbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the returned View is the layout's own root, which bind needs,
    // rather than the parent; the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_take_herb, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeHerbBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the block is left with id still set, and
    // that value names the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if both tv_daily and tv_time
      // are absent, only tv_daily is reported.
      id = R.id.edit_dailyNum;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // class fails the cast with ClassCastException instead of the missing-view error.
      FocusChangeEditText editDailyNum = (FocusChangeEditText) rootView.findViewById(id);
      if (editDailyNum == null) {
        break missingId;
      }

      id = R.id.edit_time;
      FocusChangeEditText editTime = (FocusChangeEditText) rootView.findViewById(id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.edit_totalNum;
      FocusChangeEditText editTotalNum = (FocusChangeEditText) rootView.findViewById(id);
      if (editTotalNum == null) {
        break missingId;
      }

      id = R.id.layout_special;
      LinearLayout layoutSpecial = (LinearLayout) rootView.findViewById(id);
      if (layoutSpecial == null) {
        break missingId;
      }

      id = R.id.tv_daily;
      TextView tvDaily = (TextView) rootView.findViewById(id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tv_special_prompt;
      TextView tvSpecialPrompt = (TextView) rootView.findViewById(id);
      if (tvSpecialPrompt == null) {
        break missingId;
      }

      id = R.id.tv_special_usage;
      TextView tvSpecialUsage = (TextView) rootView.findViewById(id);
      if (tvSpecialUsage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast also requires the root itself to be
      // a LinearLayout.
      return new LayoutTakeHerbBinding((LinearLayout) rootView, editDailyNum, editTime,
          editTotalNum, layoutSpecial, tvDaily, tvSpecialPrompt, tvSpecialUsage, tvTime);
    }
    // Turns the int id into its resource name, for example one ending in id/edit_time when
    // editTime was absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
