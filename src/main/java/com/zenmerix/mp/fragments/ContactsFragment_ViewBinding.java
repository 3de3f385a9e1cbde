/*
 * Finds ContactsFragment's annotated views in the inflated layout, loads its two strings from
 * resources and routes taps on noContactsResults to reload. The constructor must run after
 * inflation. unbind then clears the same view fields and the click listener, and a second call to
 * unbind throws.
 */
package com.zenmerix.mp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ContactsFragment_ViewBinding implements Unbinder
{
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    public ContactsFragment target;

    /**
     * Kept so unbind can detach the click listener from this exact view.
     */
    public View noContactsResultsView;

    @UiThread
    public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
        this.target = target;
        View view;
        // 患者通讯录xx人
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // 邀请患者 -- 按钮
        target.tvInvitePatient = Utils.findRequiredViewAsType(source, R.id.tv_invite_patient, "field 'tvInvitePatient'", TextView.class);
        // 空页面
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        // listView
        target.listViewContacts = Utils.findRequiredViewAsType(source, R.id.listView_contacts, "field 'listViewContacts'", ListView.class);
        // 外层协调布局
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'",CoordinatorLayout.class);
        // 下拉刷新控件
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // 二维码名片
        target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
        // 搜索框
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
        // 无结果提示，点击重新加载
        view = Utils.findRequiredView(source, R.id.noContactsResults, "field 'noContactsResults' and method 'reload'");
        // Typed as RelativeLayout after the plain lookup, because the same view is also needed
        // untyped for the listener.
        target.noContactsResults = Utils.castView(view, R.id.noContactsResults, "field 'noContactsResults'", RelativeLayout.class);
        noContactsResultsView = view;
        // The debouncing listener drops a repeat tap that comes before the first one is handled,
        // so reload is not started twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.reload();
            }
        });
        // 无结果提示信息
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);

        //reload
        Resources res = source.getContext().getResources();
        // Strings are read through the layout's context, so they come from the same resources as
        // the views.
        target.strReload = res.getString(R.string.reload);
        // 无患者提示文案
        target.strNoPatientContent = res.getString(R.string.noPatientContent);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContactsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the two string fields keep their values.
        target.tvTitle = null;
        target.tvInvitePatient = null;
        target.layoutEmpty = null;
        target.listViewContacts = null;
        target.coordinatorLayout = null;
        target.swipeRefreshLayout = null;
        target.imgCard = null;
        target.searchBar = null;
        target.noContactsResults = null;
        target.tvNoResult = null;

        // Removing the listener drops the view's reference to the fragment through target.
        noContactsResultsView.setOnClickListener(null);
        noContactsResultsView = null;
    }
}
