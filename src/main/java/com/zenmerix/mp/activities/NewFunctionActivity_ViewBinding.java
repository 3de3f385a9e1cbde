/*
 * Connects NewFunctionActivity's pager, dot group and goto button to its layout, and sets them
 * back to null on unbind.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class NewFunctionActivity_ViewBinding implements Unbinder {

    public NewFunctionActivity target;

    @UiThread
    public NewFunctionActivity_ViewBinding(NewFunctionActivity target) {
        // Lookups start from the decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFunctionActivity_ViewBinding(NewFunctionActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is missing or has the
        // wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.tvGotoFunction = Utils.findRequiredViewAsType(source, R.id.tv_goto_function, "field 'tvGotoFunction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFunctionActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.radioGroup = null;
        target.tvGotoFunction = null;
    }
}
