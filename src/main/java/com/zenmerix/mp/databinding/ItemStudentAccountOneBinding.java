/*
 * Wraps the item_student_account_one layout: a RelativeLayout root holding an ImageView and three
 * TextViews. Both inflate overloads inflate the layout and pass the root to bind. bind resolves
 * img_switch, tv_name, tv_tel and tv_type in that order. The first one that is absent stops
 * binding with a NullPointerException naming its id, so a returned instance has all four fields
 * set.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class ItemStudentAccountOneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvType;

  public ItemStudentAccountOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSwitch, @NonNull TextView tvName, @NonNull TextView tvTel,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.tvName = tvName;
    this.tvTel = tvTel;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentAccountOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentAccountOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_student_account_one, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here would throw, so callers that
      // attach must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentAccountOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_switch;
      ImageView imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      // Each step reassigns id before calling findViewById, keeping it in step with the lookup; if
      // img_switch and tv_name are found but tv_tel is not, id still holds R.id.tv_tel when the
      // block is left.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // All four lookups succeeded; only the cast of rootView to RelativeLayout can still fail
      // here.
      return new ItemStudentAccountOneBinding((RelativeLayout) rootView, imgSwitch, tvName, tvTel,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
