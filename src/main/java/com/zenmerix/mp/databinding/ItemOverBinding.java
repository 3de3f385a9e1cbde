/*
 * Binds an item_over row: a LinearLayout root and its tv_over text. Both inflate paths call bind.
 * bind either yields the binding or throws with the name of the id whose view was not found.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds item_over, one text per row.
 */
public final class ItemOverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOver;

  public ItemOverBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOver) {
    this.rootView = rootView;
    this.tvOver = tvOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent-derived layout params are
    // set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false keeps the returned view as the row root. The manual addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before the lookup so the failure message after the block can name it.
      id = R.id.tv_over;
      TextView tvOver = rootView.findViewById(id);
      if (tvOver == null) {
        break missingId;
      }

      return new ItemOverBinding((LinearLayout) rootView, tvOver);
    }
    // Reached only through the break, when tv_over was absent. getResourceName gives its full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
