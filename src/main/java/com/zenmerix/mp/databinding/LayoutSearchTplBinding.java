/*
 * Gives typed access to the views of the layout_search_tpl resource: a SearchBar, two FlowLayouts,
 * three LinearLayout sections, a ListView and a clear button. Callers either inflate through
 * inflate, which then binds the new root, or bind an existing tree directly. bind requires all
 * eight children and otherwise throws with the resource name of the first one missing. Unlike the
 * history-template binding, the root here is a LinearLayout, not a RelativeLayout.
 */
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
 * Root of the layout. bind casts it to LinearLayout, so the layout's root element has to be one.
 */
public final class LayoutSearchTplBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnClear;

  /**
   * Declared as the custom FlowLayout from com.zenmerix.mp.widgets. A view with this ID of another
   * class fails at assignment in bind.
   */
  @NonNull
  public final FlowLayout flowCommon;

  @NonNull
  public final FlowLayout flowHistory;

  @NonNull
  public final LinearLayout layoutCommonTpl;

  @NonNull
  public final LinearLayout layoutNoResult;

  @NonNull
  public final LinearLayout layoutSearchHistory;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SearchBar searchBar;

  public LayoutSearchTplBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClear,
      @NonNull FlowLayout flowCommon, @NonNull FlowLayout flowHistory,
      @NonNull LinearLayout layoutCommonTpl, @NonNull LinearLayout layoutNoResult,
      @NonNull LinearLayout layoutSearchHistory, @NonNull ListView listview,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.flowCommon = flowCommon;
    this.flowHistory = flowHistory;
    this.layoutCommonTpl = layoutCommonTpl;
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
  public static LayoutSearchTplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, so bind gets the right
    // tree. Attaching then happens through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_tpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTplBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so a null result breaks out with the ID to
    // report. With btn_clear and listview both absent, btn_clear is reported since it is checked
    // first.
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.flow_common;
      FlowLayout flowCommon = rootView.findViewById(id);
      if (flowCommon == null) {
        break missingId;
      }

      id = R.id.flow_history;
      FlowLayout flowHistory = rootView.findViewById(id);
      if (flowHistory == null) {
        break missingId;
      }

      id = R.id.layout_common_tpl;
      LinearLayout layoutCommonTpl = rootView.findViewById(id);
      if (layoutCommonTpl == null) {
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

      // The ID entry is plain listview, the same spelling as the field, unlike the mixed-case ID
      // in the history-template layout.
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

      // Only reached with all eight views non-null. The LinearLayout cast throws
      // ClassCastException if the root has another type.
      return new LayoutSearchTplBinding((LinearLayout) rootView, btnClear, flowCommon, flowHistory,
          layoutCommonTpl, layoutNoResult, layoutSearchHistory, listview, searchBar);
    }
    // Looks up the readable package:type/entry name of the failing ID for the message. An
    // undefined ID makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
