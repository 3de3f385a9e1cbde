/*
 * Binds the question_essay_show layout. inflate builds the view tree and hands its root to bind.
 * bind looks up the description TextView and the NumTextView title by id and wraps them, with the
 * root, in a holder whose fields are final. Callers then reach those child views through the
 * fields instead of looking them up again.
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
import com.zenmerix.mvp.widgets.NumTextView;

public final class QuestionEssayShowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionDescrible;

  @NonNull
  public final NumTextView tvQuestionTitle;

  public QuestionEssayShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionDescrible, @NonNull NumTextView tvQuestionTitle) {
    this.rootView = rootView;
    this.tvQuestionDescrible = tvQuestionDescrible;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionEssayShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionEssayShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation create layout params that suit that parent, while false keeps
    // the view detached. If parent is null and attachToParent is true, the parent.addView call
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.question_essay_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionEssayShowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the jump target for failures. Each failed lookup breaks out while id
    // still holds the missing resource id, so the code after the block can name it in the
    // exception.
    missingId: {
      id = R.id.tv_question_describle;
      TextView tvQuestionDescrible = rootView.findViewById(id);
      if (tvQuestionDescrible == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      NumTextView tvQuestionTitle = rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new QuestionEssayShowBinding((LinearLayout) rootView, tvQuestionDescrible,
          tvQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
