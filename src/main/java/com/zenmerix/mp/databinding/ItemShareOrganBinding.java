/*
 * Wraps the item_share_organ layout, whose LinearLayout root holds a single TextView. Inflation
 * goes through inflate, which delegates to bind. bind finds the text view, and if it is absent,
 * converts the id to its resource name for the exception message.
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

public final class ItemShareOrganBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOrganName;

  public ItemShareOrganBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrganName) {
    this.rootView = rootView;
    this.tvOrganName = tvOrganName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareOrganBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_organ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareOrganBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_organ_name;
      TextView tvOrganName = rootView.findViewById(id);
      if (tvOrganName == null) {
        break missingId;
      }

      // findViewById has succeeded, so the only remaining failure is the cast, which throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemShareOrganBinding((LinearLayout) rootView, tvOrganName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
