/*
 * A ButterKnife binder that fills NumTextView's colorSG and colorCG fields from colour resources
 * resolved against a context. It keeps no references after construction, so unbind has nothing to
 * release.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.zenmerix.mp.R;

public class NumTextView_ViewBinding implements Unbinder {

    @UiThread
    public NumTextView_ViewBinding(NumTextView target) {
        this(target, target.getContext());
    }

    /**
     * ContextCompat resolves each colour against the given context's theme where the platform
     * supports it.
     */
    @UiThread
    public NumTextView_ViewBinding(NumTextView target, Context context) {
        target.colorSG = ContextCompat.getColor(context, R.color
                .slate_grey);
        target.colorCG = ContextCompat.getColor(context, com.zenmerix.im.R.color
                .cool_grey);
    }

    @Deprecated
    @UiThread
    public NumTextView_ViewBinding(NumTextView target, View source) {
        this(target, source.getContext());
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
