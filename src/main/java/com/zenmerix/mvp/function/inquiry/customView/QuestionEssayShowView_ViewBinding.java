package com.zenmerix.mvp.function.inquiry.customView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.NumTextView;

/**
 * Binds QuestionEssayShowView's title and description fields to views found in the source. unbind
 * nulls both fields, and it fails if it is called a second time.
 */
public class QuestionEssayShowView_ViewBinding implements Unbinder {

  public QuestionEssayShowView target;

  @UiThread
  public QuestionEssayShowView_ViewBinding(QuestionEssayShowView target) {
    // The view is its own layout root, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public QuestionEssayShowView_ViewBinding(QuestionEssayShowView target, View source) {
    this.target = target;

    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", NumTextView.class);
    target.tvQuestionDescrible = Utils.findRequiredViewAsType(source, R.id.tv_question_describle, "field 'tvQuestionDescrible'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionEssayShowView target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionDescrible = null;
  }
}
