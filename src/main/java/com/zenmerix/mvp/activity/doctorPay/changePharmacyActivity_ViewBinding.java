/*
 * Binds changePharmacyActivity. It finds the pharmacy list and the title view, sends debounced
 * clicks on the back icon to onclick(), and loads four strings from resources into the activity's
 * fields. unbind clears the two view fields and the back listener; the string fields keep their
 * values.
 */
package com.zenmerix.mvp.activity.doctorPay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class changePharmacyActivity_ViewBinding implements Unbinder {

    public changePharmacyActivity target;

    /**
     * Kept so unbind can remove the back icon's listener.
     */
    public View imgBackView;

    @UiThread
    public changePharmacyActivity_ViewBinding(changePharmacyActivity target) {
        // Uses the activity's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public changePharmacyActivity_ViewBinding(final changePharmacyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is of another type.
        target.listChoosePharmacy = Utils.findRequiredViewAsType(source, R.id.list_choose_pharmacy, "field 'listChoosePharmacy'", ListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onclick'");
        imgBackView = view;
        // The debouncing listener suppresses rapid repeat taps, so the back icon triggers finish
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick();
            }
        });

        // Strings are read through the source view's context, so they match that context's current
        // resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strChoosePharmacy = res.getString(R.string.titleChangePharmacy);
        target.strPharmacyTypeGranule = res.getString(R.string.pharmacyTypeGranule);
        target.strPharmacyTypeHerb = res.getString(R.string.pharmacyTypeHerb);
        target.strAlreadyInTheList = res.getString(R.string.alreadyInTheList);
    }

    @Override
    @CallSuper
    public void unbind() {
        changePharmacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of acting on cleared fields.
        this.target = null;

        target.listChoosePharmacy = null;
        target.tvTitle = null;


        // Removing the listener stops later clicks from reaching an activity that is no longer
        // bound.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

    }
}
