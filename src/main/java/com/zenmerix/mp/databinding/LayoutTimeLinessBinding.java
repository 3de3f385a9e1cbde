/*
 * Wraps layout_time_liness in a holder whose root is a RelativeLayout, with two WheelView fields
 * and two text views. bind finds the wheels and texts by id and throws on the first absent one.
 * The inflate overloads create the tree and hand it to bind.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.wheelview.WheelView;

/**
 * Binds layout_time_liness, the hour and minute wheels of the order-time popup.
 */
public final class LayoutTimeLinessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WheelView hour1;

  @NonNull
  public final WheelView sec1;

  @NonNull
  public final TextView txtCancelTime;

  @NonNull
  public final TextView txtSureTime;

  public LayoutTimeLinessBinding(@NonNull RelativeLayout rootView, @NonNull WheelView hour1,
      @NonNull WheelView sec1, @NonNull TextView txtCancelTime, @NonNull TextView txtSureTime) {
    this.rootView = rootView;
    this.hour1 = hour1;
    this.sec1 = sec1;
    this.txtCancelTime = txtCancelTime;
    this.txtSureTime = txtSureTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeLinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeLinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attachToRoot is false, which lets bind
    // cast it to RelativeLayout; a parent, if passed, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.layout_time_liness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeLinessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both wheels must be WheelView instances; a view of another type under hour1 or sec1 makes
      // the assignment throw ClassCastException.
      id = R.id.hour1;
      WheelView hour1 = rootView.findViewById(id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.sec1;
      WheelView sec1 = rootView.findViewById(id);
      if (sec1 == null) {
        break missingId;
      }

      id = R.id.txt_cancel_time;
      TextView txtCancelTime = rootView.findViewById(id);
      if (txtCancelTime == null) {
        break missingId;
      }

      id = R.id.txt_sure_time;
      TextView txtSureTime = rootView.findViewById(id);
      if (txtSureTime == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if bind was given a root of
      // another type, even though every child was found.
      return new LayoutTimeLinessBinding((RelativeLayout) rootView, hour1, sec1, txtCancelTime,
          txtSureTime);
    }
    // id holds the lookup that failed, e.g. txt_cancel_time when both wheels are present but that
    // text view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
