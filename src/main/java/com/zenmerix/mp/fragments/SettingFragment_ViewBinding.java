/*
 * Connects SettingFragment's annotated fields and its click method to the views of its inflated
 * layout, and later undoes both. The constructor handles one id at a time: a required lookup, a
 * typed cast into the fragment field where one exists, a saved reference in one of view2 to
 * view21, and a debouncing listener that forwards the tapped view to target.click. It ends by
 * reading two colors and two strings through the source view's context. unbind nulls the target,
 * the 19 view fields and the 20 saved views, detaching each listener first, and a second call
 * throws.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null target marks the bindings as
     * already cleared.
     */
    public SettingFragment target;

    /**
     * view2 through view21 keep, in binding order, each view that got a click listener, so unbind
     * can detach it. view19 to view21 have no fragment field and are reachable only here.
     */
    public View view2;

    public View view3;

    public View view4;

    public View view5;

    public View view6;

    public View view7;

    public View view8;

    public View view9;

    public View view10;

    public View view11;

    public View view12;

    public View view13;

    public View view14;

    public View view15;

    public View view16;

    public View view17;

    public View view18;

    public View view19;

    public View view20;

    /**
     * Last of the 20 saved views; it holds the tv_clearDB view.
     */
    public View view21;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        // One local is reused for each lookup; its value is copied into the matching viewN before
        // the next lookup overwrites it.
        View view;
        // findRequiredView fails with the quoted description when the id is missing; castView then
        // checks the view is a TextView before it is stored in tvSwitch.
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'click'");
        target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        view2 = view;
        // DebouncingOnClickListener shares one enabled flag among all its instances. A tap is
        // dropped while an earlier tap on any of these views is still waiting for that flag to be
        // reset on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tv_account follows the same four steps and is saved in view3.
        view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'click'");
        target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // layout_about_us gets only a typed lookup with no listener, so it has no viewN entry and
        // unbind only nulls its field.
        target.layoutAboutUs = Utils.findRequiredViewAsType(source, R.id.layout_about_us, "field 'layoutAboutUs'", RelativeLayout.class);
        // tv_debug is bound and forwarded to click the same way, saved in view4.
        view = Utils.findRequiredView(source, R.id.tv_debug, "field 'tvDebug' and method 'click'");
        target.tvDebug = Utils.castView(view, R.id.tv_debug, "field 'tvDebug'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The id layout_invite_doctor is cast to TextView, so the layout must declare a TextView
        // there or the cast check fails.
        view = Utils.findRequiredView(source, R.id.layout_invite_doctor, "field 'layoutInviteDoctor' and method 'click'");
        target.layoutInviteDoctor = Utils.castView(view, R.id.layout_invite_doctor, "field 'layoutInviteDoctor'", TextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // layout_partner_doctor is likewise cast to TextView and saved in view6.
        view = Utils.findRequiredView(source, R.id.layout_partner_doctor, "field 'layoutPartnerDoctor' and method 'click'");
        target.layoutPartnerDoctor = Utils.castView(view, R.id.layout_partner_doctor, "field 'layoutPartnerDoctor'", TextView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tv_new_version is display-only here: typed lookup, no listener, no viewN entry.
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        // The id tv_acquired_flag feeds the field tvFlag; the names differ, so search by id when
        // tracing it in the layout.
        view = Utils.findRequiredView(source, R.id.tv_acquired_flag, "field 'tvFlag' and method 'click'");
        target.tvFlag = Utils.castView(view, R.id.tv_acquired_flag, "field 'tvFlag'", TextView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tv_blackList is saved in view8.
        view = Utils.findRequiredView(source, R.id.tv_blackList, "field 'tvBlackList' and method 'click'");
        target.tvBlackList = Utils.castView(view, R.id.tv_blackList, "field 'tvBlackList'", TextView.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The following blocks repeat the lookup, cast, save and listener steps with the next
        // viewN, from view9 for tv_stu_account to view18 for tv_privacy_manager.
        view = Utils.findRequiredView(source, R.id.tv_stu_account, "field 'tvStuAccount' and method 'click'");
        target.tvStuAccount = Utils.castView(view, R.id.tv_stu_account, "field 'tvStuAccount'", TextView.class);
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_profile, "field 'tvEditProfile' and method 'click'");
        target.tvEditProfile = Utils.castView(view, R.id.tv_edit_profile, "field 'tvEditProfile'", TextView.class);
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_changePwd, "field 'tvChangePwd' and method 'click'");
        target.tvChangePwd = Utils.castView(view, R.id.tv_changePwd, "field 'tvChangePwd'", TextView.class);
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'click'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tv_privacy_policy goes to view13 and, like every block here, forwards to the single
        // click method rather than a handler of its own.
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'click'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        view13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_aboutUs, "field 'tvAboutUs' and method 'click'");
        target.tvAboutUs = Utils.castView(view, R.id.tv_aboutUs, "field 'tvAboutUs'", TextView.class);
        view14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contactUs, "field 'tvContactUs' and method 'click'");
        target.tvContactUs = Utils.castView(view, R.id.tv_contactUs, "field 'tvContactUs'", TextView.class);
        view15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tv_diag_history is saved in view16.
        view = Utils.findRequiredView(source, R.id.tv_diag_history, "field 'tvDiagHistory' and method 'click'");
        target.tvDiagHistory = Utils.castView(view, R.id.tv_diag_history, "field 'tvDiagHistory'", TextView.class);
        view16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_manager, "field 'tvAccountManager' and method 'click'");
        target.tvAccountManager = Utils.castView(view, R.id.tv_account_manager, "field 'tvAccountManager'", TextView.class);
        view17 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tv_privacy_manager is the last view with both a field and a listener, saved in view18.
        view = Utils.findRequiredView(source, R.id.tv_privacy_manager, "field 'tvPrivacyManager' and method 'click'");
        target.tvPrivacyManager = Utils.castView(view, R.id.tv_privacy_manager, "field 'tvPrivacyManager'", TextView.class);
        view18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tv_title has a click handler but no field, so the lookup description names only the
        // method, no cast is done and the view is kept only in view19.
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'click'");
        view19 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // logout follows the same method-only pattern, saved in view20.
        view = Utils.findRequiredView(source, R.id.logout, "method 'click'");
        view20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tv_clearDB is the last method-only binding, kept in view21.
        view = Utils.findRequiredView(source, R.id.tv_clearDB, "method 'click'");
        view21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // Colors and strings are read once, through the layout's context, at bind time; the fields
        // keep those values until set again.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorWhite = ContextCompat.getColor(context, R.color.white);
        target.brown_grey = ContextCompat.getColor(context, R.color.brown_grey);
        target.strCountDownCode = res.getString(R.string.countDownCode);
        target.strAgainGetCode = res.getString(R.string.againGetCode);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 19 fragment view fields are nulled, including the two that have no listener.
        target.tvSwitch = null;
        target.tvAccount = null;
        target.layoutAboutUs = null;
        target.tvDebug = null;
        target.layoutInviteDoctor = null;
        target.layoutPartnerDoctor = null;
        target.tvNewVersion = null;
        target.tvFlag = null;
        target.tvBlackList = null;
        target.tvStuAccount = null;
        target.tvEditProfile = null;
        target.tvChangePwd = null;
        target.tvAgreement = null;
        target.tvPrivacyPolicy = null;
        target.tvAboutUs = null;
        target.tvContactUs = null;
        target.tvDiagHistory = null;
        target.tvAccountManager = null;
        target.tvPrivacyManager = null;

        // Each listener is detached before its reference is dropped. The anonymous listeners hold
        // the fragment through target, so leaving them on the views would keep the fragment
        // reachable for as long as the views are.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        view13.setOnClickListener(null);
        view13 = null;
        view14.setOnClickListener(null);
        view14 = null;
        view15.setOnClickListener(null);
        view15 = null;
        view16.setOnClickListener(null);
        view16 = null;
        view17.setOnClickListener(null);
        view17 = null;
        view18.setOnClickListener(null);
        view18 = null;
        view19.setOnClickListener(null);
        // The method-only views are detached the same way even though the fragment has no fields
        // for them.
        view19 = null;
        view20.setOnClickListener(null);
        view20 = null;
        view21.setOnClickListener(null);
        view21 = null;
    }
}
