/*
 * Binds an item_line_herb row, exposing its LinearLayout root and the view_line view. inflate
 * inflates the layout, optionally attaches it, and always finishes in bind. bind either returns
 * the binding or throws naming the id it could not find.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds item_line_herb, a row whose divider view_line the adapter hides on the last row.
 */
public final class ItemLineHerbBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class carrying the view_line id satisfies bind without a
   * cast failure.
   */
  @NonNull
  public final View viewLine;

  public ItemLineHerbBinding(@NonNull LinearLayout rootView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineHerbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineHerbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating, so the returned root is the row itself. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_line_herb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineHerbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned first so that the exception built after the block names this view.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemLineHerbBinding((LinearLayout) rootView, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
