/*
 * Binds the item_qus_choice layout, whose root is itself a QuestionMultipleEditView and which has
 * no child views to look up, so bind only checks the root and casts it.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.function.inquiry.customView.QuestionMultipleEditView;

public final class ItemQusChoiceBinding implements ViewBinding {
  @NonNull
  public final QuestionMultipleEditView rootView;

  public ItemQusChoiceBinding(@NonNull QuestionMultipleEditView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QuestionMultipleEditView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQusChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQusChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for that container; addView then
    // attaches it only on request.
    View root = inflater.inflate(R.layout.item_qus_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQusChoiceBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, because there are no child lookups that would fail on it
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a QuestionMultipleEditView, or this cast throws
    // ClassCastException.
    return new ItemQusChoiceBinding((QuestionMultipleEditView) rootView);
  }
}
