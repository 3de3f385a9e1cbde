/*
 * Binds the activity_choose_tpl_edit layout's views to typed, non-null fields, keeping the
 * RelativeLayout root itself as chooseTplEditRoot. Both inflate overloads finish in bind, which
 * checks five ids in order and throws a NullPointerException naming the first absent one, so no
 * instance is built with a missing view.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public final class ActivityChooseTplEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout chooseTplEditRoot;

  @NonNull
  public final EmptyResultView emptyView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView searchBar;

  public ActivityChooseTplEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyResultView emptyView, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutTab, @NonNull ListView listView, @NonNull TextView searchBar) {
    this.chooseTplEditRoot = rootView;
    this.emptyView = emptyView;
    this.imgBack = imgBack;
    this.layoutTab = layoutTab;
    this.listView = listView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return chooseTplEditRoot;
  }

  @NonNull
  public static ActivityChooseTplEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTplEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. The explicit addView
    // below does the attaching, so passing true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_tpl_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTplEditBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the constructor call with id still naming that view; if
    // listView is missing, search_bar is not checked at all.
    missingId: {
      id = R.id.empty_view;
      EmptyResultView emptyView = (EmptyResultView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = (LinearLayout) rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      TextView searchBar = (TextView) rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a RelativeLayout; otherwise a
      // ClassCastException is thrown rather than the missing-id error.
      return new ActivityChooseTplEditBinding((RelativeLayout) rootView, emptyView, imgBack,
          layoutTab, listView, searchBar);
    }
    // getResourceName gives the package-qualified name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
