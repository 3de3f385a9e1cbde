/*
 * Wires OrderPaidFragment's annotated fields to the views of its inflated layout and to resources,
 * and undoes the view part on unbind. The constructor looks up each view by id with a required,
 * typed lookup, then reads the color and two strings through the source view's context. unbind
 * clears the view fields and drops the target, so it can run only once.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;

public class OrderPaidFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards, which is how a repeated unbind is detected.
     */
    public OrderPaidFragment target;

    @UiThread
    public OrderPaidFragment_ViewBinding(OrderPaidFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the quoted field when the id is
        // missing from the layout or the view has another type, so layout and field types must
        // stay in step.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollview.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.tvPharmacyName = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_name, "field 'tvPharmacyName'", TextView.class);
        target.tvDoctorPaid = Utils.findRequiredViewAsType(source, R.id.tv_doctor_paid, "field 'tvDoctorPaid'", TextView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvOpenExpress = Utils.findRequiredViewAsType(source, R.id.tv_open_express, "field 'tvOpenExpress'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TextView.class);
        target.layoutAllFee = Utils.findRequiredViewAsType(source, R.id.layout_all_fee, "field 'layoutAllFee'", LinearLayout.class);
        target.tvOpenPresc = Utils.findRequiredViewAsType(source, R.id.tv_open_presc, "field 'tvOpenPresc'", TextView.class);
        target.tvCodeMsg = Utils.findRequiredViewAsType(source, R.id.tv_code_msg, "field 'tvCodeMsg'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);

        // Resources come from the layout's own context, so the color and strings resolve with the
        // same configuration the views were inflated with.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.orange = ContextCompat.getColor(context, R.color.main_color_orange);
        target.strClinicFee = res.getString(R.string.clinicFee);
        target.strClinicTips = res.getString(R.string.clinicTips);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderPaidFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later call fail at the check above.
        this.target = null;

        // Only view fields are cleared; orange and the two strings are plain values and keep their
        // values.
        target.gridView = null;
        target.scrollView = null;
        target.tvPharmacyName = null;
        target.tvDoctorPaid = null;
        target.tvReceiver = null;
        target.tvOpenExpress = null;
        target.flowLayout = null;
        target.layoutAllFee = null;
        target.tvOpenPresc = null;
        target.tvCodeMsg = null;
        target.tvPhone = null;
        target.listView = null;
    }
}
