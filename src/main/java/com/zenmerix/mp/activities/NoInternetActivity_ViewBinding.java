/*
 * Connects NoInternetActivity's back button field to its layout, and sets it back to null on
 * unbind.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class NoInternetActivity_ViewBinding implements Unbinder {

    public NoInternetActivity target;

    @UiThread
    public NoInternetActivity_ViewBinding(NoInternetActivity target) {
        // Lookups start from the window's decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoInternetActivity_ViewBinding(NoInternetActivity target, View source) {
        this.target = target;

        // Fails with an exception naming imgBack if the id is missing or isn't an ImageButton.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoInternetActivity target = this.target;
        // Clearing target before the field makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
    }
}
