/*
 * Binds the fragment_followup layout, whose root view is itself the list. Both fields therefore
 * point to one ListViewForScrollView, and bind needs no child lookups.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.ListViewForScrollView;

public final class FragmentFollowupBinding implements ViewBinding {
  @NonNull
  public final ListViewForScrollView rootView;

  @NonNull
  public final ListViewForScrollView listService;

  public FragmentFollowupBinding(@NonNull ListViewForScrollView rootView,
      @NonNull ListViewForScrollView listService) {
    this.rootView = rootView;
    this.listService = listService;
  }

  @Override
  @NonNull
  public ListViewForScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_followup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowupBinding bind(@NonNull View rootView) {
    // The check runs even though the parameter is annotated, so passing null fails with the
    // message "rootView" and not at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is done; the root is cast directly, and a root of another class throws
    // ClassCastException here.
    ListViewForScrollView listService = (ListViewForScrollView) rootView;

    return new FragmentFollowupBinding((ListViewForScrollView) rootView, listService);
  }
}
