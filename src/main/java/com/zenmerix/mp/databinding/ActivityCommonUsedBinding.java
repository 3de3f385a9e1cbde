/*
 * Binds the views of the activity_common_used layout to typed, non-null fields around a
 * LinearLayout root. The inflate overloads create the view tree and pass it to bind, which looks
 * up nine ids in a fixed order and throws a NullPointerException naming the first one not found,
 * so every field of a returned instance is set.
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

public final class ActivityCommonUsedBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, not found by id; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout commonUsedRoot;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutNoTemplate;

  @NonNull
  public final LinearLayout layoutTemplate;

  @NonNull
  public final ListView listViewTemplate;

  /**
   * Typed as a RelativeLayout container here, so the search_bar id must belong to a RelativeLayout
   * in this layout or bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TextView tvChangeType;

  @NonNull
  public final TextView tvNoTemplate;

  @NonNull
  public final TextView tvSearchTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityCommonUsedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutNoTemplate, @NonNull LinearLayout layoutTemplate,
      @NonNull ListView listViewTemplate, @NonNull RelativeLayout searchBar,
      @NonNull TextView tvChangeType, @NonNull TextView tvNoTemplate,
      @NonNull TextView tvSearchTitle, @NonNull TextView tvTitle) {
    this.commonUsedRoot = rootView;
    this.imgBack = imgBack;
    this.layoutNoTemplate = layoutNoTemplate;
    this.layoutTemplate = layoutTemplate;
    this.listViewTemplate = listViewTemplate;
    this.searchBar = searchBar;
    this.tvChangeType = tvChangeType;
    this.tvNoTemplate = tvNoTemplate;
    this.tvSearchTitle = tvSearchTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return commonUsedRoot;
  }

  @NonNull
  public static ActivityCommonUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params. Attachment happens in the addView below,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_common_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonUsedBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so a failure message names exactly the view that was
    // absent.
    int id;
    // Each step breaks out of this block on a null result; with listView_template missing, id
    // stays R.id.listView_template and the five lookups after it never run.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_no_template;
      LinearLayout layoutNoTemplate = (LinearLayout) rootView.findViewById(id);
      if (layoutNoTemplate == null) {
        break missingId;
      }

      id = R.id.layout_template;
      LinearLayout layoutTemplate = (LinearLayout) rootView.findViewById(id);
      if (layoutTemplate == null) {
        break missingId;
      }

      id = R.id.listView_template;
      ListView listViewTemplate = (ListView) rootView.findViewById(id);
      if (listViewTemplate == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = (RelativeLayout) rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_change_type;
      TextView tvChangeType = (TextView) rootView.findViewById(id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.tv_no_template;
      TextView tvNoTemplate = (TextView) rootView.findViewById(id);
      if (tvNoTemplate == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = (TextView) rootView.findViewById(id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityCommonUsedBinding((LinearLayout) rootView, imgBack, layoutNoTemplate,
          layoutTemplate, listViewTemplate, searchBar, tvChangeType, tvNoTemplate, tvSearchTitle,
          tvTitle);
    }
    // Reached only via a break; converts the numeric id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
