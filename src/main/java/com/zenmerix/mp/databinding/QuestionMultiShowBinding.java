/*
 * Binds the question_multi_show layout: a LinearLayout root holding a SameWidthViewGroup and a
 * NumTextView title. inflate creates the tree and passes it to bind. bind checks both children by
 * id and throws with the first absent one named, so any binding it returns has every field set.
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
import com.zenmerix.mp.views.SameWidthViewGroup;
import com.zenmerix.mvp.widgets.NumTextView;

public final class QuestionMultiShowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SameWidthViewGroup sameGroup;

  @NonNull
  public final NumTextView tvQuestionTitle;

  public QuestionMultiShowBinding(@NonNull LinearLayout rootView,
      @NonNull SameWidthViewGroup sameGroup, @NonNull NumTextView tvQuestionTitle) {
    this.rootView = rootView;
    this.sameGroup = sameGroup;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionMultiShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionMultiShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflation produces matching layout params; the view is
    // attached only if attachToParent asks for it.
    View root = inflater.inflate(R.layout.question_multi_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionMultiShowBinding bind(@NonNull View rootView) {
    int id;
    // sameGroup is checked before tvQuestionTitle, so if both are missing the message names
    // same_group.
    missingId: {
      id = R.id.same_group;
      SameWidthViewGroup sameGroup = rootView.findViewById(id);
      if (sameGroup == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      NumTextView tvQuestionTitle = rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // rootView becomes the root field as it is. Apart from this cast to LinearLayout, bind does
      // not check the root's type.
      return new QuestionMultiShowBinding((LinearLayout) rootView, sameGroup, tvQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
