/*
 * Shows one screen of income-detail pages that the user switches between with tabs. jumpIntent
 * packs three extras: a flag for three tabs, a time group and an optional list of tab names.
 * onCreate reads these extras back under the same keys and then runs setupTabs. setupTabs creates
 * three IncomeDetailFragment pages (medicalIncome, consultIncome, herb) or two (income, herb),
 * each given the same timeGroup, and links them to a TabLayout through a ViewPager. When the name
 * list has the right size, each tab gets an inflated TextView label, and the last tab starts
 * selected.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.PrescriptionAdapter;
import com.zenmerix.mp.fragments.IncomeDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class DoctorIncomeTabActivity extends BaseActivity {

    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tabLayout_income_title)
    public TabLayout tabLayoutIncomeTitle;
    @BindView(R.id.viewPager_income)
    public ViewPager viewPagerIncome;

    /**
     * Chooses between the three-page and the two-page layout; it is read only from the intent, and
     * defaults to false when the extra is missing.
     */
    public boolean threeTab;
    public String timeGroup;
    /**
     * Holds tab labels matched to pages by index. In two-tab mode a null list is replaced with two
     * built-in labels. In three-tab mode a null list leaves the tabs without custom labels.
     */
    public ArrayList<String> nameList = null;


    @Override
    public int getLayout() {
        return R.layout.activity_income_tab;
    }

    /**
     * The extra keys here must match the ones onCreate reads. nameList may be null, and setupTabs
     * handles that case.
     */
    public static void jumpIntent(Context context, boolean threeTab, String timeGroup, ArrayList<String> nameList) {
        Intent intent = new Intent(context, DoctorIncomeTabActivity.class);
        intent.putExtra("threeTab", threeTab);
        intent.putExtra("timeGroup", timeGroup);
        intent.putStringArrayListExtra("nameList", nameList);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before setupTabs, because setupTabs uses tabLayoutIncomeTitle and
        // viewPagerIncome.
        ButterKnife.bind(this);
        threeTab = getIntent().getBooleanExtra("threeTab", false);
        timeGroup = getIntent().getStringExtra("timeGroup");
        nameList = getIntent().getStringArrayListExtra("nameList");
        // Runs after the extras are read, because setupTabs depends on threeTab, timeGroup and
        // nameList.
        setupTabs();

        onTabsReady();
    }

    private void onTabsReady() {

    }

    @Override
    public void OnViewClick(View view) {

    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    public final void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        if (threeTab) {
            // Each pass adds one tab and one fragment, so tab i and page i share an index, and the
            // labels below are later applied by that same index.
            for (int i = 0; i < 3; i++) {
                tabLayoutIncomeTitle.addTab(tabLayoutIncomeTitle.newTab());
                Fragment fragment = null;
                switch (i) {
                    case 0:
                        fragment = IncomeDetailFragment.newInstance("medicalIncome",timeGroup);
                        break;
                    case 1:
                        fragment = IncomeDetailFragment.newInstance("consultIncome",timeGroup);
                        break;
                    case 2:
                        fragment = IncomeDetailFragment.newInstance("herb",timeGroup);
                        break;
                }
                fragments.add(fragment);
            }
        } else {
            for (int i = 0; i < 2; i++) {
                tabLayoutIncomeTitle.addTab(tabLayoutIncomeTitle.newTab());
                Fragment fragment = null;
                switch (i) {
                    case 0:
                        fragment = IncomeDetailFragment.newInstance("income",timeGroup);
                        break;
                    case 1:
                        fragment = IncomeDetailFragment.newInstance("herb",timeGroup);
                        break;
                }
                fragments.add(fragment);
            }
        }

        // Pages go to PrescriptionAdapter in list order, which is the order the pager shows them.
        PrescriptionAdapter adapter = new PrescriptionAdapter(getSupportFragmentManager(), fragments);
        viewPagerIncome.setAdapter(adapter);
        // Links the tabs to the pager, so picking a tab turns to its page and swiping a page moves
        // the tab selection.
        tabLayoutIncomeTitle.setupWithViewPager(viewPagerIncome);


        if (threeTab) {
            // In three-tab mode there are no fallback names, so the method returns here and the
            // tabs keep their default look.
            if (nameList == null) {
                return;
            }
            // Only a list of exactly three names is used. For example, a two-name list passed with
            // threeTab true is skipped, and no tab gets a custom view.
            if (nameList.size() == 3) {
                for (int i = 0; i < 3; i++) {
                    // The inflated root must be a TextView, or this cast throws
                    // ClassCastException.
                    TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tab_income, null);

                    switch (i) {
                        case 0:
                            tabView.setText(nameList.get(i));
                            break;
                        case 1:
                            tabView.setText(nameList.get(i));
                            break;
                        case 2:
                            tabView.setText(nameList.get(i));
                            // Marking the third label selected matches the select() call below, so
                            // the screen opens on the herb page.
                            tabView.setSelected(true);
                            break;
                    }

                    TabLayout.Tab tab = tabLayoutIncomeTitle.getTabAt(i);
                    tab.setCustomView(tabView);
                    // The tag holds the same TextView as the custom view, so the label can be read
                    // back from the tab.
                    tab.setTag(tabView);
                }
                tabLayoutIncomeTitle.getTabAt(2).select();
            }

        } else {
            if (nameList == null) {
                nameList = new ArrayList<>();
                nameList.add("收入明细");
                nameList.add("流水明细");
            }
            // Only a two-name list is applied, whether the caller passed it or the defaults above
            // filled it. A list of any other size leaves the tabs unlabelled.
            if (nameList.size() == 2) {
                for (int i = 0; i < 2; i++) {
                    TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tab_income, null);
                    if (i == 0) {
                        tabView.setText(nameList.get(0));
                    } else if (i == 1) {
                        tabView.setText(nameList.get(1));
                        tabView.setSelected(true);
                    }
                    TabLayout.Tab tab = tabLayoutIncomeTitle.getTabAt(i);
                    tab.setCustomView(tabView);
                    tab.setTag(tabView);
                }
                // Opens on the second page, the herb one, matching the label marked selected
                // above.
                tabLayoutIncomeTitle.getTabAt(1).select();
            }

        }

    }
}
