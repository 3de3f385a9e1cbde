/*
 * Hosts two tabs, booking and clinic, as BookingTodayFragment and ClinicFragment inside
 * fragments_container. onCreate requests the booking info, and onSuccess builds the fragments from
 * the JSON in the reply and decides whether the tab bar is shown. Tab clicks switch fragments by
 * hiding the current one and adding or showing the other. currentFragment records the visible
 * fragment and is the only one that receives onActivityResult.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.BookingTodayFragment;
import com.zenmerix.mp.fragments.ClinicFragment;

import org.json.JSONObject;

import utils.ToastUtil;

/*
预约看诊服务
 */
public class BookingActivity extends BaseActivity {
    @BindView(R.id.img_back)
    public ImageView imgBack;

    @BindView(R.id.layout_tab)
    public LinearLayout layoutTab;

    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;

    @BindView(R.id.layout_back)
    public RelativeLayout layoutBack;

    @BindView(R.id.fragments_container)
    public FrameLayout fragmentsContainer;

    @BindView(R.id.tab_clinic)
    public TextView tabClinic;

    @BindView(R.id.tab_booking)
    public TextView tabBooking;

    /**
     * Created on its first show and then reused, so the dutyId passed at creation is the only one
     * it ever gets.
     */
    public BookingTodayFragment bookingFragment;

    public ClinicFragment clinicFragment;

    /**
     * Null until a tab is first shown.
     */
    public Fragment currentFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_booking_today;
    }

    public final void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initClickListeners uses the bound views.
        ButterKnife.bind(this);
        initData();
        initClickListeners();

        // The reply is handled in onSuccess, which matches it by the showAppointInfo path.
        DoctorAPI.getBookingInfo(okHttpCallback);
        showProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible fragment gets results forwarded, and none until a tab has been shown.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initClickListeners() {
        // All three views share this activity as their click listener.
        layoutBack.setOnClickListener(this);
        tabClinic.setOnClickListener(this);
        tabBooking.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                this.finish();
                break;

            case R.id.tab_clinic:
                // Tapping the tab already shown only shows a toast.
                if (currentFragment instanceof ClinicFragment) {
                    ToastUtil.showCenter(getApplicationContext(),"已经在面诊");
                } else {
                    // A null dutyId matters only if the fragment does not exist yet; an existing
                    // one is just shown.
                    showClinicTab(null);
                }
                break;

            case R.id.tab_booking:
                if (currentFragment instanceof BookingTodayFragment) {
                    ToastUtil.showCenter(getApplicationContext(),"已经在门诊预约");
                } else {
                    showBookingTab(null);
                }
                break;
        }
    }

    public final void showBookingTab(@Nullable String dutyId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (bookingFragment == null) {
            bookingFragment = BookingTodayFragment.newInstance(dutyId);
            String TAG = BookingTodayFragment.class.getName();
            transaction.add(R.id.fragments_container, bookingFragment, TAG);
        } else {
            transaction.show(bookingFragment);
        }

        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();

       // Updated right after the commit, so the next switch hides this fragment.
       currentFragment = bookingFragment;

        tabClinic.setSelected(false);
        tabBooking.setSelected(true);
    }

    public final void showClinicTab(@Nullable String dutyId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (clinicFragment == null) {
            clinicFragment = ClinicFragment.newInstance(dutyId);
            String TAG = ClinicFragment.class.getName();
            transaction.add(R.id.fragments_container, clinicFragment, TAG);
        } else {
            transaction.show(clinicFragment);
        }

        transaction.commitAllowingStateLoss();

        currentFragment = clinicFragment;

        tabClinic.setSelected(true);
        tabBooking.setSelected(false);
    }

    @Override
    public void onSuccess(JSONObject response, String method) {
        super.onSuccess(response, method);
        if (method.contains("doctor/new/info/showAppointInfo")){
            JSONObject data = response.optJSONObject("data");

            boolean showTab = data.optBoolean("showTab");
            JSONObject bookingObj = data.optJSONObject("result");
            JSONObject clinicObj = data.optJSONObject("faceConsult");

            // If either object is missing, no fragment is created and the container stays empty.
            if(bookingObj != null && clinicObj != null){
                if(showTab){ // 显示顶部tab
                    // Both fragments are created in this order, so clinic ends up visible and
                    // selected while booking sits hidden behind it.
                    showBookingTab(bookingObj.toString());
                    showClinicTab(clinicObj.toString());
                    layoutTitle.setVisibility(View.VISIBLE);
                }else{
                    // Only booking is created; clinicFragment stays null and the tab bar is
                    // hidden.
                    showBookingTab(bookingObj.toString());
                    layoutTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onError(JSONObject response, String method) {
        super.onError(response, method);
    }
}
