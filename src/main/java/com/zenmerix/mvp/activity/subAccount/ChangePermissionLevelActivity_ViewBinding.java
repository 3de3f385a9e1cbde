/*
 * Connects ChangePermissionLevelActivity's views to its fields and click handlers in the
 * constructor, and unbind reverses each step. Both level choices call choosePermissions with the
 * clicked view, so the activity tells primary from advanced by that argument. The complete button
 * calls complete. The views that carry listeners are also kept in this object's view fields,
 * because unbind nulls the activity's fields and still has to detach the listeners afterwards.
 */
package com.zenmerix.mvp.activity.subAccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Binds the level choices, the permission lists and the complete button of
 * ChangePermissionLevelActivity; unbind undoes all of them.
 */
public class ChangePermissionLevelActivity_ViewBinding implements Unbinder {
    public ChangePermissionLevelActivity target;
    public View primaryView;
    public View advancedView;
    /**
     * The only reference to the complete button anywhere: the activity gets no field for it, so
     * unbind relies on this one.
     */
    public View completeView;

    @UiThread
    public ChangePermissionLevelActivity_ViewBinding(ChangePermissionLevelActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity; a missing id makes findRequiredView throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePermissionLevelActivity_ViewBinding(final ChangePermissionLevelActivity target, View source) {
        this.target = target;
        View view;
        // The description string appears only in the exception thrown when tv_primary is missing
        // or is the wrong view type.
        view = Utils.findRequiredView(source, R.id.tv_primary, "field 'tvPrimary' and method 'choosePermissions'");
        target.tvPrimary = Utils.castView(view, R.id.tv_primary, "field 'tvPrimary'", TextView.class);
        primaryView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click's re-enable post has run, so a fast double tap calls choosePermissions once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePermissions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_advanced, "field 'tvAdvanced' and method 'choosePermissions'");
        target.tvAdvanced = Utils.castView(view, R.id.tv_advanced, "field 'tvAdvanced'", TextView.class);
        advancedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePermissions(p0);
            }
        });
        // These two layouts get no listener, so unbind only nulls them and keeps no view field for
        // them.
        target.layoutPrimacy = Utils.findRequiredViewAsType(source, R.id.layout_primacy, "field 'layoutPrimacy'", LinearLayout.class);
        target.layoutAdvance = Utils.findRequiredViewAsType(source, R.id.layout_advance, "field 'layoutAdvance'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePermissionLevelActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrimary = null;
        target.tvAdvanced = null;
        target.layoutPrimacy = null;
        target.layoutAdvance = null;

        // Clearing the listeners drops the anonymous handlers that hold the activity, so the views
        // no longer keep it reachable.
        primaryView.setOnClickListener(null);
        primaryView = null;
        advancedView.setOnClickListener(null);
        advancedView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
