/*
 * Connects a QuestionMultipleEditView to its inflated layout. The constructor finds each annotated
 * view by id, casts it to the field's type and assigns it. It also routes the four action buttons
 * to the view's onClick through debouncing listeners and loads the four strings from the source
 * view's resources. unbind undoes this by nulling the target's view fields and detaching the
 * listeners, and it works only once per binding.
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
import com.zenmerix.mp.views.SameWidthViewGroup;

public class QuestionMultipleEditView_ViewBinding implements Unbinder {
    public QuestionMultipleEditView target;
    /**
     * These four views are kept so that unbind can remove the click listeners it set on them.
     */
    public View viewMoveUp;
    public View viewMoveDown;
    public View viewEdit;
    public View viewDelete;

    @UiThread
    public QuestionMultipleEditView_ViewBinding(QuestionMultipleEditView target) {
        // Uses the view itself as the root to search for ids, which fits a view that inflated its
        // layout into itself.
        this(target, target);
    }

    @UiThread
    public QuestionMultipleEditView_ViewBinding(final QuestionMultipleEditView target, View source) {
        this.target = target;

        // Throws if the id is absent or has another type, and the description string names the
        // field in the error message.
        target.tvNumType = Utils.findRequiredViewAsType(source, R.id.tv_num_type, "field 'tvNumType'", TextView.class);
        target.tvQusTitle = Utils.findRequiredViewAsType(source, R.id.tv_qus_title, "field 'tvQusTitle'", TextView.class);
        target.groupOptions = Utils.findRequiredViewAsType(source, R.id.same_group, "field 'groupOptions'", SameWidthViewGroup.class);
        // The view is found and cast in two steps because the uncast View is also needed to attach
        // the listener and to keep it for unbind.
        viewMoveUp = Utils.findRequiredView(source, R.id.tv_qus_move_up, "field 'tvQusMoveUp' and method 'onClick'");
        target.tvQusMoveUp = Utils.castView(viewMoveUp, R.id.tv_qus_move_up, "field 'tvQusMoveUp'", TextView.class);
        // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap does not,
        // for example, move the question twice.
        viewMoveUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewMoveDown = Utils.findRequiredView(source, R.id.tv_qus_move_down, "field 'tvQusMoveDown' and method 'onClick'");
        target.tvQusMoveDown = Utils.castView(viewMoveDown, R.id.tv_qus_move_down, "field 'tvQusMoveDown'", TextView.class);
        viewMoveDown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewEdit = Utils.findRequiredView(source, R.id.tv_qus_edit, "field 'tvQusEdit' and method 'onClick'");
        target.tvQusEdit = Utils.castView(viewEdit, R.id.tv_qus_edit, "field 'tvQusEdit'", TextView.class);
        viewEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewDelete = Utils.findRequiredView(source, R.id.tv_qus_delete, "field 'tvQusDelete' and method 'onClick'");
        target.tvQusDelete = Utils.castView(viewDelete, R.id.tv_qus_delete, "field 'tvQusDelete'", TextView.class);
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDemo = Utils.findRequiredViewAsType(source, R.id.tv_demo, "field 'tvDemo'", TextView.class);
        // The strings come from the source view's context, so they follow that context's locale
        // and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();

        target.strNumAndType = res.getString(R.string.qusNumAndType);
        target.strDemoNoOption = res.getString(R.string.demoNoOption);
        target.strQusRadio = res.getString(R.string.qusRadio);
        target.strQusMulti = res.getString(R.string.qusMulti);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionMultipleEditView target = this.target;
        // Clearing target first makes any second unbind fail here, before it touches fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumType = null;
        target.tvQusTitle = null;
        target.groupOptions = null;
        target.tvQusMoveUp = null;
        target.tvQusMoveDown = null;
        target.tvQusEdit = null;
        target.tvQusDelete = null;
        target.tvDemo = null;

        // Detaching the listeners drops their references to the target, which the anonymous
        // listener classes capture.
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
