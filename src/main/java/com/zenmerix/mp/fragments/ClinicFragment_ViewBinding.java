/*
 * Binds ClinicFragment's four view fields from a layout root and routes taps on the share view to
 * onViewClicked through a debouncing listener; unbind clears the fields and that listener and may
 * run only once.
 */
package com.zenmerix.mp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;

public class ClinicFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second call finds it null and throws IllegalStateException.
     */
    public ClinicFragment target;

    public View viewShareClinic;

    @UiThread
    public ClinicFragment_ViewBinding(final ClinicFragment target, View source) {
        this.target = target;

        View view;
        target.tvClinicDetail = Utils.findRequiredViewAsType(source, R.id.tv_clinic_detail, "field 'tvClinicDetail'", TextView.class);
        target.listviewClinicLeft = Utils.findRequiredViewAsType(source, R.id.listview_clinic_left, "field 'listviewClinicLeft'", ListViewForScrollView.class);
        target.gridviewClinicRight = Utils.findRequiredViewAsType(source, R.id.gridview_clinic_right, "field 'gridviewClinicRight'", GridViewForScrollview.class);
        // One lookup serves both the tvShareClinic field and the click handler; the handler takes
        // no view argument, since this is the only view that calls it.
        view = Utils.findRequiredView(source, R.id.tv_share_clinic, "field 'tvShareClinic' and method 'onViewClicked'");
        target.tvShareClinic = Utils.castView(view, R.id.tv_share_clinic, "field 'tvShareClinic'", TextView.class);
        viewShareClinic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClinicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClinicDetail = null;
        target.listviewClinicLeft = null;
        target.gridviewClinicRight = null;
        target.tvShareClinic = null;

        // Removing the listener drops its hold on the fragment, which the anonymous class keeps
        // through the captured target.
        viewShareClinic.setOnClickListener(null);
        viewShareClinic = null;
    }
}
