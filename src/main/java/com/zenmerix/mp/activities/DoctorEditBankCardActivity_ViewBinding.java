/*
 * Copies the countDownCode and againGetCode string resources into the activity's two @BindString
 * fields, reading them from the Resources of the given Context. The View constructor uses that
 * view's context. No views or listeners are bound, so unbind has nothing to release.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenmerix.mp.R;

public class DoctorEditBankCardActivity_ViewBinding implements Unbinder {

    @UiThread
    public DoctorEditBankCardActivity_ViewBinding(DoctorEditBankCardActivity target) {
        this(target, target);
    }

    @UiThread
    public DoctorEditBankCardActivity_ViewBinding(DoctorEditBankCardActivity target, Context context) {
        Resources res = context.getResources();
        target.strCountDownCode = res.getString(R.string.countDownCode);
        target.strAgainGetCode = res.getString(R.string.againGetCode);
    }

    @Deprecated
    @UiThread
    public DoctorEditBankCardActivity_ViewBinding(DoctorEditBankCardActivity target, View source) {
        this(target, source.getContext());
    }

    @CallSuper
    @Override
    public void unbind() {
    }

}
