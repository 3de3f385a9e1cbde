/*
 * Binds activity_edit_herb_tcmpp to ten typed fields plus the root. bind takes activityEditHerb
 * straight from the root, then finds nine children by id in field order. It leaves at the first
 * one missing, and that id's resource name goes into a NullPointerException. inflate only creates
 * the view and delegates to bind, then attaches it to parent if asked. rootView and
 * activityEditHerb end up as the same LinearLayout.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import widgets.EmptyResultView;

/**
 * Binds activity_edit_herb_tcmpp. The top bar is not part of this layout: TopTcmppNewBinding is
 * inflated into toolbar at run time.
 */
public final class ActivityEditHerbTcmppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView whenever the binding comes from bind.
   */
  @NonNull
  public final LinearLayout activityEditHerb;

  @NonNull
  public final EditText editInputHerb;

  @NonNull
  public final EmptyResultView layoutEmpty;

  @NonNull
  public final LinearLayout layoutHerbContains;

  @NonNull
  public final ListView listSuggestion;

  @NonNull
  public final RelativeLayout relativeHerb;

  @NonNull
  public final ScrollView scrollViewHerb;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvGoStock;

  @NonNull
  public final TextView tvNoFound;

  /**
   * The constructor only stores references. Called directly, it does not check that
   * activityEditHerb is rootView.
   */
  public ActivityEditHerbTcmppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityEditHerb, @NonNull EditText editInputHerb,
      @NonNull EmptyResultView layoutEmpty, @NonNull LinearLayout layoutHerbContains,
      @NonNull ListView listSuggestion, @NonNull RelativeLayout relativeHerb,
      @NonNull ScrollView scrollViewHerb, @NonNull FrameLayout toolbar, @NonNull TextView tvGoStock,
      @NonNull TextView tvNoFound) {
    this.rootView = rootView;
    this.activityEditHerb = activityEditHerb;
    this.editInputHerb = editInputHerb;
    this.layoutEmpty = layoutEmpty;
    this.layoutHerbContains = layoutHerbContains;
    this.listSuggestion = listSuggestion;
    this.relativeHerb = relativeHerb;
    this.scrollViewHerb = scrollViewHerb;
    this.toolbar = toolbar;
    this.tvGoStock = tvGoStock;
    this.tvNoFound = tvNoFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditHerbTcmppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditHerbTcmppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then bound, so bind receives the layout root
    // whether or not a parent is given.
    View root = inflater.inflate(R.layout.activity_edit_herb_tcmpp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditHerbTcmppBinding bind(@NonNull View rootView) {
    int id;
    // The root cast below comes before any lookup, so a non-LinearLayout root throws
    // ClassCastException first. Each failed lookup then jumps out of this block with id set.
    missingId: {
      // activity_edit_herb is the root's own id, so the root is used directly instead of being
      // searched for.
      LinearLayout activityEditHerb = (LinearLayout) rootView;

      // If several views are missing, only the first in this order is reported.
      id = R.id.edit_input_herb;
      EditText editInputHerb = rootView.findViewById(id);
      if (editInputHerb == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // The assignment casts to EmptyResultView, so another class under layout_empty throws
      // ClassCastException rather than the missing-view error.
      EmptyResultView layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_herb_contains;
      LinearLayout layoutHerbContains = rootView.findViewById(id);
      if (layoutHerbContains == null) {
        break missingId;
      }

      id = R.id.list_suggestion;
      ListView listSuggestion = rootView.findViewById(id);
      if (listSuggestion == null) {
        break missingId;
      }

      id = R.id.relative_herb;
      RelativeLayout relativeHerb = rootView.findViewById(id);
      if (relativeHerb == null) {
        break missingId;
      }

      id = R.id.scroll_view_herb;
      ScrollView scrollViewHerb = rootView.findViewById(id);
      if (scrollViewHerb == null) {
        break missingId;
      }

      // toolbar is only a container here; the activity inflates top_tcmpp_new into it.
      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_go_stock;
      TextView tvGoStock = rootView.findViewById(id);
      if (tvGoStock == null) {
        break missingId;
      }

      id = R.id.tv_no_found;
      TextView tvNoFound = rootView.findViewById(id);
      if (tvNoFound == null) {
        break missingId;
      }

      // This repeats the cast already made for activityEditHerb, so it cannot fail here.
      return new ActivityEditHerbTcmppBinding((LinearLayout) rootView, activityEditHerb,
          editInputHerb, layoutEmpty, layoutHerbContains, listSuggestion, relativeHerb,
          scrollViewHerb, toolbar, tvGoStock, tvNoFound);
    }
    // Example: if tv_no_found is missing, the eight earlier lookups succeed and id stays
    // R.id.tv_no_found. That name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
