/*
 * Binds act_drug_storage to typed fields. inflate creates the layout and passes it to bind. bind
 * looks up nine children by id and returns a binding only when every one is found, and getRoot
 * returns the LinearLayout root. The first missing child ends the search, and its id's resource
 * name goes into a NullPointerException.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;
import widgets.SearchBar;

/**
 * Binds act_drug_storage. flowlayout is the single row of department chips and flow_all the
 * expanded list of all departments.
 */
public final class ActDrugStorageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowAll;

  @NonNull
  public final LinearLayout flowlayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutExpand;

  @NonNull
  public final RecyclerView rcFunc;

  @NonNull
  public final ListView rcList;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView tvCollapse;

  /**
   * The constructor only stores references and checks nothing, so the null guarantee comes from
   * bind.
   */
  public ActDrugStorageBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flowAll,
      @NonNull LinearLayout flowlayout, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutExpand,
      @NonNull RecyclerView rcFunc, @NonNull ListView rcList, @NonNull SearchBar searchBar,
      @NonNull TextView tvCollapse) {
    this.rootView = rootView;
    this.flowAll = flowAll;
    this.flowlayout = flowlayout;
    this.imgBack = imgBack;
    this.layoutEmpty = layoutEmpty;
    this.layoutExpand = layoutExpand;
    this.rcFunc = rcFunc;
    this.rcList = rcList;
    this.searchBar = searchBar;
    this.tvCollapse = tvCollapse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDrugStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDrugStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is left to addView. If attachToParent is true with a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_drug_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDrugStorageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.flow_all;
      FlowLayout flowAll = rootView.findViewById(id);
      if (flowAll == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      LinearLayout flowlayout = rootView.findViewById(id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_expand;
      LinearLayout layoutExpand = rootView.findViewById(id);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.id.rc_func;
      RecyclerView rcFunc = rootView.findViewById(id);
      if (rcFunc == null) {
        break missingId;
      }

      id = R.id.rc_list;
      ListView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_collapse;
      TextView tvCollapse = rootView.findViewById(id);
      if (tvCollapse == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root throws ClassCastException
      // here, after all lookups have passed.
      return new ActDrugStorageBinding((LinearLayout) rootView, flowAll, flowlayout, imgBack,
          layoutEmpty, layoutExpand, rcFunc, rcList, searchBar, tvCollapse);
    }
    // Example: without rc_list, id still holds R.id.rc_list, and the message ends with its name in
    // package:id/rc_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
