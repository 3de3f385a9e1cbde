/*
 * Binds the seven views of one day row in the appointment schedule list onto the fields of an
 * AppointRightAdapter.ViewHolder, and clears them again on unbind. The constructor looks each view
 * up by id in the inflated row and casts it to the field's type.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class AppointRightAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private AppointRightAdapter.ViewHolder target;

    /**
     * Each findRequiredViewAsType call fails with an exception naming the field if the row layout
     * lacks the id or holds a view of another type, so layout and holder must change together.
     */
    @UiThread
    public AppointRightAdapter$ViewHolder_ViewBinding(AppointRightAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvStatusM = Utils.findRequiredViewAsType(source, R.id.tv_status_m, "field 'tvStatusM'", TextView.class);
        target.layoutMorning = Utils.findRequiredViewAsType(source, R.id.layout_morning, "field 'layoutMorning'", LinearLayout.class);
        target.tvStatusN = Utils.findRequiredViewAsType(source, R.id.tv_status_n, "field 'tvStatusN'", TextView.class);
        target.layoutNoon = Utils.findRequiredViewAsType(source, R.id.layout_noon, "field 'layoutNoon'", LinearLayout.class);
        target.tvStatusE = Utils.findRequiredViewAsType(source, R.id.tv_status_e, "field 'tvStatusE'", TextView.class);
        target.layoutEvening = Utils.findRequiredViewAsType(source, R.id.layout_evening, "field 'layoutEvening'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointRightAdapter.ViewHolder target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before nulling the holder's fields, so the holder no
        // longer keeps the row's views reachable.
        this.target = null;

        target.tvDate = null;
        target.tvStatusM = null;
        target.layoutMorning = null;
        target.tvStatusN = null;
        target.layoutNoon = null;
        target.tvStatusE = null;
        target.layoutEvening = null;
    }
}
