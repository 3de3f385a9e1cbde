/*
 * Binds the question_multi_edit layout, whose LinearLayout root holds a SameWidthViewGroup and
 * seven TextViews. Both inflate overloads create the tree from R.layout.question_multi_edit and
 * end in bind. bind is also the entry point for a view tree that already exists. It resolves every
 * child by id in a fixed order and builds the binding only when all eight are present, so a
 * returned holder never has a null field.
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
import com.zenmerix.mp.views.SameWidthViewGroup;

public final class QuestionMultiEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SameWidthViewGroup sameGroup;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvNumType;

  @NonNull
  public final TextView tvQusDelete;

  @NonNull
  public final TextView tvQusEdit;

  @NonNull
  public final TextView tvQusMoveDown;

  @NonNull
  public final TextView tvQusMoveUp;

  @NonNull
  public final TextView tvQusTitle;

  public QuestionMultiEditBinding(@NonNull LinearLayout rootView,
      @NonNull SameWidthViewGroup sameGroup, @NonNull TextView tvDemo, @NonNull TextView tvNumType,
      @NonNull TextView tvQusDelete, @NonNull TextView tvQusEdit, @NonNull TextView tvQusMoveDown,
      @NonNull TextView tvQusMoveUp, @NonNull TextView tvQusTitle) {
    this.rootView = rootView;
    this.sameGroup = sameGroup;
    this.tvDemo = tvDemo;
    this.tvNumType = tvNumType;
    this.tvQusDelete = tvQusDelete;
    this.tvQusEdit = tvQusEdit;
    this.tvQusMoveDown = tvQusMoveDown;
    this.tvQusMoveUp = tvQusMoveUp;
    this.tvQusTitle = tvQusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionMultiEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached anywhere; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionMultiEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_multi_edit, parent, false);
    // Attaching is done with addView rather than by the inflater so that bind always receives the
    // inflated root. Passing true to inflate would return the parent instead, and bind would then
    // cast and search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionMultiEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order. If, say, tv_qus_edit is absent, id is left at
    // R.id.tv_qus_edit when the block is exited, and tv_qus_move_down, tv_qus_move_up and
    // tv_qus_title are never looked up.
    missingId: {
      id = R.id.same_group;
      SameWidthViewGroup sameGroup = rootView.findViewById(id);
      if (sameGroup == null) {
        break missingId;
      }

      id = R.id.tv_demo;
      TextView tvDemo = rootView.findViewById(id);
      if (tvDemo == null) {
        break missingId;
      }

      id = R.id.tv_num_type;
      TextView tvNumType = rootView.findViewById(id);
      if (tvNumType == null) {
        break missingId;
      }

      id = R.id.tv_qus_delete;
      TextView tvQusDelete = rootView.findViewById(id);
      if (tvQusDelete == null) {
        break missingId;
      }

      id = R.id.tv_qus_edit;
      TextView tvQusEdit = rootView.findViewById(id);
      if (tvQusEdit == null) {
        break missingId;
      }

      id = R.id.tv_qus_move_down;
      TextView tvQusMoveDown = rootView.findViewById(id);
      if (tvQusMoveDown == null) {
        break missingId;
      }

      id = R.id.tv_qus_move_up;
      TextView tvQusMoveUp = rootView.findViewById(id);
      if (tvQusMoveUp == null) {
        break missingId;
      }

      id = R.id.tv_qus_title;
      TextView tvQusTitle = rootView.findViewById(id);
      if (tvQusTitle == null) {
        break missingId;
      }

      return new QuestionMultiEditBinding((LinearLayout) rootView, sameGroup, tvDemo, tvNumType,
          tvQusDelete, tvQusEdit, tvQusMoveDown, tvQusMoveUp, tvQusTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception is a NullPointerException even though the cause is a missing child view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
