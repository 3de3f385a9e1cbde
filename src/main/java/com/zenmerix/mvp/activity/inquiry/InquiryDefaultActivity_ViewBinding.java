/*
 * Binds InquiryDefaultActivity's listInquiry from a root view and loads its modifySuccess string
 * from that view's context resources; no click listeners are set here. unbind nulls only the list
 * field, leaves the string in place, and throws if bindings were already cleared.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class InquiryDefaultActivity_ViewBinding implements Unbinder {
    public InquiryDefaultActivity target;

    @UiThread
    public InquiryDefaultActivity_ViewBinding(InquiryDefaultActivity target) {
        // The decor view is the default root, so list_inquiry must be in the activity's layout or
        // the required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryDefaultActivity_ViewBinding(InquiryDefaultActivity target, View source) {
        this.target = target;

        target.listInquiry = Utils.findRequiredViewAsType(source, R.id.list_inquiry, "field 'listInquiry'", ListView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strModifySuccess = res.getString(R.string.modifySuccess);
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiryDefaultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listInquiry = null;

    }
}
