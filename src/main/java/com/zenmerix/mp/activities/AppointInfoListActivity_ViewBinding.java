/*
 * Binds layoutList of AppointInfoListActivity through ButterKnife and clears it again in unbind.
 * The one-argument constructor looks the view up in the window's decor view.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class AppointInfoListActivity_ViewBinding implements Unbinder {
    public AppointInfoListActivity target;

    @UiThread
    public AppointInfoListActivity_ViewBinding(AppointInfoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointInfoListActivity_ViewBinding(AppointInfoListActivity target, View source) {
        this.target = target;

        // Throws when R.id.layout_list is missing or is not a LinearLayout, naming the field in
        // the message.
        target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointInfoListActivity target = this.target;
        // A repeated unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutList = null;
    }
}
