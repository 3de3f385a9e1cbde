/*
 * Binds the item_clinic_tv layout, whose root is itself a single TextView, so bind does no id
 * lookups at all.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class ItemClinicTvBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvItem;

  public ItemClinicTvBinding(@NonNull TextView rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClinicTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only provides LayoutParams. It adds the view
    // afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_clinic_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicTvBinding bind(@NonNull View rootView) {
    // The null check is explicit because no findViewById call would otherwise reject a null root
    // with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItem and rootView refer to the same object. Both casts throw ClassCastException if the
    // root is not a TextView.
    TextView tvItem = (TextView) rootView;

    return new ItemClinicTvBinding((TextView) rootView, tvItem);
  }
}
