/*
 * Maps activity_tpl_search onto seven typed child fields plus its root; inflate builds the tree
 * and bind finds each child by id. bind either returns a binding with every view present or throws
 * a NullPointerException naming the first absent id in lookup order, and the binding then only
 * holds final references.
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
import widgets.EmptyResultView;
import widgets.SearchBar;

/**
 * Binds activity_tpl_search: search bar, result list, empty view and the bottom bar with the join,
 * replace and next buttons.
 */
public final class ActivityTplSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyResultView emptyView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReplace;

  public ActivityTplSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyResultView emptyView, @NonNull LinearLayout layoutBottom,
      @NonNull RecyclerView recyclerView, @NonNull SearchBar searchBar, @NonNull TextView tvJoin,
      @NonNull TextView tvNext, @NonNull TextView tvReplace) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.tvJoin = tvJoin;
    this.tvNext = tvNext;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTplSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTplSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; attaching happens next through
    // addView, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tpl_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Since bind follows the attach, a layout lacking a view still leaves its root added to parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityTplSearchBinding bind(@NonNull View rootView) {
    // Set before every findViewById call, so a break out of the labeled block leaves id at the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyResultView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Last of the seven lookups; reaching the return below means every one of them found its
      // view.
      id = R.id.tv_replace;
      TextView tvReplace = rootView.findViewById(id);
      if (tvReplace == null) {
        break missingId;
      }

      return new ActivityTplSearchBinding((LinearLayout) rootView, emptyView, layoutBottom,
          recyclerView, searchBar, tvJoin, tvNext, tvReplace);
    }
    // Example: with tv_next absent, the lookups for empty_view through tv_join pass, and the break
    // leaves id equal to R.id.tv_next. The message then carries its full resource name, and
    // tv_replace is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
