/*
 * Gives typed access to the views of the layout_search_history_tpl resource: two alternative
 * LinearLayout panels, a ListView, a SearchBar and two TextViews. inflate always hands the new
 * root to bind. bind resolves the six children in a fixed order and throws an exception naming the
 * first one it cannot find. The object only holds references to these views.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

import widgets.SearchBar;

public final class LayoutSearchHistoryTplBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so this layout's root element must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutNoTemplate;

  @NonNull
  public final LinearLayout layoutTemplate;

  @NonNull
  public final ListView listViewTemplate;

  /**
   * Its type comes from the widgets package, so a view under search_bar that is not this SearchBar
   * class fails when the lookup result is assigned, before any null check.
   */
  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNoTemplate;

  public LayoutSearchHistoryTplBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutNoTemplate, @NonNull LinearLayout layoutTemplate,
      @NonNull ListView listViewTemplate, @NonNull SearchBar searchBar, @NonNull TextView tvNext,
      @NonNull TextView tvNoTemplate) {
    this.rootView = rootView;
    this.layoutNoTemplate = layoutNoTemplate;
    this.layoutTemplate = layoutTemplate;
    this.listViewTemplate = listViewTemplate;
    this.searchBar = searchBar;
    this.tvNext = tvNext;
    this.tvNoTemplate = tvNoTemplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryTplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root for bind. The manual
    // addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_history_tpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryTplBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id still set to its ID. If both layout_template and
    // tv_next were missing, only layout_template would be named, because it is looked up first.
    missingId: {
      id = R.id.layout_no_template;
      LinearLayout layoutNoTemplate = rootView.findViewById(id);
      if (layoutNoTemplate == null) {
        break missingId;
      }

      id = R.id.layout_template;
      LinearLayout layoutTemplate = rootView.findViewById(id);
      if (layoutTemplate == null) {
        break missingId;
      }

      // This resource ID mixes case, and lookups need the exact entry name that R defines.
      id = R.id.listView_template;
      ListView listViewTemplate = rootView.findViewById(id);
      if (listViewTemplate == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_no_template;
      TextView tvNoTemplate = rootView.findViewById(id);
      if (tvNoTemplate == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new LayoutSearchHistoryTplBinding((RelativeLayout) rootView, layoutNoTemplate,
          layoutTemplate, listViewTemplate, searchBar, tvNext, tvNoTemplate);
    }
    // Converts the failing numeric ID to its package:type/entry name for the message. An ID
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
