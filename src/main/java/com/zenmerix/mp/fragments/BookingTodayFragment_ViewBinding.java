/*
 * Wires BookingTodayFragment's annotated fields and click handlers to the views found under a
 * layout root, and later clears them. The constructor looks up each required view and casts it to
 * its field's type. For the four clickable views it also installs a debouncing listener that
 * forwards to the fragment's onclick. It keeps those four views so that unbind can remove their
 * listeners, and unbind also nulls every bound field.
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

public class BookingTodayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then finds null and throws.
     */
    public BookingTodayFragment target;

    /**
     * Kept only so unbind can detach listeners; the share and list views have no field in the
     * fragment.
     */
    public View viewLeftMonth;
    public View viewRightMonth;
    public View viewShareClinic;
    public View viewAppointList;

    @UiThread
    public BookingTodayFragment_ViewBinding(final BookingTodayFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with the given field description when the view is missing or
        // has another type.
        target.tvHospitals = Utils.findRequiredViewAsType(source, R.id.tv_hospitals, "field 'tvHospitals'", TextView.class);
        target.listViewScheduleLeft = Utils.findRequiredViewAsType(source, R.id.listview_schedule_left, "field 'listViewScheduleLeft'", ListViewForScrollView.class);
        target.gridViewScheduleRight = Utils.findRequiredViewAsType(source, R.id.gridview_schedule_right, "field 'gridViewScheduleRight'", GridViewForScrollview.class);
        target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
        // Each month label is both stored in a fragment field and given a click listener, so a
        // single lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_left_month, "field 'tvLeftMonth' and method 'onclick'");
        target.tvLeftMonth = Utils.castView(view, R.id.tv_left_month, "field 'tvLeftMonth'", TextView.class);
        viewLeftMonth = view;
        // The debouncing listener drops further taps until the main loop runs again. Calls to
        // performClick from bindResult also pass through here, and the tapped view's id picks the
        // branch in onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_month, "field 'tvRightMonth' and method 'onclick'");
        target.tvRightMonth = Utils.castView(view, R.id.tv_right_month, "field 'tvRightMonth'", TextView.class);
        viewRightMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.viewSign = Utils.findRequiredView(source, R.id.view_sign, "field 'viewSign'");
        view = Utils.findRequiredView(source, R.id.tv_share_clinic, "method 'onclick'");
        viewShareClinic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_appoint_list, "method 'onclick'");
        viewAppointList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fields are nulled before the listeners are removed; afterwards every bound view
        // field of the fragment is null.
        BookingTodayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHospitals = null;
        target.listViewScheduleLeft = null;
        target.gridViewScheduleRight = null;
        target.tvCurrentMonth = null;
        target.tvLeftMonth = null;
        target.tvRightMonth = null;
        target.viewSign = null;

        viewLeftMonth.setOnClickListener(null);
        viewLeftMonth = null;
        viewRightMonth.setOnClickListener(null);
        viewRightMonth = null;
        viewShareClinic.setOnClickListener(null);
        viewShareClinic = null;
        viewAppointList.setOnClickListener(null);
        viewAppointList = null;
    }
}
