/*
 * Shows a settings screen with two tabs, backed by OnlineSettingFragment and AfterSettingFragment,
 * which a PrescriptionAdapter feeds to a ViewPager. onCreate binds the view fields first and then
 * calls initTabs, because initTabs uses tabLayout, viewPager and toolbar. The toolbar title and
 * the first tab's label both depend on whether the stored doctor info has onlyConsult equal to 1.
 * The toolbar back button and the system back key both set result code 200 before closing, so the
 * caller gets the same code either way.
 */
package com.zenmerix.mp.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.PrescriptionAdapter;
import com.zenmerix.mp.fragments.serviceSetting.AfterSettingFragment;
import com.zenmerix.mp.fragments.serviceSetting.OnlineSettingFragment;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.single.DoctorInfoSingle;
import com.zenmerix.mvp.widgets.XLToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线复诊及在线咨询
 */
public class ServiceSettingActivity extends ToolbarBaseActivity {


    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.toolbar)
    public XLToolbar toolbar;

    @Override
    public int getLayout() {
        return R.layout.activity_service_setting;
    }

    @Override
    public void leftOption() {
        setResult(200);
        finish();
    }
    @Override
    public void onBackPressed() {
        setResult(200);
        super.onBackPressed();
    }

    private void initTabs() {
        // With onlyConsult equal to 1 the title is "咨询设置"; any other value, for example 0, gives
        // "复诊及咨询设置".
        toolbar.setToolTitle(DoctorInfoSingle.getInstance(getApplicationContext()).getDoctorInfo().getOnlyConsult()==1?"咨询设置":"复诊及咨询设置");
        // Fragment order matches tab index: index 0 is the online setting page and index 1 is the
        // after setting page.
        List<Fragment> fragments = new ArrayList<>();
        //添加所有item
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            switch (i) {
                case 0:
                    fragments.add(OnlineSettingFragment.newInstance());
                    break;
                case 1:
                    fragments.add(AfterSettingFragment.newInstance());
                    break;
            }
        }
        PrescriptionAdapter prescriptionAdapter = new PrescriptionAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(prescriptionAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom label views
        // are attached in the loop after this call rather than before it.
        tabLayout.setupWithViewPager(viewPager);

        //设置item
        for (int i = 0; i < 2; i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tab_service, null);
            if (i == 0) {
                // The first label follows the same onlyConsult rule as the title: 1 gives "在线咨询",
                // anything else gives "在线复诊".
                textView.setText(DoctorInfoSingle.getInstance(getApplicationContext()).getDoctorInfo().getOnlyConsult()==1?"在线咨询":"在线复诊");//第一个默认选中
                // Marking the first label selected makes it look chosen at start, matching the
                // ViewPager's initial page 0.
                textView.setSelected(true);
            } else {
                textView.setText("诊后咨询");
            }
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(textView);
            // The label is also stored as the tab's tag, so it can be read back from the tab with
            // getTag.
            tab.setTag(textView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTabs();
    }
}
