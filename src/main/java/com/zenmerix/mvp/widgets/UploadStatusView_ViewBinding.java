/*
 * Fills the resource fields that UploadStatusView binds: four colors, a dimension, two drawables
 * and three strings, all read from the view's context. No views or listeners are bound, so there
 * is nothing to release.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.zenmerix.mp.R;

public class UploadStatusView_ViewBinding implements Unbinder {

    @UiThread
    public UploadStatusView_ViewBinding(UploadStatusView view) {
        // Uses the view's own context, which the other constructors also end up with.
        this(view, view.getContext());
    }

    @UiThread
    public UploadStatusView_ViewBinding(UploadStatusView view, Context context) {
        // ContextCompat resolves colors and drawables against the context's theme on every API
        // level.
        Resources res = context.getResources();
        view.colorWhite = ContextCompat.getColor(context, R.color.white);
        view.colorOrange = ContextCompat.getColor(context, R.color.orange);
        view.colorGreen = ContextCompat.getColor(context, R.color.soft_green);
        view.colorTransparent = ContextCompat.getColor(context, R.color.transparentE6);
        view.x5 = res.getDimensionPixelSize(com.zenmerix.im.R.dimen.x5);
        view.drawableFail = ContextCompat.getDrawable(context, R.drawable.fail_orange);
        view.drawableSuccess = ContextCompat.getDrawable(context, R.drawable.success_green);
        view.strSuccess = res.getString(R.string.contentSuccess);
        view.strFail = res.getString(R.string.contentFail);
        view.strProgress = res.getString(R.string.contentProgress);
    }

    @Deprecated
    @UiThread
    public UploadStatusView_ViewBinding(UploadStatusView view, View source) {
        this(view, source.getContext());
    }

    /**
     * Empty because only resource values were copied; the view's fields keep their values after
     * unbinding.
     */
    @CallSuper
    @Override
    public void unbind() {
    }
}
