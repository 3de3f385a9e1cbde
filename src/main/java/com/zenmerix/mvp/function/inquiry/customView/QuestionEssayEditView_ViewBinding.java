/*
 * Binds QuestionEssayEditView to its layout. The constructor finds each required child view in
 * source and stores it in the target's fields. Four action views also get debouncing listeners
 * that forward to target.onClick. Three strings are loaded from the source's resources. unbind
 * nulls the target's view fields, removes the four listeners and drops this binding's references.
 * After that, any second call fails.
 */
package com.zenmerix.mvp.function.inquiry.customView;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class QuestionEssayEditView_ViewBinding implements Unbinder {

  public QuestionEssayEditView target;

  public View viewMoveUp;

  public View viewMoveDown;

  public View viewEdit;

  public View viewDelete;

  @UiThread
  public QuestionEssayEditView_ViewBinding(QuestionEssayEditView target) {
    // The view is its own layout root, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public QuestionEssayEditView_ViewBinding(final QuestionEssayEditView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the message names the field that
    // failed.
    target.tvNumType = Utils.findRequiredViewAsType(source, R.id.tv_num_type, "field 'tvNumType'", TextView.class);
    target.tvQusTitle = Utils.findRequiredViewAsType(source, R.id.tv_qus_title, "field 'tvQusTitle'", TextView.class);
    target.tvQuestionDescrible = Utils.findRequiredViewAsType(source, R.id.tv_question_describle, "field 'tvQuestionDescrible'", TextView.class);
    // The clickable views are also kept in this binding's own fields so unbind can detach their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.tv_qus_move_up, "field 'tvQusMoveUp' and method 'onClick'");
    target.tvQusMoveUp = Utils.castView(view, R.id.tv_qus_move_up, "field 'tvQusMoveUp'", TextView.class);
    viewMoveUp = view;
    // Suppresses rapid repeated taps before forwarding the click to the view's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qus_move_down, "field 'tvQusMoveDown' and method 'onClick'");
    target.tvQusMoveDown = Utils.castView(view, R.id.tv_qus_move_down, "field 'tvQusMoveDown'", TextView.class);
    viewMoveDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qus_edit, "field 'tvQusEdit' and method 'onClick'");
    target.tvQusEdit = Utils.castView(view, R.id.tv_qus_edit, "field 'tvQusEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qus_delete, "field 'tvQusDelete' and method 'onClick'");
    target.tvQusDelete = Utils.castView(view, R.id.tv_qus_delete, "field 'tvQusDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDemo = Utils.findRequiredViewAsType(source, R.id.tv_demo, "field 'tvDemo'", TextView.class);

    // Strings come from the source's context, so they follow its current configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strNumAndType = res.getString(R.string.qusNumAndType);
    target.strDemoNoOption = res.getString(R.string.demoNoOption);
    target.strQusEssay = res.getString(R.string.qusEssay);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionEssayEditView target = this.target;
    // A second unbind fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumType = null;
    target.tvQusTitle = null;
    target.tvQuestionDescrible = null;
    target.tvQusMoveUp = null;
    target.tvQusMoveDown = null;
    target.tvQusEdit = null;
    target.tvQusDelete = null;
    target.tvDemo = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the target.
    viewMoveUp.setOnClickListener(null);
    viewMoveUp = null;
    viewMoveDown.setOnClickListener(null);
    viewMoveDown = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
