/*
 * Connects MpAccDetailActivity's five view fields to its layout and sets them back to null on
 * unbind. The header's total and label views are not bound here, because initHeader looks them up
 * itself.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class MpAccDetailActivity_ViewBinding implements Unbinder {

    public MpAccDetailActivity target;

    @UiThread
    public MpAccDetailActivity_ViewBinding(MpAccDetailActivity target) {
        // With no root view given, lookups start from the decor view, so the content view must
        // already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MpAccDetailActivity_ViewBinding(MpAccDetailActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the view is absent or
        // has another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listIncome = Utils.findRequiredViewAsType(source, R.id.list_income, "field 'listIncome'", RecyclerView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.layoutNone = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layoutNone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MpAccDetailActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.listIncome = null;
        target.tvNone = null;
        target.layoutNone = null;
    }
}
