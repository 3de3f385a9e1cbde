/*
 * Pages through the feature introductions passed in the "newFunction" intent extra, one fragment
 * per feature, with a row of dot radio buttons as the page indicator. initPager builds each
 * fragment and its dot in the same loop, so dot i has id i and stands for page i. onPageSelected
 * checks the dot for the page being shown. On the last page it hides the dots and shows the button
 * that closes the screen. The scroll and check-change callbacks are empty, so tapping a dot
 * doesn't move the pager.
 */
package com.zenmerix.mp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.NewFunctionAdapter;
import com.zenmerix.mp.fragments.NewFunctionFragment;
import com.zenmerix.mp.models.NewFunctionModel;
import com.zenmerix.mp.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新功能介绍
 */
public class NewFunctionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.tv_goto_function)
    public TextView tvGotoFunction;

    /**
     * initPager fills this list, and index i holds the fragment for newFeatures.get(i).
     */
    public List<Fragment>           fragments   = new ArrayList<>();

    public List<NewFunctionModel.DatasBean.NewFeatureListBean> newFeatures;

    @Override
    public int getLayout() {
        return R.layout.activity_new_function;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The extra must be present and must hold a NewFunctionModel.
        NewFunctionModel model = (NewFunctionModel) getIntent().getSerializableExtra("newFunction");
        newFeatures = model.getData().getNewFeatureList();

        initPager();
    }

    public final void initPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < newFeatures.size(); i++) {
            NewFunctionFragment newFunctionFragment = new NewFunctionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", newFeatures.get(i));
            newFunctionFragment.setArguments(bundle);
            fragments.add(newFunctionFragment);

            RadioButton button = new RadioButton(this);
            // Each dot is a 6 by 6 square with 4 on the left and right; all sizes go through
            // DeviceUtil.dip2px.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DeviceUtil.dip2px(6), DeviceUtil.dip2px(6));
            params.setMargins(DeviceUtil.dip2px(4), DeviceUtil.dip2px(0), DeviceUtil.dip2px(4), DeviceUtil.dip2px(0));
            button.setBackgroundResource(R.drawable.selector_circle_orange_gray);
            // The button id is the page index, starting at 0, so ids line up with ViewPager
            // positions.
            button.setId(i);
            radioGroup.addView(button, params);
        }
        NewFunctionAdapter adapter = new NewFunctionAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // The pager doesn't report its starting page to the listener, so page 0 is applied by hand
        // to set the dots and the button.
        onPageSelected(0);

        radioGroup.setOnCheckedChangeListener(this);
        RadioButton firstButton = (RadioButton) radioGroup.getChildAt(0);
        firstButton.setChecked(true);

        setViewClick(R.id.tv_goto_function);
    }

    /**
     * Finishes the activity when the goto button is clicked.
     */
    @Override
    public void OnViewClick(View v) {
        if (v.getId() == R.id.tv_goto_function) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three features, pages 0 and 1 show the dots and page 2 shows the button. With a
        // single feature, page 0 is already the last page, so the dots never appear.
        if (position == radioGroup.getChildCount() - 1) {
            radioGroup.setVisibility(View.GONE);
            tvGotoFunction.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            tvGotoFunction.setVisibility(View.GONE);
        }

        // getChildAt returns null for a position with no dot, and the instanceof check then skips
        // it.
        View child = radioGroup.getChildAt(position);
        if (child instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) child;
            radioButton.setChecked(true);
        }
    }

    /**
     * Overridden to do nothing here.
     */
    @Override
    public void onFail(String message) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {

    }
}
