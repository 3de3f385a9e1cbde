/*
 * Connects StudentAccountActivity to its layout with Butterknife. The constructor looks up each
 * required view by id and assigns it to the matching public field. It also attaches debounced
 * click listeners that call addCount and setSwitchConsultant, and loads the dimension and strings
 * from resources. unbind reverses the view part: it nulls the view fields and detaches both
 * listeners, and it can run only once per binding.
 */
package com.zenmerix.mvp.activity.subAccount;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.ListViewForScrollView;

public class StudentAccountActivity_ViewBinding implements Unbinder {
    public StudentAccountActivity target;

    /**
     * Kept so unbind can detach the click listeners set on these two views.
     */
    public View addAccountView;
    public View switchConsultantView;

    @UiThread
    public StudentAccountActivity_ViewBinding(StudentAccountActivity target) {
        // With no explicit source, views are looked up from the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentAccountActivity_ViewBinding(final StudentAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_add_account, "field 'tvAddAccount' and method 'addCount'");
        target.tvAddAccount = Utils.castView(view, R.id.tv_add_account, "field 'tvAddAccount'", TextView.class);
        addAccountView = view;
        // Butterknife's DebouncingOnClickListener ignores a second click that arrives before the
        // first has been handled, so a double tap calls addCount once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addCount();
            }
        });
        target.listStudentAccount = Utils.findRequiredViewAsType(source, R.id.list_student_account, "field 'listStudentAccount'", ListViewForScrollView.class);
        target.tvRemainingAccount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainingAccount'", TextView.class);
        target.tvPermissionDesc = Utils.findRequiredViewAsType(source, R.id.tv_permission_desc, "field 'tvPermissionDesc'", TextView.class);
        target.layoutPrimacyPermission = Utils.findRequiredViewAsType(source, R.id.layout_primacy_permission, "field 'layoutPrimacyPermission'", LinearLayout.class);
        target.layoutAdvancePermission = Utils.findRequiredViewAsType(source, R.id.layout_advance_permission, "field 'layoutAdvancePermission'", LinearLayout.class);
        target.tvConsultantName = Utils.findRequiredViewAsType(source, R.id.tv_consultant_name, "field 'tvConsultantName'", TextView.class);
        target.tvConsultantPermission = Utils.findRequiredViewAsType(source, R.id.tv_consultant_permission, "field 'tvConsultantPermission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switch_consultant, "field 'switchConsultant' and method 'setSwitchConsultant'");
        target.switchConsultant = Utils.castView(view, R.id.switch_consultant, "field 'switchConsultant'", TextView.class);
        switchConsultantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so the activity can read its selected state.
                target.setSwitchConsultant(clickedView);
            }
        });
        target.layoutAdviser = Utils.findRequiredViewAsType(source, R.id.layout_adviser, "field 'layoutAdviser'", LinearLayout.class);
        target.layoutStudent = Utils.findRequiredViewAsType(source, R.id.layout_student, "field 'layoutStudent'", LinearLayout.class);

        // Resources come from the source view's context. x13 is read with getDimensionPixelSize,
        // which gives whole pixels for the pixel-unit setTextSize calls.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.x13 = res.getDimensionPixelSize(com.zenmerix.im.R.dimen.x13);
        target.strRemainingAccount = res.getString(R.string.lastCount);
        target.strAddAccount = res.getString(R.string.addAccount);
        target.strAccountFull = res.getString(R.string.accountFull);
        target.strDeletedSuccess = res.getString(R.string.deletedStudentSuccess);
        target.strDialogTitle = res.getString(R.string.dialogTitleStudentDelete);
        target.strSureToDelete = res.getString(R.string.sureToDelete);
        target.strCancel = res.getString(R.string.cancel);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentAccountActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled; x13 and the strings keep their values.
        target.tvAddAccount = null;
        target.listStudentAccount = null;
        target.tvRemainingAccount = null;
        target.tvPermissionDesc = null;
        target.layoutPrimacyPermission = null;
        target.layoutAdvancePermission = null;
        target.tvConsultantName = null;
        target.tvConsultantPermission = null;
        target.switchConsultant = null;
        target.layoutAdviser = null;
        target.layoutStudent = null;

        // Detaching the listeners lets these views drop their references to the activity.
        addAccountView.setOnClickListener(null);
        addAccountView = null;
        switchConsultantView.setOnClickListener(null);
        switchConsultantView = null;
    }
}
