/*
 * Shows a doctor's appointment schedule for up to two months, parsed from a JSON string passed as
 * the "json" argument, and lets the doctor switch months and share the schedule. onCreateView
 * binds the views first. initData then parses the bean and builds both adapters over shared lists,
 * and initAdapters attaches them and calls bindResult, which fills the hospital label, the month
 * titles and the selected month. Month taps, activity results and network replies all end in
 * bindResult or refreshSchedule, which refill those shared lists in place. The share dialog is
 * built on first use, and its option taps come back through onClick.
 */
package com.zenmerix.mp.fragments;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BookingListActivity;
import com.zenmerix.mp.activities.SendToGroupActivity;
import com.zenmerix.mp.adapter.ScheduleLeftAdapter;
import com.zenmerix.mp.adapter.ScheduleRightAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.Booking;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.ShareUtil;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * <p>
 * 约诊 fragment
 */
public class BookingTodayFragment extends BaseFragment {


    @BindView(R.id.tv_hospitals)
    public TextView tvHospitals;
    @BindView(R.id.listview_schedule_left)
    public ListViewForScrollView listViewScheduleLeft;
    @BindView(R.id.gridview_schedule_right)
    public GridViewForScrollview gridViewScheduleRight;
    @BindView(R.id.tv_current_month)
    public TextView tvCurrentMonth;
    @BindView(R.id.tv_left_month)
    public TextView tvLeftMonth;
    @BindView(R.id.tv_right_month)
    public TextView tvRightMonth;
    @BindView(R.id.view_sign)
    public View viewSign;

    /**
     * Lists the rows of the visible month; it and rightAdapter both read scheduleData, so both
     * show whichever month refreshSchedule last loaded.
     */
    public ScheduleLeftAdapter leftAdapter;

    public ScheduleRightAdapter rightAdapter;

    /**
     * Units of entry 0 of the appointment unit list; it stays null until bindResult runs or when
     * that entry has no data, and while null a tap on the left month does nothing.
     */
    public List<Booking.ResultBean.AppointmentUnitListBean.DataBean> leftMonthData;

    /**
     * Units of entry 1 of the appointment unit list, with the same null rule as leftMonthData.
     */
    public List<Booking.ResultBean.AppointmentUnitListBean.DataBean> rightMonthData;

    /**
     * Created once in initData and handed to rightAdapter, so it is only cleared and refilled,
     * never reassigned.
     */
    public List<Booking.ResultBean.DutyListBean> dutyList;

    /**
     * The one backing list for both adapters; refreshSchedule fills it with the elements of
     * leftMonthData or rightMonthData.
     */
    public List<Booking.ResultBean.AppointmentUnitListBean.DataBean> scheduleData;

    /**
     * Year-and-month title shown in tvCurrentMonth while the left month is selected; the short
     * label on tvLeftMonth carries only the month, so month 5 gives "5月".
     */
    public String leftMonthTitle;

    public String rightMonthTitle;

    // 解析后的约诊数据
    public Booking.ResultBean resultBean;

    //分享排班对话框
    public DialogUtil shareDialog;

    /**
     * Handed unchanged to rightAdapter in initData.
     */
    public String[] colors = {"#f0b9c350", "#f0fab450", "#f0f2812d",
            "#f05fbdb0", "#f0bda993", "#f0e66363", "#f07e94bf", "#f090b1c5",
            "#f046aa73", "#f0ed9292", "#8f4df0", "#a2743c", "#466046", "#f8e71c", "#5ea2f0"};

    public String shareTitle = "医生分享了坐诊信息，点此了解详情";

    public String shareContent = "扫码关注公众号，可以直接发起在线咨询。";

    /**
     * Stays empty when no bean was parsed; the two share options and the link option then do
     * nothing except close the dialog.
     */
    public String shareUrl = "";

    //月份选择：0 未选择，1 左侧月份，2 右侧月份
    public int monthSelection = 0;

    /**
     * Created in initData and reused by onActivityResult and onSuccess, so those paths need
     * initData to have run first.
     */
    public Gson gson;

    /**
     * Month numbers of entries 0 and 1, passed to rightAdapter.setMonth; they stay 0 until
     * bindResult sets them.
     */
    public int leftMonth = 0;

    public int rightMonth = 0;

    /**
     * 获取分享对话框
     */
    public static DialogUtil getShareDialog(BookingTodayFragment fragment) {
        // Used by the close-button listener in initShareDialog to reach the dialog from the
        // anonymous class.
        return fragment.shareDialog;
    }

    public static BookingTodayFragment newInstance(String json) {
        Bundle args = new Bundle();
        // initData, called from onCreateView, reads this back under the same "json" key.
        args.putString("json", json);

        BookingTodayFragment fragment = new BookingTodayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 复制到剪切板
     *
     * @param url
     */
    public final void copyToClipboard(String url) {
        // Gets the clipboard service from the host context; the toast uses the application context
        // instead.
        ClipboardManager cm = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(url);
        ToastUtil.showCenter(mContext.getApplicationContext(), "已经复制链接到剪贴板");
    }

    public final void initData() {
        // 获取传过来的数据
        String json = getArguments().getString("json");
        gson = new Gson();
        // Gson returns null for a null or empty string, which is the case handled just below.
        resultBean = gson.fromJson(json, Booking.ResultBean.class);
        if (resultBean == null) {
            // finish only asks the activity to close, and the method goes on, so the lists and
            // adapters below are still created and shareUrl falls back to empty.
            mContext.finish();
        }

        dutyList = new ArrayList<>();
        scheduleData = new ArrayList<>();
        // Both adapters get the same scheduleData instance, and rightAdapter also gets the
        // dutyList instance; later updates must change these lists in place, not replace them.
        leftAdapter = new ScheduleLeftAdapter(mContext, scheduleData);
        rightAdapter = new ScheduleRightAdapter(mContext, scheduleData, dutyList, colors);

        shareUrl = resultBean == null ? "" : resultBean.getShareUrl();
    }

    /**
     * 初始化分享对话框
     */
    public final void initShareDialog() {
        // The four option views receive this fragment as their listener, so their taps arrive in
        // onClick.
        shareDialog = new DialogUtil(mContext, R.layout.layout_share_clinic);
        View shareView = shareDialog.getLayout();
        shareView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareDialog(BookingTodayFragment.this).dismiss();
            }
        });
        TextView tvShareContact = shareView.findViewById(R.id.tv_share_contact);
        TextView tvShareWeiChat = shareView.findViewById(R.id.tv_share_wechat);
        TextView tvShareMoment = shareView.findViewById(R.id.tv_share_moment);
        TextView tvShareUrl = shareView.findViewById(R.id.tv_share_url);

        tvShareContact.setOnClickListener(this);
        tvShareWeiChat.setOnClickListener(this);
        tvShareMoment.setOnClickListener(this);
        tvShareUrl.setOnClickListener(this);
    }

    public final void initAdapters() {
        listViewScheduleLeft.setAdapter(leftAdapter);
        gridViewScheduleRight.setAdapter(rightAdapter);
        // Binding happens only after both adapters are attached, because bindResult may call
        // refreshSchedule, which notifies them.
        bindResult(resultBean);
    }

    /**
     * 用所选月份的数据刷新排班
     *
     * @param data
     */
    public final void refreshSchedule(List<Booking.ResultBean.AppointmentUnitListBean.DataBean> data, int month) {
        // Clearing and refilling keeps the list object the adapters hold; assigning a new list
        // here would leave them showing the old rows.
        scheduleData.clear();
        scheduleData.addAll(data);
        leftAdapter.notifyDataSetChanged();

        // The month is set before the notify call so that the grid redraws with the new month
        // number.
        rightAdapter.setMonth(month);
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定数据
     *
     * @param bean
     */
    public final void bindResult(Booking.ResultBean bean) {
        // Null arrives when parsing failed; in that case the views keep whatever they showed.
        if (bean == null) {
            return;
        }
        // Refills the list that rightAdapter holds; that adapter is notified only if a
        // refreshSchedule call below runs.
        dutyList.clear();
        dutyList.addAll(bean.getDutyList());

        List<Booking.ResultBean.DutyListBean> dutyListBeans = bean.getDutyList();
        // Only the first duty entry names the hospital. An empty duty list leaves the label as is.
        if (!dutyListBeans.isEmpty()) {
            tvHospitals.setText(dutyListBeans.get(0).getOrganName());
        }

        // Entry 0 becomes the left month and entry 1 the right month, and any later entries are
        // ignored. With a single entry the right month fields keep their earlier values.
        int unitCount = bean.getAppointmentUnitList().size();
        if (unitCount > 0) {
            Booking.ResultBean.AppointmentUnitListBean unitListBean = bean.getAppointmentUnitList().get(0);
            leftMonthTitle = unitListBean.getYear() + "年" + unitListBean.getMonth() + "月";
            tvCurrentMonth.setText(leftMonthTitle);
            tvLeftMonth.setText(unitListBean.getMonth() + "月");
            leftMonth = unitListBean.getMonth();
            leftMonthData = unitListBean.getData();
            // A selection of 0 (nothing chosen yet) or 1 picks the left month, so a fresh screen
            // opens on it. performClick runs onclick through the bound listener, which switches
            // the labels and the title and sets monthSelection to 1; refreshSchedule is then
            // called once more directly with the same data.
            if (leftMonthData != null && (monthSelection == 0 || monthSelection == 1)) {
                tvLeftMonth.performClick();
                refreshSchedule(leftMonthData, leftMonth);
            }
        }
        if (unitCount > 1) {
            Booking.ResultBean.AppointmentUnitListBean unitListBean = bean.getAppointmentUnitList().get(1);
            rightMonthTitle = unitListBean.getYear() + "年" + unitListBean.getMonth() + "月";
            tvRightMonth.setText(unitListBean.getMonth() + "月");
            rightMonth = unitListBean.getMonth();
            rightMonthData = unitListBean.getData();
            // Without data the right month cannot be selected, and onclick ignores taps on it.
            if (rightMonthData == null) {
                return;
            }
            // Restores the right month only if it was the one chosen before, for example when a
            // result rebinds the bean while the second month was shown.
            if (monthSelection == 2) {
                tvRightMonth.performClick();
                refreshSchedule(rightMonthData, rightMonth);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 brings a full replacement duty list under "resultData"; only rightAdapter shows
        // duties, so only it is notified.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            List<Booking.ResultBean.DutyListBean> dutyListBeans = (List<Booking.ResultBean.DutyListBean>) data.getSerializableExtra("resultData");
            dutyList.clear();
            dutyList.addAll(dutyListBeans);
            rightAdapter.notifyDataSetChanged();
        } else if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            // 重新解析返回的数据并刷新
            String json = data.getStringExtra("json");
            // A saved slot (saveAppointment) sends no schedule back: load it again.
            if (json == null) {
                DoctorAPI.getBookingInfo(stringCallback);
                return;
            }
            // The new bean replaces resultBean before rebinding, and because monthSelection is
            // left as it was, the month shown before stays selected.
            resultBean = gson.fromJson(json, Booking.ResultBean.class);
            bindResult(resultBean);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // 可消耗次数-1
            if (data == null) return;
            boolean sendTimes = data.getBooleanExtra("sendTimes", false);
            if (sendTimes) {
                // Lowers the remaining count but never below zero: 3 becomes 2, and 0 stays 0.
                // onClick later passes this count to SendToGroupActivity.
                int surplus = resultBean.getDutyRemainder();
                if (surplus > 0) {
                    resultBean.setDutyRemainder(--surplus);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Receives the taps on the four share-dialog options registered in initShareDialog.
        switch (view.getId()) {
            case R.id.tv_share_contact://通讯录
                SendToGroupActivity.jumpIntent(mContext, "fromBooking", resultBean.getDutyRemainder());
                break;
            case R.id.tv_share_wechat://微信
                if (!TextUtils.isEmpty(shareUrl)) {
                    // The WeChat and Moments cases differ only in the last argument given to
                    // ShareUtil; in both the title is prefixed with BaseConfigration.DOCTOR_NAME.
                    ShareUtil.share(mContext, BaseConfigration.DOCTOR_NAME + shareTitle, shareContent, shareUrl, 3);
                }
                break;
            case R.id.tv_share_moment://朋友圈
                if (!TextUtils.isEmpty(shareUrl)) {
                    ShareUtil.share(mContext, BaseConfigration.DOCTOR_NAME + shareTitle, shareContent, shareUrl, 4);
                }
                break;
            case R.id.tv_share_url://链接
                if (!TextUtils.isEmpty(shareUrl)) {
                    copyToClipboard(shareUrl);//复制链接
                }
                break;
            default:
                return;
        }
        // Reached for all four options, even when shareUrl is empty and nothing was shared;
        // unknown ids return above without closing the dialog.
        shareDialog.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        // Views must be bound before initData and initAdapters, which use the bound fields;
        // initData has to come first because it creates the lists and adapters.
        ButterKnife.bind(this, view);
        initData();
        initAdapters();
        return view;
    }

    @Override
    public void onError(JSONObject jo, String url) {
        super.onError(jo, url);
        // Both failure callbacks make the hospital label stop responding to taps; onFail does this
        // without calling the superclass.
        tvHospitals.setClickable(false);
    }

    @Override
    public void onFail(String url) {
        tvHospitals.setClickable(false);
    }

    @Override
    public void onSuccess(JSONObject jo, String url) {
        super.onSuccess(jo, url);
        // Only the appointment-info reply is handled: its data.result object is parsed and bound
        // the same way as the starting JSON.
        if (url.contains("doctor/new/info/showAppointInfo")) {
            resultBean = gson.fromJson(jo.optJSONObject("data").optJSONObject("result").toString(), Booking.ResultBean.class);
            bindResult(resultBean);
        }
    }

    @OnClick({R.id.tv_left_month, R.id.tv_right_month, R.id.tv_appoint_list, R.id.tv_share_clinic})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_appoint_list://申请记录
                ToolbarBaseActivity.jumpIntent(mContext, BookingListActivity.class);
                break;
            case R.id.tv_left_month://左侧月份
                // Taps do nothing until the month has data. Selecting a month hides its own label
                // and shows the other one, so only the unselected month is offered.
                if (leftMonthData == null) {
                    break;
                }
                tvLeftMonth.setVisibility(View.GONE);
                tvRightMonth.setVisibility(View.VISIBLE);
                tvCurrentMonth.setText(leftMonthTitle);
                monthSelection = 1;
                refreshSchedule(leftMonthData, leftMonth);
                break;
            case R.id.tv_right_month://右侧月份
                if (rightMonthData == null) {
                    break;
                }
                tvLeftMonth.setVisibility(View.VISIBLE);
                tvRightMonth.setVisibility(View.GONE);
                tvCurrentMonth.setText(rightMonthTitle);
                monthSelection = 2;
                refreshSchedule(rightMonthData, rightMonth);
                break;
            case R.id.tv_share_clinic://分享排班
                // Built on the first share tap and reused after that.
                if (shareDialog == null) {
                    initShareDialog();
                }
                shareDialog.showBottomDialog();
                break;
            default:
                break;
        }
    }
}
