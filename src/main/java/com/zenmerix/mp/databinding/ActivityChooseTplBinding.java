/*
 * Binds the views of the activity_choose_tpl layout to typed, non-null fields. Both inflate
 * overloads end in bind, and bind can also take an already inflated root directly. bind looks up
 * nine child views by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a returned instance has every field set.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public final class ActivityChooseTplBinding implements ViewBinding {
  /**
   * The root passed to bind, not found by id; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout chooseTplRoot;

  @NonNull
  public final EmptyResultView emptyView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchBar;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReplace;

  public ActivityChooseTplBinding(@NonNull RelativeLayout rootView, @NonNull EmptyResultView emptyView,
      @NonNull ImageView imgBack, @NonNull RelativeLayout layoutBottom,
      @NonNull LinearLayout layoutTab, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchBar, @NonNull TextView tvJoin, @NonNull TextView tvNext,
      @NonNull TextView tvReplace) {
    this.chooseTplRoot = rootView;
    this.emptyView = emptyView;
    this.imgBack = imgBack;
    this.layoutBottom = layoutBottom;
    this.layoutTab = layoutTab;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.tvJoin = tvJoin;
    this.tvNext = tvNext;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return chooseTplRoot;
  }

  @NonNull
  public static ActivityChooseTplBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params during
    // inflation. Attaching happens below instead, which needs parent to be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_tpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTplBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A null result at any step breaks out of this labeled block and skips the remaining lookups;
    // for example, if tv_join is absent, id ends as R.id.tv_join and tv_next and tv_replace are
    // never searched.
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

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = (RelativeLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = (LinearLayout) rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      TextView searchBar = (TextView) rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = (TextView) rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView tvReplace = (TextView) rootView.findViewById(id);
      if (tvReplace == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout; each
      // view cast above does likewise when the found view has another type.
      return new ActivityChooseTplBinding((RelativeLayout) rootView, emptyView, imgBack,
          layoutBottom, layoutTab, recyclerView, searchBar, tvJoin, tvNext, tvReplace);
    }
    // Reached only through a break; maps the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
