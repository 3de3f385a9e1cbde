/*
 * Copies the two strings that VerificationCodeView binds, the retry label and the countdown
 * format, from the view's context into its fields. Only resources are bound, so unbind has nothing
 * to release.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenmerix.mp.R;

public class VerificationCodeView_ViewBinding implements Unbinder {

    @UiThread
    public VerificationCodeView_ViewBinding(VerificationCodeView view) {
        // Resolves the strings with the view's own context.
        this(view, view.getContext());
    }

    @UiThread
    public VerificationCodeView_ViewBinding(VerificationCodeView view, Context context) {
        Resources res = context.getResources();
        view.strCountDownCode = res.getString(R.string.countDownCodeTwo);
        view.strAgainGetCode = res.getString(R.string.getVerificationCode);
    }

    @Deprecated
    @UiThread
    public VerificationCodeView_ViewBinding(VerificationCodeView view, View source) {
        this(view, source.getContext());
    }

    @CallSuper
    @Override
    public void unbind() {
    }
}
