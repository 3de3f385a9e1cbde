/*
 * Connects InquiryActivity to its layout. It sets tvInquirySwitch and listInquiry, and sends
 * clicks on the switch, create, modify and setting views to the activity's single onClick. It also
 * copies three strings from resources into the activity's fields. Each clickable view is kept in a
 * field of this binding so unbind can remove its listener after clearing the activity's view
 * fields. unbind throws if called a second time, and it leaves the three strings on the activity.
 */
package com.zenmerix.mvp.activity.inquiry;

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

public class InquiryActivity_ViewBinding implements Unbinder {
    public InquiryActivity target;

    public View tvInquirySwitchView;

    public View createInquiryView;

    public View modifyInquiryView;

    public View settingInquiryView;

    @UiThread
    public InquiryActivity_ViewBinding(InquiryActivity target) {
        // The decor view is the default root, so every required id must be in the activity's
        // layout or the constructor throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_inquiry_switch, "field 'tvInquirySwitch' and method 'onClick'");
        target.tvInquirySwitch = Utils.castView(view, R.id.tv_inquiry_switch, "field 'tvInquirySwitch'", TextView.class);
        tvInquirySwitchView = view;
        // ButterKnife's debouncing listener drops more clicks on any debounced view until the
        // current click has been handled on the main thread. So a quick double tap on the switch
        // sends only one switchConfig request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listInquiry = Utils.findRequiredViewAsType(source, R.id.list_inquiry, "field 'listInquiry'", ListView.class);
        // These three views only receive clicks and have no field on the activity, so the error
        // text names only the method.
        view = Utils.findRequiredView(source, R.id.tv_create_inquiry, "method 'onClick'");
        createInquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_inquiry, "method 'onClick'");
        modifyInquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_inquiry, "method 'onClick'");
        settingInquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The strings are read once, here, from the root view's context resources, and the
        // activity's @BindString fields are set directly.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.toastNoDelete = res.getString(R.string.defaultInquiryCantDelete);
        target.strDeleteSuccess = res.getString(R.string.deleteSuccess);
        target.strModifySuccess = res.getString(R.string.modifySuccess);
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInquirySwitch = null;
        target.listInquiry = null;

        // Each listener is cleared through the binding's own saved view, since the activity holds
        // no field for three of them.
        tvInquirySwitchView.setOnClickListener(null);
        tvInquirySwitchView = null;
        createInquiryView.setOnClickListener(null);
        createInquiryView = null;
        modifyInquiryView.setOnClickListener(null);
        modifyInquiryView = null;
        settingInquiryView.setOnClickListener(null);
        settingInquiryView = null;
    }
}
