/*
 * Shows recruitments in four tabbed pages, one JDFragment per tab, with a reminder line above
 * them. TABS ties each page index to a server tab type; fragmentOf maps a type back to the live
 * fragment in fragments. The pager adapter keeps that array pointing at the fragments the
 * FragmentManager actually attached, so updateItem and refreshFragment reach the shown instances.
 * getCall reads the service number from cached home data.
 */
package com.zenmerix.mvvm.activity.multiPoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.utils.CallPhoneUtils;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.fragment.multiPoint.JDFragment;
import com.zenmerix.mvvm.enumBean.OrganRecruitTabType;

import utils.ToastUtil;

/**
 * Multi-site practice: organ recruitments in four tabs (recommended, nearby, followed, joined),
 * one JDFragment each, under a reminder line that the tabs fill from the server. The tabs call
 * back here to keep one another in step after an interest toggle.
 */
public class MultiPointActivity extends ToolbarBaseActivity {
    /**
     * Order here is the page order and also indexes fragments and TAB_TITLES, so all three must
     * have the same length.
     */
    private static final OrganRecruitTabType[] TABS = {OrganRecruitTabType.Recommend,
            OrganRecruitTabType.Distance, OrganRecruitTabType.Focused, OrganRecruitTabType.Stationed};
    private static final String[] TAB_TITLES = {"推荐", "附近", "已关注", "已入驻"};

    public TextView tvRemind;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Filled in onCreate, then overwritten by instantiateItem with the instances really in use.
     */
    public final JDFragment[] fragments = new JDFragment[TABS.length];

    @Override
    public int getLayout() {
        return R.layout.activity_multi_point;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvRemind = (TextView) findViewById(R.id.tv_remind);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        for (int i = 0; i < TABS.length; i++) {
            // Each fragment receives its tab's server type, the same number fragmentOf later
            // matches on.
            fragments[i] = JDFragment.newInstance(TABS[i].type);
        }
        // All tabs stay alive, so the updates below reach tabs that are not on screen.
        viewPager.setOffscreenPageLimit(TABS.length - 1);
        // With this behaviour only the visible page is resumed; the other kept pages stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the FragmentManager holds no fragment for this position yet.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation, super returns the restored fragment rather than the new one
                // from onCreate; storing it keeps updates going to the attached fragment.
                Object item = super.instantiateItem(container, position);
                fragments[position] = (JDFragment) item;
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // Tab labels come from getPageTitle, so TAB_TITLES order must match TABS.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A null or empty text hides the reminder line completely.
     */
    public void setRemindContent(String content) {
        tvRemind.setText(content);
        tvRemind.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Calls the service line from the cached home page data.
     */
    public void getCall() {
        // The key includes the app version, so only home data cached under the current version is
        // read.
        String homeData = SharedPreferencesUtil.getOneSharedElement(this, "homeDataJson" + ZhongYiBangUtil.getVersion(this));
        String tel = null;
        if (!TextUtils.isEmpty(homeData)) {
            try {
                // A parse error, or a null parse result whose getter then throws, ends in the
                // catch and leaves tel null.
                tel = new Gson().fromJson(homeData, NewHomeDataModel.class).getCustomerTel();
            } catch (RuntimeException e) {
                tel = null;
            }
        }
        if (TextUtils.isEmpty(tel)) {
            // Shown for a missing cache, an unparsable cache or an empty number alike.
            ToastUtil.showCenter(getApplicationContext(), "暂无客服电话");
            return;
        }
        CallPhoneUtils.callPhone(this, tel);
    }

    /**
     * Marks recruitId as followed or not in the tabs of the given types.
     */
    public void updateItem(String recruitId, boolean interested, int... types) {
        // Types without a tab are skipped, and an empty list of types changes nothing.
        for (int type : types) {
            JDFragment fragment = fragmentOf(type);
            // A tab whose adapter is still null misses this update.
            if (fragment != null && fragment.adapter != null) {
                fragment.updateItem(recruitId, interested);
            }
        }
    }

    public void refreshFragment(int type) {
        JDFragment fragment = fragmentOf(type);
        // Skipped while the fragment's viewModel is null, so no reload is requested for a tab not
        // yet set up.
        if (fragment != null && fragment.viewModel != null) {
            fragment.refreshData();
        }
    }

    /**
     * Linear search over the four tabs; returns null for an unknown type.
     */
    private JDFragment fragmentOf(int type) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].type == type) {
                return fragments[i];
            }
        }
        return null;
    }
}
