/*
 * Gives typed access to the item_qus_essay layout, whose whole tree is represented by its root, a
 * QuestionEssayEditView; with no child fields, bind does no id lookups.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.function.inquiry.customView.QuestionEssayEditView;

public final class ItemQusEssayBinding implements ViewBinding {
  @NonNull
  public final QuestionEssayEditView rootView;

  public ItemQusEssayBinding(@NonNull QuestionEssayEditView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QuestionEssayEditView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQusEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQusEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, and attaching is done separately so it happens only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_qus_essay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQusEssayBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than QuestionEssayEditView makes this cast throw ClassCastException.
    return new ItemQusEssayBinding((QuestionEssayEditView) rootView);
  }
}
