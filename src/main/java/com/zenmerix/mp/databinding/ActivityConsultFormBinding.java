/*
 * Binds the activity_consult_form layout's views to typed, non-null fields around a RelativeLayout
 * root. Unlike the other views, layoutParent is not looked up by id but taken from the root
 * itself, so layoutParent and consultFormRoot refer to the same object. bind checks four ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.XLToolbar;

public final class ActivityConsultFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout consultFormRoot;

  @NonNull
  public final FrameLayout layoutPage;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final XLToolbar toolbar;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvNextStep;

  public ActivityConsultFormBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutPage, @NonNull RelativeLayout layoutParent,
      @NonNull XLToolbar toolbar, @NonNull TextView tvExit, @NonNull TextView tvNextStep) {
    this.consultFormRoot = rootView;
    this.layoutPage = layoutPage;
    this.layoutParent = layoutParent;
    this.toolbar = toolbar;
    this.tvExit = tvExit;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return consultFormRoot;
  }

  @NonNull
  public static ActivityConsultFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; the addView below attaches the root
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_consult_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultFormBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups can fail here: layout_page, toolbar, tv_exit and tv_next_step, in that order.
    // The first null one exits the block with id set to it, and the parent view can never be the
    // one reported.
    missingId: {
      id = R.id.layout_page;
      FrameLayout layoutPage = (FrameLayout) rootView.findViewById(id);
      if (layoutPage == null) {
        break missingId;
      }

      // The root view itself is the layout_parent view
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.toolbar;
      XLToolbar toolbar = (XLToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = (TextView) rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      // The root argument and layoutParent are the same rootView object, so changes made through
      // either field affect one view.
      return new ActivityConsultFormBinding((RelativeLayout) rootView, layoutPage, layoutParent,
          toolbar, tvExit, tvNextStep);
    }
    // Only a break leads here; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
