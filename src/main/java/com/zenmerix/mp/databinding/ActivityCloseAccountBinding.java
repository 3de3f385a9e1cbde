/*
 * Binds the activity_close_account layout's views to non-null fields around its RelativeLayout
 * root. The inflate overloads delegate to bind, which looks up five ids in order and throws a
 * NullPointerException naming the first one it does not find.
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
import com.zenmerix.mvp.widgets.XLToolbar;

public final class ActivityCloseAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout closeAccountRoot;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final XLToolbar toolbar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCloseNot;

  @NonNull
  public final TextView tvTitle;

  public ActivityCloseAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBtn, @NonNull XLToolbar toolbar, @NonNull TextView tvClose,
      @NonNull TextView tvCloseNot, @NonNull TextView tvTitle) {
    this.closeAccountRoot = rootView;
    this.layoutBtn = layoutBtn;
    this.toolbar = toolbar;
    this.tvClose = tvClose;
    this.tvCloseNot = tvCloseNot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return closeAccountRoot;
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent lend layout params without attaching. The addView below
    // attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, which is the one reported when a lookup fails.
    int id;
    // Lookups run in the order layout_btn, toolbar, tv_close, tv_close_not, tv_title. A missing
    // tv_close, say, stops the search there, so the later views are never checked.
    missingId: {
      id = R.id.layout_btn;
      LinearLayout layoutBtn = (LinearLayout) rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XLToolbar toolbar = (XLToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_close_not;
      TextView tvCloseNot = (TextView) rootView.findViewById(id);
      if (tvCloseNot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityCloseAccountBinding((RelativeLayout) rootView, layoutBtn, toolbar, tvClose,
          tvCloseNot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
