/*
 * Gives typed access to the five child views of activity_tpl_list and its LinearLayout root.
 * inflate builds the tree and passes it to bind, which checks each id in turn and either builds
 * the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.XLToolbar;
import widgets.EmptyResultView;
import widgets.SearchBar;

/**
 * Binds activity_tpl_list. layout_tab receives one horizontally scrolled row of tabs per tab level.
 */
public final class ActivityTplListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyResultView emptyView;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final ListView listTemplate;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final XLToolbar toolbar;

  public ActivityTplListBinding(@NonNull LinearLayout rootView, @NonNull EmptyResultView emptyView,
      @NonNull LinearLayout layoutTab, @NonNull ListView listTemplate, @NonNull SearchBar searchBar,
      @NonNull XLToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutTab = layoutTab;
    this.listTemplate = listTemplate;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTplListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTplListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only shapes the root's layout
    // params; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tpl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTplListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind only locates views and changes none of their state, so whether the empty view or the
      // list is visible stays as the layout sets it.
      id = R.id.empty_view;
      EmptyResultView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.list_template;
      ListView listTemplate = rootView.findViewById(id);
      if (listTemplate == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XLToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // after all five lookups have succeeded.
      return new ActivityTplListBinding((LinearLayout) rootView, emptyView, layoutTab, listTemplate,
          searchBar, toolbar);
    }
    // id still holds the value set just before the failed lookup; for example, if search_bar is
    // absent, the message ends with its package:id/search_bar name, and toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
