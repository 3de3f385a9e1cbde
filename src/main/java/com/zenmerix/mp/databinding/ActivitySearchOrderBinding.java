package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;
import widgets.SearchBar;

/**
 * Binds activity_search_order. flow_layout holds one chip per stored search inside
 * layout_search_history.
 */
public final class ActivitySearchOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout layoutNoResult;

  @NonNull
  public final LinearLayout layoutSearchHistory;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SearchBar searchBar;

  public ActivitySearchOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClear,
      @NonNull FlowLayout flowLayout, @NonNull LinearLayout layoutNoResult,
      @NonNull LinearLayout layoutSearchHistory, @NonNull ListView listview,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.flowLayout = flowLayout;
    this.layoutNoResult = layoutNoResult;
    this.layoutSearchHistory = layoutSearchHistory;
    this.listview = listview;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching happens afterwards
    // through addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break hands that id to the error path. For example,
    // with btn_clear present but flow_layout absent, the message names flow_layout and the last
    // four views are not searched.
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      // The view under flow_layout must be a FlowLayout here; activity_pharmacy binds the same id
      // as a LinearLayout, and a type mismatch throws ClassCastException rather than the
      // missing-id error.
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      LinearLayout layoutNoResult = rootView.findViewById(id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_search_history;
      LinearLayout layoutSearchHistory = rootView.findViewById(id);
      if (layoutSearchHistory == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayout.
      return new ActivitySearchOrderBinding((LinearLayout) rootView, btnClear, flowLayout,
          layoutNoResult, layoutSearchHistory, listview, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
