/*
 * Shows two pages of BookingListFragment in a ViewPager linked to a TabLayout, one for duty status
 * "1" and one for "2". jumpIntent starts an activity with the dutyId and customerOrgan extras,
 * which readIntentExtras reads back before setupTabs passes them to each fragment. Each tab then
 * gets a custom text view as its label.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.PrescriptionAdapter;
import com.zenmerix.mp.fragments.BookingListFragment;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BookingListActivity extends ToolbarBaseActivity {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public String dutyId;

    public boolean customerOrgan;

    @Override
    public int getLayout() {
        return R.layout.activity_booking_list;
    }

    private void configureToolbar() {
        hideRight();
    }

    /**
     * The caller picks the target class; the extra keys match those read in readIntentExtras.
     */
    public static void jumpIntent(Context context, Class<?> cls, String dutyId, boolean customerOrgan){
        Intent intent = new Intent(context, cls);
        intent.putExtra("customerOrgan", customerOrgan);
        intent.putExtra("dutyId", dutyId);
        context.startActivity(intent);
    }

    public final void readIntentExtras() {
        hideRight();
        dutyId = getIntent().getStringExtra("dutyId");
        // customerOrgan defaults to false when the extra is absent.
        customerOrgan = getIntent().getBooleanExtra("customerOrgan",false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read before setupTabs, because the fragments are created from them.
        readIntentExtras();
        configureToolbar();

        setupTabs();
    }

    public final void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            tabLayout.addTab(tabLayout.newTab());

            // Index 0 gets status "1" and index 1 gets status "2", in the same order as the labels
            // set below.
            String dutyStatus = i == 0 ? "1" : "2";
            BookingListFragment fragment = BookingListFragment.newInstance(dutyId, customerOrgan, dutyStatus);
            fragments.add(fragment);
        }

        PrescriptionAdapter adapter = new PrescriptionAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager fills the tab row from the pager's adapter, so the tabs customised
        // below are the ones it builds.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < 2; i++) {
            TextView tabTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tab_income,null);
            if(i == 0){
                tabTextView.setText("待接诊");
                // The first tab is marked selected so its label starts out in the selected state.
                tabTextView.setSelected(true);
            }else if(i == 1){
                tabTextView.setText("已接诊");
            }


            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabTextView);
            // The label view is also stored as the tab's tag, so it can be reached from the tab
            // later.
            tab.setTag(tabTextView);
        }
    }
}
