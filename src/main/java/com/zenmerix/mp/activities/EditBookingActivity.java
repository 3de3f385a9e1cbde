/*
 * Shows an appointment schedule for one duty, one month at a time. initData reads action and
 * dutyId, registers a MsgCenter listener for UPDATE_EDIT_BOOKING, sends the appointment-info
 * request and creates two adapters that share the days list. onSuccess parses the response into
 * settingModel and gathers the month keys. It then keeps currentIndex in range and refills days
 * through updateScheduleView. The arrow images move currentIndex one step at a time. When the
 * right adapter sends message 0 to handler, InClinicInfoActivity opens with request code 301, and
 * its result either closes this screen or reloads the schedule. The listener is removed in
 * onDestroy.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.AppointLeftAdapter;
import com.zenmerix.mp.adapter.AppointRightAdapter;
import com.zenmerix.mp.models.AppointSettingModel;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.widgets.XLToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

public class EditBookingActivity extends ToolbarBaseActivity {

    /**
     * Kept in a field so onDestroy can remove the same instance from MsgCenter.
     */
    public MsgListener msgListener;

    /**
     * Registers four ids with the base class's click handling. OnViewClick below acts only on the
     * two arrows.
     */
    private void bindViewClicks() {
        setViewClick(R.id.tv_medical_city);
        setViewClick(R.id.tv_medicalName);
        setViewClick(R.id.img_left);
        setViewClick(R.id.img_right);
    }

    private void onMsgReceived(Object sender, String msg, Object[] args) {

        // Any other message name is ignored. An update message triggers a full reload from the
        // server.
        if (msg.equals("UPDATE_EDIT_BOOKING")) {
            loadAppointmentInfo();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_hos_appoint_setting;
    }

    @BindView(R.id.tv_title)
    public TextView txtTitle;

    @BindView(R.id.listview_schedule_left)
    public ListViewForScrollView listviewScheduleLeft;

    @BindView(R.id.gridview_schedule_right)
    public GridViewForScrollview gridviewScheduleRight;

    public AppointLeftAdapter leftAdapter;
    public AppointRightAdapter rightAdapter;

    public String action = "create";
    public String dutyId = "";

    /**
     * Both adapters receive this same list instance. updateScheduleView clears and refills it in
     * place instead of assigning a new list.
     */
    public List<AppointSettingModel.DaysBean> days = new ArrayList<>();


    @Override
    public void OnViewClick(View view) {
        super.OnViewClick(view);
        switch (view.getId()) {
            case R.id.img_left:
                // The left arrow stops at index 0 and the right arrow stops at the last month key.
                // Each step redraws the arrows and the schedule for the new month.
                if (currentIndex == 0) return;
                currentIndex--;
                updateArrowVisibility();
                updateScheduleView();
                break;
            case R.id.img_right:
                if (currentIndex >= dateKeys.size() - 1) return;
                currentIndex++;
                updateArrowVisibility();
                updateScheduleView();
                break;
        }
    }


    @BindView(R.id.img_left)
    public ImageView imgLeft;

    @BindView(R.id.tv_calendar_title)
    public TextView tvCalendarTitle;

    @BindView(R.id.img_right)
    public ImageView imgRight;

    @BindView(R.id.toolbar)
    public XLToolbar toolbar;


    public final void loadAppointmentInfo() {
        // The response comes back through onSuccess or onError via the inherited okHttpCallback.
        // The progress dialog is shown after the request is queued.
        DoctorAPI.getAppointmentInfo(okHttpCallback, dutyId, this.action);
        showProgressDialog();
    }


    public final void initData() {
        //First sign up msg listener
        msgListener = (sender, msg, data)->onMsgReceived(sender,msg,data);

        MsgCenter.addListener(msgListener, "UPDATE_EDIT_BOOKING");


        Intent intent = getIntent();
        action = intent.getStringExtra("action");

        dutyId = intent.getStringExtra("dutyId");

        intent.getStringExtra("poiType");

        if (TextUtils.isEmpty(action)) {
            action = "create";
        }
        // The adapters are created just after the request is sent, and updateScheduleView notifies
        // them once the response has filled days.
        loadAppointmentInfo();
        leftAdapter = new AppointLeftAdapter(this, days);
        listviewScheduleLeft.setAdapter(leftAdapter);

        rightAdapter = new AppointRightAdapter(this, days, dutyId, handler);
        gridviewScheduleRight.setAdapter(rightAdapter);


    }

    public AppointSettingModel settingModel;
    public Gson gson = new Gson();

    /**
     * Holds the month keys of settingModel's days map, in the map's key-set order. It is rebuilt
     * on every successful load.
     */
    public List<Integer> dateKeys;

    /**
     * Keeps its value across reloads. onSuccess pulls it back into range when fewer months come
     * back.
     */
    public int currentIndex = 0;

    public final void updateArrowVisibility() {
        // Index 0 is checked first, so with a single month the left arrow hides and the right
        // arrow hides too.
        if (currentIndex == 0) {
            imgLeft.setVisibility(View.GONE);
            imgRight.setVisibility(dateKeys.size() > 1 ? View.VISIBLE : View.GONE);

        } else if (currentIndex == dateKeys.size() - 1) {
            imgLeft.setVisibility(View.VISIBLE);
            imgRight.setVisibility(View.GONE);
        } else {
            imgLeft.setVisibility(View.VISIBLE);
            imgRight.setVisibility(View.VISIBLE);
        }
    }

    public final void updateScheduleView() {
        // This needs a non-empty dateKeys and an in-range currentIndex; onSuccess returns before
        // calling here when there are no keys.
        int key = dateKeys.get(currentIndex);

        // key / 100 is the year part and key % 100 the month part, so a key built as year × 100 +
        // month splits back into both.
        tvCalendarTitle.setText(key / 100 + "年" + key % 100 + "月");

        // The title is updated even when there is no day data, but days and the adapters are then
        // left as they were.
        if (settingModel.getDays() == null) return;
        days.clear();
        days.addAll((Collection) settingModel.getDays().get(key));

        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AppointSettingModel.DaysBean.UnitDetailsBean data = (AppointSettingModel.DaysBean.UnitDetailsBean) msg.obj;
                    Intent intent = new Intent(EditBookingActivity.this, InClinicInfoActivity.class);
                    intent.putExtra("dayItemData", data);
                    // The cast to Serializable selects the putExtra overload that takes a
                    // Serializable value.
                    intent.putExtra("dutyType", (Serializable) settingModel.getDutyType());
                    intent.putExtra("modelDuty", settingModel.getModelDuty());
                    intent.putExtra("dutyId", dutyId);
                    intent.putExtra("dutyTip", settingModel.getDutyExplainInfo());
                    // Request code 301 is the one onActivityResult checks.
                    startActivityForResult(intent, 301);
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new duty closes this screen; otherwise the schedule is refetched to show the edit.
        if (requestCode == 301 && resultCode == RESULT_OK) {

            if (data != null) {
                boolean isNew = data.getBooleanExtra("isNew", false);
                if (isNew) {
                    this.finish();
                } else {
                    loadAppointmentInfo();
                }
            }

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        bindViewClicks();
    }

    @Override
    public void onError(JSONObject response, String url) {

        // Error code 1018 shows the server's message in a centered toast. Every other code goes to
        // the base error handling.
        if (response.optString("code").equals("1018")) {
            String msg = response.optString("message");
            ToastUtil.showCenter(getApplicationContext(), msg);
        } else {
            super.onError(response, url);
        }
    }

    @Override
    public void onFail(String requestId) {
        super.onFail(requestId);
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        // Only appointment-info responses are parsed here. Other URLs get only the base handling.
        if (url.contains("v2p7/doctor/appointment/appointmentInfo")) {
            JSONObject subData = response.optJSONObject("data");
            if (subData == null) return;
            settingModel = gson.fromJson(subData.toString(), AppointSettingModel.class);
            if (settingModel == null) return;


            // A name of at most 10 characters is shown whole. A longer one is cut to its first 9
            // characters plus "...", so a 12-character name shows as 9 characters and three dots.
            if (settingModel.getModelDuty().getOrganName().length() <= 10) {
                toolbar.setToolTitle(settingModel.getModelDuty().getOrganName());
            } else {
                String organName = settingModel.getModelDuty().getOrganName().substring(0, 9);
                organName += "...";
                toolbar.setToolTitle(organName);
            }


            if (settingModel.getDays() == null) {
                dateKeys = new ArrayList<>();
            } else {
                dateKeys = new ArrayList<>(settingModel.getDays().keySet());
            }


            // Pulls the index back into range, for example index 3 with 2 keys becomes 1, and with
            // 0 keys it becomes 0.
            if (currentIndex >= dateKeys.size()) currentIndex = Math.max(dateKeys.size() - 1, 0);
            // With no months the screen is left as it was, and arrows and schedule are not
            // redrawn.
            if (dateKeys.size() == 0) return;
            else {
                updateArrowVisibility();
                updateScheduleView();

            }
        }
    }


    @Override
    public void onDestroy() {
        // Removing the listener stops MsgCenter from calling into an activity that has been
        // destroyed. Nulling the field makes the cleanup run only once.
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }

        super.onDestroy();
    }
}
