package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds activity_pharmacy. flow_layout is the row of setting chips that scroll_view scrolls
 * horizontally.
 */
public final class ActivityPharmacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorPharmacy;

  @NonNull
  public final LinearLayout flowLayout;

  @NonNull
  public final ExpandableListView listType;

  @NonNull
  public final RecyclerView recyclerPharmacy;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvAllReady;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Assigns the arguments directly with no validation; bind is the path that guarantees each one
   * was found under rootView.
   */
  public ActivityPharmacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorPharmacy, @NonNull LinearLayout flowLayout,
      @NonNull ExpandableListView listType, @NonNull RecyclerView recyclerPharmacy,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tvAllReady,
      @NonNull TextView tvArea, @NonNull TextView tvEmpty, @NonNull TextView tvOption,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.errorPharmacy = errorPharmacy;
    this.flowLayout = flowLayout;
    this.listType = listType;
    this.recyclerPharmacy = recyclerPharmacy;
    this.scrollView = scrollView;
    this.tvAllReady = tvAllReady;
    this.tvArea = tvArea;
    this.tvEmpty = tvEmpty;
    this.tvOption = tvOption;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is its own root. It is attached only
    // through addView when attachToParent is true, and in that case a null parent throws.
    View root = inflater.inflate(R.layout.activity_pharmacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPharmacyBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early carries the current id to the error path. For example, with
    // error_pharmacy and flow_layout present but list_type absent, the exception names list_type,
    // and recycler_pharmacy onward is never looked up.
    missingId: {
      id = R.id.error_pharmacy;
      LinearLayout errorPharmacy = rootView.findViewById(id);
      if (errorPharmacy == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      // flow_layout is bound as a plain LinearLayout here, while activity_search_order binds the
      // same id as a FlowLayout. Each bind searches only its own tree, so the shared id does not
      // clash, but the view must match the type expected here or a ClassCastException follows.
      LinearLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.list_type;
      ExpandableListView listType = rootView.findViewById(id);
      if (listType == null) {
        break missingId;
      }

      id = R.id.recycler_pharmacy;
      RecyclerView recyclerPharmacy = rootView.findViewById(id);
      if (recyclerPharmacy == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_all_ready;
      TextView tvAllReady = rootView.findViewById(id);
      if (tvAllReady == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast without a check and must be a LinearLayout.
      return new ActivityPharmacyBinding((LinearLayout) rootView, errorPharmacy, flowLayout,
          listType, recyclerPharmacy, scrollView, tvAllReady, tvArea, tvEmpty, tvOption,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
