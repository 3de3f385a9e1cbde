/*
 * Connects the cancel and OK buttons of AgreementWebViewActivity to its onViewClicked method and
 * disconnects them in unbind. Both buttons use ButterKnife's DebouncingOnClickListener, which
 * drops a click that comes right after another one, so a fast double tap calls onViewClicked only
 * once. The view references are kept so that unbind can remove the listeners.
 */
package com.zenmerix.mp.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class AgreementWebViewActivity_ViewBinding implements Unbinder {
    public AgreementWebViewActivity target;

    public View cancelButtonView;
    public View okButtonView;

    @UiThread
    public AgreementWebViewActivity_ViewBinding(AgreementWebViewActivity target) {
        // With no source view given, ids are looked up in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementWebViewActivity_ViewBinding(final AgreementWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and its message names
        // the method in this description string.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementWebViewActivity target = this.target;
        // A second unbind throws because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
