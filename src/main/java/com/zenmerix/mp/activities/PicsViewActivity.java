/*
 * Full-screen pager of image URLs, started through jumpIntent with the list, a start index and a
 * source tag, and shown with no transition. onCreate reads the extras, registers a MsgCenter
 * listener that closes the screen on "hide_big_pic", and finishes at once if the list is null or
 * empty. Otherwise it sets the adapter, jumps to the start page and builds one indicator radio
 * button per page. Page changes check the matching button. Dragging past the first or last page
 * closes the screen with a slide, using the scroll state kept by onPageScrollStateChanged.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.MyViewPagerAdapter;
import com.zenmerix.mp.views.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import utils.StatusBarUtil;

public class PicsViewActivity extends Activity implements ViewPager.OnPageChangeListener {

    public MyViewPagerAdapter pagerAdapter;

    public List<String> picUrls;
    public int position;
    public MsgListener msgListener;

    /**
     * Last value reported by onPageScrollStateChanged. It starts at 0, which is
     * ViewPager.SCROLL_STATE_IDLE.
     */
    public int pageScrollState = 0;

    /**
     * pics must be an ArrayList at runtime and context must be an Activity, because both are cast.
     */
    public static void jumpIntent(Context context, List<String> pics, int pos, String from) {
        Intent intent = new Intent(context, PicsViewActivity.class);
        intent.putStringArrayListExtra("PIC_URLS", (ArrayList<String>) pics);
        intent.putExtra("POS", pos);
        intent.putExtra("FROM", from);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0,0);
    }

    @BindView(R.id.viewPager_picture)
    public ViewPagerFixed viewPagerPicture;
    @BindView(R.id.radioGroup_picture)
    public RadioGroup radioGroupPicture;

    public String from;

    /**
     * Adds radio buttons until there is one per page, with ids in sequence from the current count.
     * For example, count 0 and total 3 gives ids 0, 1 and 2, so ids match positions. It then
     * checks the button for page i and hides the group when it has one child or the screen was
     * opened from "consultIM".
     */
    public final void updateIndicator(int i) {
        int count = radioGroupPicture.getChildCount();
        int total = pagerAdapter.getCount();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        if(count < total) {
            for (int j = 0; j < total - count; j++) {
                RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.indicator_pics_view, null);
                radioButton.setId(count + j);
                radioGroupPicture.addView(radioButton);
            }
        }

        RadioButton rbSel = ((RadioButton) radioGroupPicture.getChildAt(i));

        //rbSel之前选中的按钮
        int id = radioGroupPicture.getCheckedRadioButtonId();
        int childCount = radioGroupPicture.getChildCount();
        // Unchecks every checked button when a different one was checked, so only rbSel stays
        // checked.
        if(rbSel.getId() != id){
            for (int j=0; j<childCount; j++){
                RadioButton rb = ((RadioButton) radioGroupPicture.getChildAt(j));
                if (rb.isChecked()){
                    rb.setChecked(false);
                }
            }
        }

        rbSel.setChecked(true);

        if(radioGroupPicture.getChildCount() == 1||(!TextUtils.isEmpty(from)&&from.equals("consultIM"))){
            radioGroupPicture.setVisibility(View.GONE);
        }else{
            radioGroupPicture.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing POS gives page 0. Missing URLs give null, which onCreate treats as nothing to
     * show.
     */
    public final void readIntentExtras() {
        picUrls = getIntent().getStringArrayListExtra("PIC_URLS");
        position = getIntent().getIntExtra("POS", 0);
        from = getIntent().getStringExtra("FROM");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the screen closes with no animation.
        overridePendingTransition(0,0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pics_view);
        StatusBarUtil.setTranslucent(this);

        ButterKnife.bind(this);

        readIntentExtras();

        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String msg, Object... args) {
                if(msg.equals("hide_big_pic")){
                    PicsViewActivity.this.finish();
                }
            }
        };
        // Registered before the empty-list check, so onDestroy removes it even when the screen
        // closes at once.
        MsgCenter.addListener(msgListener, "hide_big_pic");

        // Nothing can be paged, so the screen closes and the pager is never set up.
        if(picUrls==null||picUrls.size()==0){
            finish();
            return;
        }

        viewPagerPicture.addOnPageChangeListener(this);
        pagerAdapter = new MyViewPagerAdapter(this, picUrls);
        viewPagerPicture.setAdapter(pagerAdapter);
        // false jumps straight to the start page without a smooth scroll.
        viewPagerPicture.setCurrentItem(position, false);
        updateIndicator(position);
    }

    @Override
    public void onDestroy() {
        // Unregisters and drops the listener so MsgCenter no longer holds this activity.
        if(msgListener!=null){
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // Button ids and positions match, so the child at this index is the page's button.
        // Checking it makes the group uncheck the previous one.
        View v = radioGroupPicture.getChildAt(position);
        if (v instanceof RadioButton) {
            RadioButton cb = ((RadioButton) v);
            cb.setChecked(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, an offset of 0 means the pager did not move, so the user is pulling past
        // an edge page.
        if (pageScrollState == ViewPager.SCROLL_STATE_DRAGGING && positionOffset == 0) {
            if (position == 0 || position == (picUrls.size() - 1)) {
                finish();

                int enterRes = R.anim.left_in;
                int exitRes = R.anim.right_out;
                // Page 0 slides left_in and right_out, and the last page slides right_in and
                // left_out. With a single page, position 0 is both first and last and takes the
                // page-0 animations.
                if (position != 0) {
                    enterRes = R.anim.right_in;
                    exitRes = R.anim.left_out;
                }

                // Runs after finish so that these animations replace the default close transition.
                overridePendingTransition(enterRes, exitRes);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollState = state;
    }

}
