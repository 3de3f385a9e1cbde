/*
 * Binds the radius_16_orange_sg_same_width layout. inflate creates its LinearLayout root
 * containing a tv_content TextView, and bind locates that TextView and stores it and the root in
 * final fields.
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

public final class Radius16OrangeSgSameWidthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  public Radius16OrangeSgSameWidthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Radius16OrangeSgSameWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Radius16OrangeSgSameWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent's
    // type. If attachToParent is true and parent is null, the addView call fails.
    View root = inflater.inflate(R.layout.radius_16_orange_sg_same_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Radius16OrangeSgSameWidthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_content is missing, id keeps this value and the message after the block names it.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The binding holds references, not copies, so reading or changing tvContent acts on the
      // live view inside rootView.
      return new Radius16OrangeSgSameWidthBinding((LinearLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
