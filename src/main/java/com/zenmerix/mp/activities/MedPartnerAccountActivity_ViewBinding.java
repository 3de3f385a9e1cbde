/*
 * Connects MedPartnerAccountActivity's four view fields to the matching views in its layout, and
 * sets them back to null on unbind.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class MedPartnerAccountActivity_ViewBinding implements Unbinder {

    public MedPartnerAccountActivity target;

    @UiThread
    public MedPartnerAccountActivity_ViewBinding(MedPartnerAccountActivity target) {
        // When no root view is given, lookups start from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedPartnerAccountActivity_ViewBinding(MedPartnerAccountActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
        target.layoutNoResult = Utils.findRequiredViewAsType(source, R.id.layout_no_result, "field 'layoutNoResult'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedPartnerAccountActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.listview = null;
        target.tvNoResult = null;
        target.layoutNoResult = null;
    }
}
