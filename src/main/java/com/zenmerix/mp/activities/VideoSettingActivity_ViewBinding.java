/*
 * Connects VideoSettingActivity's fields and its single click method to the inflated views, and
 * disconnects them on unbind. Each of the five clickable views gets a debounced listener that
 * passes the tapped view to onViewClicked, which branches on its id. Two views without handlers
 * are only found and cast into fields. The views carrying listeners are kept here so that unbind
 * can detach them after nulling the activity's fields, and unbind may be called only once.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.GridViewForScrollview;

public class VideoSettingActivity_ViewBinding implements Unbinder {
    public VideoSettingActivity target;

    /**
     * These saved views exist only so unbind can remove their listeners.
     */
    public View leftMonthView;

    public View midMonthView;

    public View rightMonthView;

    public View priceSettingView;

    public View backView;

    @UiThread
    public VideoSettingActivity_ViewBinding(VideoSettingActivity target) {
        // Searches from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoSettingActivity_ViewBinding(final VideoSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is missing from the layout, so binding fails
        // immediately.
        view = Utils.findRequiredView(source, R.id.tv_left_month, "field 'tvLeftMonth' and method 'onViewClicked'");
        target.tvLeftMonth = Utils.castView(view, R.id.tv_left_month, "field 'tvLeftMonth'", TextView.class);
        leftMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so onViewClicked can branch on its id; the same
                // method serves all five listeners.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mid_month, "field 'tvMidMonth' and method 'onViewClicked'");
        target.tvMidMonth = Utils.castView(view, R.id.tv_mid_month, "field 'tvMidMonth'", TextView.class);
        midMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_month, "field 'tvRightMonth' and method 'onViewClicked'");
        target.tvRightMonth = Utils.castView(view, R.id.tv_right_month, "field 'tvRightMonth'", TextView.class);
        rightMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollview.class);
        target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_price_setting, "field 'layoutPriceSetting' and method 'onViewClicked'");
        target.layoutPriceSetting = Utils.castView(view, R.id.layout_price_setting, "field 'layoutPriceSetting'", LinearLayout.class);
        priceSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_back has a handler but no field, so only its listener is wired and nothing on target
        // is assigned or cleared for it.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoSettingActivity target = this.target;
        // Guards against a second unbind; target is nulled right after, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftMonth = null;
        target.tvMidMonth = null;
        target.tvRightMonth = null;
        target.gridView = null;
        target.tvVideoPrice = null;
        target.layoutPriceSetting = null;

        // Detaching each listener releases the activity captured by its anonymous listener.
        leftMonthView.setOnClickListener(null);
        leftMonthView = null;
        midMonthView.setOnClickListener(null);
        midMonthView = null;
        rightMonthView.setOnClickListener(null);
        rightMonthView = null;
        priceSettingView.setOnClickListener(null);
        priceSettingView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
