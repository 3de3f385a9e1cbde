/*
 * Connects the student add screen's views, listeners and strings to the fields of
 * StudentAddActivity, and undoes that on unbind. The constructor looks up each required view by id
 * under the given root, casts it and assigns it to the matching target field. It attaches a text
 * watcher to the phone field and click listeners to the complete, primary and advanced views, each
 * forwarding to a handler on the activity. It also copies eleven string resources into the target.
 * The views that carry listeners are kept in fields so unbind can detach them later; unbind works
 * once, and a second call throws.
 */
package com.zenmerix.mvp.activity.subAccount;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.VerificationCodeView;

public class StudentAddActivity_ViewBinding implements Unbinder {
    public StudentAddActivity target;
    /**
     * These references are kept only so unbind can remove the watcher and click listeners from the
     * same views.
     */
    public View telView;
    public TextWatcher telTextWatcher;
    public View completeView;
    public View primaryView;
    public View advancedView;

    @UiThread
    public StudentAddActivity_ViewBinding(StudentAddActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set for the required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentAddActivity_ViewBinding(final StudentAddActivity target, View source) {
        this.target = target;
        target.edStudentName = Utils.findRequiredViewAsType(source, R.id.ed_student_name, "field 'edStudentName'", EditText.class);
        View view;
        // The phone view is found once and then cast, because the same view instance also receives
        // the text watcher.
        view = Utils.findRequiredView(source, R.id.ed_student_tel, "field 'edStudentTel' and method 'telTextChanged'");
        target.edStudentTel = Utils.castView(view, R.id.ed_student_tel, "field 'edStudentTel'", EditText.class);
        telView = view;
        // Only onTextChanged forwards, passing the new text to telTextChanged; the other two
        // callbacks do nothing.
        telTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.telTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(telTextWatcher);
        target.edVerificationCode = Utils.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'edVerificationCode'", EditText.class);
        target.tvGetVerification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tvGetVerification'", VerificationCodeView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'complete'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        completeView = view;
        // DebouncingOnClickListener filters rapid repeat clicks and forwards the rest to doClick,
        // which here calls complete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_primary, "field 'tvPrimary' and method 'choosePermissions'");
        target.tvPrimary = Utils.castView(view, R.id.tv_primary, "field 'tvPrimary'", TextView.class);
        primaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both permission views share choosePermissions, which switches on the clicked
                // view's id.
                target.choosePermissions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_advanced, "field 'tvAdvanced' and method 'choosePermissions'");
        target.tvAdvanced = Utils.castView(view, R.id.tv_advanced, "field 'tvAdvanced'", TextView.class);
        advancedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePermissions(p0);
            }
        });
        target.layoutPrimacy = Utils.findRequiredViewAsType(source, R.id.layout_primacy, "field 'layoutPrimacy'", LinearLayout.class);
        target.layoutAdvance = Utils.findRequiredViewAsType(source, R.id.layout_advance, "field 'layoutAdvance'", LinearLayout.class);
        // The string resources are read through the root view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strAddSuccess = res.getString(R.string.addStudentAccountSuccess);
        target.toastVerificationCodeStudent = res.getString(R.string.toastVerificationCodeStudent);
        target.titleAuthorization = res.getString(R.string.titleAuthorization);
        target.noAuthorization = res.getString(R.string.noAuthorization);
        target.sureAuthorization = res.getString(R.string.sureAuthorization);
        target.noSave = res.getString(R.string.noSave);
        target.saveExit = res.getString(R.string.saveExit);
        target.saveOrNot = res.getString(R.string.saveOrNot);
        target.hintStudentName = res.getString(R.string.hintStudentName);
        target.hintStudentTel = res.getString(R.string.hintStudentTel);
        target.hintVerificationCode = res.getString(R.string.hintVerificationCode);
    }

    @CallSuper
    @Override
    public void unbind() {
        StudentAddActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the target reference first, then nulls every bound view field on the local copy.
        this.target = null;
        target.edStudentName = null;
        target.edStudentTel = null;
        target.edVerificationCode = null;
        target.tvGetVerification = null;
        target.tvComplete = null;
        target.tvPrimary = null;
        target.tvAdvanced = null;
        target.layoutPrimacy = null;
        target.layoutAdvance = null;
        ((TextView) telView).removeTextChangedListener(telTextWatcher);
        telTextWatcher = null;
        telView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        primaryView.setOnClickListener(null);
        primaryView = null;
        advancedView.setOnClickListener(null);
        advancedView = null;
    }
}
