/*
 * Wires UploadRecipeActivity's views to its fields and three click handlers, then undoes that
 * wiring on demand. The two-argument constructor finds each required view under the given root and
 * casts it into the activity's field. For the three clickable views it also keeps the view in a
 * field of this class and attaches a debounced listener that calls back into the activity. unbind
 * may run only once after construction: it nulls the activity's fields, then detaches the three
 * listeners through the views kept here.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.GridViewForScrollview;

public class UploadRecipeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which also marks the binding as already
     * cleared.
     */
    public UploadRecipeActivity target;

    /**
     * Kept only so unbind can detach the back-button listener, since the activity's own imgBack
     * field is nulled before the listeners are removed.
     */
    public View imgBackView;

    public View refreshView;

    public View iGetView;

    @UiThread
    public UploadRecipeActivity_ViewBinding(UploadRecipeActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity content; the layout must already be set on the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadRecipeActivity_ViewBinding(final UploadRecipeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception carrying this description if the id is absent, so a
        // layout missing any of these ids fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The anonymous listener captures target, which is why unbind has to remove it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Views without a click handler are found and cast in one step, and no view reference is
        // saved for them.
        target.layoutScan = Utils.findRequiredViewAsType(source, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
        target.layoutHasFollow = Utils.findRequiredViewAsType(source, R.id.layout_has_follow, "field 'layoutHasFollow'", LinearLayout.class);
        target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
        target.tvInviteScan = Utils.findRequiredViewAsType(source, R.id.tv_invite_scan, "field 'tvInviteScan'", TextView.class);
        target.tvScanTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'tvScanTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'refreshStatus'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshStatus();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_i_get, "field 'tvIGet' and method 'onClickIGetIt'");
        target.tvIGet = Utils.castView(view, R.id.tv_i_get, "field 'tvIGet'", TextView.class);
        iGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIGetIt();
            }
        });
        target.layoutIKnow = Utils.findRequiredViewAsType(source, R.id.layout_i_know, "field 'layoutIKnow'", LinearLayout.class);
        target.gridviewPics = Utils.findRequiredViewAsType(source, R.id.gridview_pics, "field 'gridviewPics'", GridViewForScrollview.class);
        target.tvTitleConfirm = Utils.findRequiredViewAsType(source, R.id.tv_title_confirm, "field 'tvTitleConfirm'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadRecipeActivity target = this.target;
        // A second call ends here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.layoutScan = null;
        target.layoutHasFollow = null;
        target.imgQrCode = null;
        target.tvInviteScan = null;
        target.tvScanTip = null;
        target.tvRefresh = null;
        target.tvTitle = null;
        target.tvIGet = null;
        target.layoutIKnow = null;
        target.gridviewPics = null;
        target.tvTitleConfirm = null;
        target.tvTip = null;

        // Removing each listener drops the view's reference to the activity held by the anonymous
        // listener.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        iGetView.setOnClickListener(null);
        iGetView = null;
    }
}
