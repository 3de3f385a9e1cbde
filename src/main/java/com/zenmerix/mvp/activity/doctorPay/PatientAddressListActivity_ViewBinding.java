/*
 * Connects PatientAddressListActivity's views. The constructor finds the swipe list and the
 * add-address row under the source view, stores the list in the activity's field, and sends
 * debounced clicks on the row to target.click(). unbind undoes both. The one-argument constructor
 * uses the activity's decor view as the search root.
 */
package com.zenmerix.mvp.activity.doctorPay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.SwipeListView;

public class PatientAddressListActivity_ViewBinding implements Unbinder {
    public PatientAddressListActivity target;

    /**
     * Kept so unbind can remove the row's click listener.
     */
    public View layoutAddAddressView;

    @UiThread
    public PatientAddressListActivity_ViewBinding(PatientAddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientAddressListActivity_ViewBinding(final PatientAddressListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another view type, so a layout
        // without these ids fails when binding rather than later.
        target.swipeListPatientAddress = Utils.findRequiredViewAsType(source, R.id.swipeList_patientAddress, "field 'swipeListPatientAddress'", SwipeListView.class);
        view = Utils.findRequiredView(source, R.id.layout_add_address, "method 'click'");
        layoutAddAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientAddressListActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeListPatientAddress = null;

        layoutAddAddressView.setOnClickListener(null);
        layoutAddAddressView = null;
    }
}
