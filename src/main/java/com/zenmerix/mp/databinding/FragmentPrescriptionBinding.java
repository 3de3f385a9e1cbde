/*
 * Wraps the prescription layout by inflating it, or by taking an already inflated root, then
 * looking up an empty-state view and a ListView by id and keeping them with the root in final
 * fields. Both inflate overloads end in bind, which is the one place that checks that every
 * required view exists before a binding is built.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lollipop.basemodule.databinding.LayoutNoResultBinding;
import com.zenmerix.mp.R;

public final class FragmentPrescriptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LayoutNoResultBinding layoutEmpty;

  @NonNull
  public final ListView listPrescription;

  public FragmentPrescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutNoResultBinding layoutEmpty, @NonNull ListView listPrescription) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.listPrescription = listPrescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout parameters are built for that
    // container, and attaching is left to the next step so the returned view is the layout root
    // rather than the parent. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The view found for layout_empty is not kept as a plain View but handed to
      // LayoutNoResultBinding.bind, and that result is what the layoutEmpty field holds.
      LayoutNoResultBinding binding_layoutEmpty = LayoutNoResultBinding.bind(layoutEmpty);

      id = R.id.list_prescription;
      ListView listPrescription = rootView.findViewById(id);
      if (listPrescription == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, so a root of any other type throws
      // ClassCastException here instead of reaching the constructor.
      return new FragmentPrescriptionBinding((FrameLayout) rootView, binding_layoutEmpty,
          listPrescription);
    }
    // id still holds the lookup that failed, and layout_empty is checked first, so if both views
    // are absent that is the one named; getResourceName returns the full package:type/entry form
    // of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
