/*
 * Runs a screen where a doctor places a free phone call to one patient through a server call
 * service, and shows how the call is going. initData reads the intent extras, subscribes to call
 * events in MsgCenter and builds the click listeners. initPageViews then draws status 0 and asks
 * the server for call details. Server replies reach onSuccess and onError, which set status,
 * redraw through showStatus and save the status and call data in shared preferences under keys
 * ending in the patient id. Call events and showStatus both post messages to handler, which drives
 * the two line animations or redraws the current status.
 */
package com.zenmerix.mp.activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.FreePhoneData;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.views.LVRecZoom;
import com.zenmerix.mp.widgets.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

public class FreePhoneActivity extends BaseActivity {
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_big_hint)
    public TextView tvBigHint;
    @BindView(R.id.img_patient_icon)
    public CircleImageView imgPatientIcon;
    @BindView(R.id.tv_patient_name)
    public TextView tvPatientName;
    @BindView(R.id.tv_patient_phone)
    public TextView tvPatientPhone;
    @BindView(R.id.layout_left_info)
    public LinearLayout layoutLeftInfo;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    /**
     * Animated line on the patient side; handler starts, stops or gray-stops it together with
     * viewRightLine.
     */
    @BindView(R.id.view_left_line)
    public LVRecZoom viewLeftLine;
    @BindView(R.id.img_doctor_icon)
    public CircleImageView imgDoctorIcon;
    @BindView(R.id.tv_doctor_name)
    public TextView tvDoctorName;
    @BindView(R.id.tv_doctor_phone)
    public TextView tvDoctorPhone;
    @BindView(R.id.tv_hint_left)
    public TextView tvHintLeft;
    @BindView(R.id.tv_hint_mid)
    public TextView tvHintMid;
    @BindView(R.id.tv_hint_right)
    public TextView tvHintRight;
    @BindView(R.id.view_middle)
    public ImageView viewMiddle;
    @BindView(R.id.layout_middle_info)
    public LinearLayout layoutMiddleInfo;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    @BindView(R.id.view_right_line)
    public LVRecZoom viewRightLine;
    @BindView(R.id.btn_phone)
    public TextView btnPhone;

    /**
     * Required: initData finishes the activity without it. It filters incoming call events to this
     * patient and ends every preference key written here.
     */
    public String patientId;
    public String patientIcon;
    public String patientName;
    public String topicId;
    /**
     * When non-empty, replaces the default button text in every status except 1, where the button
     * always cancels.
     */
    public String buttonLabel;

    public Gson gson;
    public MsgListener msgListener;
    /**
     * Read from cached home data; stays null when nothing is cached or parsing fails, so every use
     * checks it first.
     */
    public NewHomeDataModel doctorInfo;
    /**
     * Set only by a successful startCall or cancelCall reply; cancelling needs its sub-account
     * sid, token and call sid.
     */
    public FreePhoneData freePhoneData;
    /**
     * Passed through to enterCall unchanged.
     */
    public String from;
    /**
     * Number shown in the middle hint slot by setHintDefault, and refreshed by startCall replies
     * and call details.
     */
    public String serverTelNumber;

    public int status;// 0:初始状态 1:等待接听 2:已取消拨打 3:医生端挂断 4:患者端挂断 5:通话结束,可去开处方 6:通话停止
    /**
     * Bounds are set once in initData because setCompoundDrawables draws a drawable only at the
     * bounds it already has.
     */
    public Drawable warningIcon, rightIcon;
    public View.OnClickListener onHintClick, onCallClick, onCancelClick;

    /**
     * Taken from the second argument of MsgPhoneFinish and shown only in status 5.
     */
    public String totalTime;//通话用时

    @Override
    public void OnViewClick(View v) {
    }

    public NewHomeDataModel getDoctorInfo() {
        // The key ends with the app version, so home data cached under another version is not
        // found and this returns null.
        String homeData = SharedPreferencesUtil.getOneSharedElement(this, "homeDataJson" + ZhongYiBangUtil.getVersion(this));
        if (!TextUtils.isEmpty(homeData)) {
            try {
                // Parsing into JSONObject first turns malformed text into a caught JSONException,
                // so Gson only sees text that parsed. The result is also stored in the doctorInfo
                // field.
                JSONObject object = new JSONObject(homeData);
                doctorInfo = new Gson().fromJson(object.toString(), NewHomeDataModel.class);
                return doctorInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when nothing is cached or parsing failed.
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_free_phone;
    }

    public final void initData() {
        patientId = getIntent().getStringExtra("patientId");
        patientIcon = getIntent().getStringExtra("patientIcon");
        patientName = getIntent().getStringExtra("patientName");
        getIntent().getStringExtra("orderId");
        topicId = getIntent().getStringExtra("topicId");
        buttonLabel = getIntent().getStringExtra("buttonLabel");
        from = getIntent().getStringExtra("from");

        // Nothing can be filtered or requested without a patient id. finish() does not end
        // onCreate, which checks patientId again before initPageViews.
        if (patientId == null) {
            this.finish();
            return;
        }
        doctorInfo = getDoctorInfo();

        // A new instance always starts at 0, whatever status earlier instances saved.
        status = 0;
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object from, String msgName, Object... args) {
                // Each case acts only when args[0], which must be a String, equals this patient
                // id. Events for other patients return before any redraw. For example,
                // MsgCallClosed with this patient's id sets status 6.
                switch (msgName) {
                    case "MsgPhoneFinish":
                        //结束通话信令
                        String finishPatientId = (String) args[0];
                        if (!TextUtils.isEmpty(finishPatientId) && patientId.equals(finishPatientId)) {
                            status = 5;
                            // args[1] is the elapsed-time text that status 5 shows as "用时: " plus
                            // this value.
                            totalTime = (String) args[1];
                        } else {
                            return;
                        }
                        break;
                    case "MsgDoctorClosedCall":
                        String doctorClosedId = (String) args[0];
                        if (!TextUtils.isEmpty(doctorClosedId) && patientId.equals(doctorClosedId)) {
                            status = 3;
                        } else {
                            return;
                        }
                        break;
                    case "MsgPatientClosedCall":
                        String patientClosedId = (String) args[0];
                        if (!TextUtils.isEmpty(patientClosedId) && patientId.equals(patientClosedId)) {
                            status = 4;
                        } else {
                            return;
                        }
                        break;
                    case "MsgCallClosed":
                        String callClosedId = (String) args[0];
                        if (!TextUtils.isEmpty(callClosedId) && patientId.equals(callClosedId)) {
                            status = 6;
                        } else {
                            return;
                        }
                        break;
                    default:
                        return;
                }
                // Only matched events get here. What 10000 falls to the handler's default branch,
                // which calls showStatus with the status set above.
                Message message = handler.obtainMessage();
                message.what = 10000;
                handler.sendMessage(message);
            }
        };
        // Subscribes to four event names. onDestroy removes this listener.
        MsgCenter.addListener(msgListener, "MsgDoctorClosedCall", "MsgPatientClosedCall", "MsgCallClosed", "MsgPhoneFinish");

        onHintClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attached to the middle hint only in status 5. It jumps through DiagRouter with
                // this patient and topic id.
                DiagRouter.Companion.jumpIntent("", false, patientId, topicId, "", FreePhoneActivity.this, -1);
            }
        };
        onCallClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即通话
                DoctorAPI.startCall(patientId, okHttpCallback);
                // The startCall reply is handled in onSuccess or onError by matching its URL.
                showProgressDialog("");
            }
        };
        onCancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消通话
                if (freePhoneData == null) {
                    // freePhoneData exists only after a startCall or cancelCall reply in this
                    // instance, so cancelling before that shows an error toast and sends nothing.
                    ToastUtil.showCenter(getApplicationContext(), "数据出错");
                    return;
                }
                DoctorAPI.cancelCall(patientId, freePhoneData.getSubAccountSid(), freePhoneData.getSubAccountToken(), freePhoneData.getCallSid(), okHttpCallback);
                showProgressDialog("");
            }
        };

        // Each icon is bounded to its own minimum size; without bounds setCompoundDrawables would
        // draw nothing.
        warningIcon = getResources().getDrawable(R.drawable.ic_warning);
        rightIcon = getResources().getDrawable(R.drawable.right);
        warningIcon.setBounds(0, 0, warningIcon.getMinimumWidth(), warningIcon.getMinimumHeight());
        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
    }

    private void initPageViews() {
        // Draws status 0 at once, before any server data has arrived.
        showStatus(status);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // LEFT and RIGHT are this class's own constants 0 and 1, so the two lines get opposite
        // orientations.
        viewLeftLine.setmOrientation(LEFT);
        viewRightLine.setmOrientation(RIGHT);

        // When doctorInfo exists, its getDoctorInfo() is used directly. A missing or empty URL
        // falls back to the placeholder image.
        String icon = doctorInfo != null ? doctorInfo.getDoctorInfo().getHeadUrl() : null;
        if (TextUtils.isEmpty(icon)) {
            imgDoctorIcon.setImageResource(R.drawable.loading_circle);
        } else {
            ImgLoadUtil.loadDefaultCircle(this, icon, imgDoctorIcon);
        }
        if (TextUtils.isEmpty(patientIcon)) {
            imgPatientIcon.setImageResource(R.drawable.loading_circle);
        } else {
            ImgLoadUtil.loadDefaultCircle(this, patientIcon, imgPatientIcon);
        }

        if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.getDoctorInfo().getName()))
            tvDoctorName.setText(doctorInfo.getDoctorInfo().getName());
        tvPatientName.setText(patientName);

        // enterCall's reply is matched in onSuccess by the exact URL HOST_LOCAL + "doctor/call" +
        // commonField and fills the phone numbers and labels through updateCallInfo.
        DoctorAPI.enterCall(patientId, from, okHttpCallback);
        showProgressDialog("");
    }

    /**
     * 设置提示文字
     */
    public final void setHintDefault() {
        // With no number yet, the middle slot keeps whatever text it already had.
        if (!TextUtils.isEmpty(serverTelNumber))
            tvHintMid.setText(serverTelNumber);
        tvHintLeft.setText("请注意接听来自");
        tvHintRight.setText("的电话哦");
        // Removes the status 5 click action, so the middle text is clickable only in status 5.
        tvHintMid.setOnClickListener(null);
    }

    /**
     * showStatus passes selected=false only in status 1, the cancel button; every other status
     * passes true with onCallClick.
     */
    public final void setButton(boolean selected, String text, View.OnClickListener listener) {
        btnPhone.setSelected(selected);
        btnPhone.setText(text);
        btnPhone.setOnClickListener(listener);
    }

    /**
     * Renders one status with its headline, icon, hint row, button and time panel, then queues an
     * animation change. Status 0 stops the line animations. Status 1 starts the animation, and
     * statuses 2 to 6 stop it in gray.
     * Unknown values change nothing.
     */
    public final void showStatus(int status) {
        // The default case returns before sending, so a null message is never posted.
        Message msg = null;

        switch (status) {
            case 0://电话初始状态
                tvBigHint.setText(getString(R.string.phone0));
                tvBigHint.setCompoundDrawables(null, null, null, null);
                setHintDefault();
                viewMiddle.setImageResource(R.drawable.ic_phone_unconnected);
                if (!TextUtils.isEmpty(buttonLabel))//修改按钮文字
                    setButton(true, buttonLabel, onCallClick);
                else
                    setButton(true, "立即拨打", onCallClick);
                layoutMiddleInfo.setVisibility(View.INVISIBLE);

                // What 0 makes handler stop both line animations.
                msg = handler.obtainMessage();
                msg.what = 0;
                break;
            case 1://正在通话
                tvBigHint.setText(getString(R.string.phone1));
                tvBigHint.setCompoundDrawables(null, null, null, null);
                setHintDefault();
                viewMiddle.setImageResource(R.drawable.ic_phone_connected);
                setButton(false, "取消拨打", onCancelClick);
                layoutMiddleInfo.setVisibility(View.INVISIBLE);

                // What 1 starts the line animations while the call is waiting to be answered.
                msg = handler.obtainMessage();
                msg.what = 1;
                break;
            case 2://取消通话
                tvBigHint.setText(getString(R.string.phone2));
                tvBigHint.setCompoundDrawables(warningIcon, null, null, null);
                // Status 2 puts a fixed sentence in place of the phone-number hint and empties the
                // middle and right slots.
                tvHintLeft.setText("您的号码将对患者保密，且不会收取费用");
                tvHintMid.setText("");
                tvHintRight.setText("");
                tvHintMid.setOnClickListener(null);
                viewMiddle.setImageResource(R.drawable.ic_phone_unconnected);
                if (!TextUtils.isEmpty(buttonLabel))//修改按钮文字
                    setButton(true, buttonLabel, onCallClick);
                else
                    setButton(true, "重新拨打", onCallClick);
                layoutMiddleInfo.setVisibility(View.INVISIBLE);

                msg = handler.obtainMessage();
                // Statuses 2 to 6 all post what 2, which stops both lines in gray.
                msg.what = 2;
                break;
            case 3://医生端挂断
                tvBigHint.setText(getString(R.string.phone3));
                tvBigHint.setCompoundDrawables(warningIcon, null, null, null);
                setHintDefault();
                viewMiddle.setImageResource(R.drawable.ic_phone_unconnected);
                if (!TextUtils.isEmpty(buttonLabel))//修改按钮文字
                    setButton(true, buttonLabel, onCallClick);
                else
                    setButton(true, "重新拨打", onCallClick);
                layoutMiddleInfo.setVisibility(View.INVISIBLE);

                msg = handler.obtainMessage();
                msg.what = 2;
                break;
            case 4:
                tvBigHint.setText(getString(R.string.phone4));
                tvBigHint.setCompoundDrawables(warningIcon, null, null, null);
                tvHintLeft.setText("您也可以在对话中给患者留言");
                tvHintMid.setText("");
                tvHintRight.setText("");
                tvHintMid.setOnClickListener(null);
                viewMiddle.setImageResource(R.drawable.ic_phone_unconnected);
                if (!TextUtils.isEmpty(buttonLabel))//修改按钮文字
                    setButton(true, buttonLabel, onCallClick);
                else
                    setButton(true, "重新拨打", onCallClick);
                layoutMiddleInfo.setVisibility(View.INVISIBLE);

                msg = handler.obtainMessage();
                msg.what = 2;
                break;
            case 5://挂机
                tvBigHint.setText(getString(R.string.phone5));
                tvBigHint.setCompoundDrawables(rightIcon, null, null, null);
                tvHintLeft.setText("沟通清楚病情了吗,");
                tvHintMid.setText("点击这里");
                tvHintRight.setText("给患者开方吧");
                tvHintMid.setOnClickListener(onHintClick);
                viewMiddle.setImageResource(R.drawable.ic_phone_unconnected);
                if (!TextUtils.isEmpty(buttonLabel))//修改按钮文字
                    setButton(true, buttonLabel, onCallClick);
                else
                    setButton(true, "重新拨打", onCallClick);
                // The time panel is shown only when totalTime is non-empty; otherwise its
                // visibility stays as the last showStatus left it.
                if (!TextUtils.isEmpty(totalTime)) {
                    tvTotalTime.setText("用时: " + totalTime);
                    layoutMiddleInfo.setVisibility(View.VISIBLE);
                }
                msg = handler.obtainMessage();
                msg.what = 2;
                break;
            case 6://通话停止
                tvBigHint.setText(getString(R.string.phone6));
                tvBigHint.setCompoundDrawables(warningIcon, null, null, null);
                tvHintLeft.setText("您也可以在对话中给患者留言");
                tvHintMid.setText("");
                tvHintRight.setText("");
                tvHintMid.setOnClickListener(null);
                viewMiddle.setImageResource(R.drawable.ic_phone_unconnected);
                if (!TextUtils.isEmpty(buttonLabel))//修改按钮文字
                    setButton(true, buttonLabel, onCallClick);
                else
                    setButton(true, "重新拨打", onCallClick);
                layoutMiddleInfo.setVisibility(View.INVISIBLE);

                msg = handler.obtainMessage();
                msg.what = 2;
                break;
            default:
                return;
        }
        // The animation change runs later, when handler reaches the message, after this method has
        // returned.
        handler.sendMessage(msg);
    }

    /**
     * Used by onError after a failed startCall or cancelCall. It draws status 0 and saves 0 for
     * this patient.
     */
    public final void resetStatus() {
        status = 0;
        showStatus(status);

        SharedPreferences.Editor editor = ZhongYiBangApplication.preferences.edit();
        editor.putInt("freePhoneStatus" + patientId, status);
        // commit writes at once; its boolean result is not checked.
        editor.commit();
    }

    /**
     * ButterKnife.bind must run before initPageViews touches the bound views. initData must run first
     * so that status, the listeners and the icons exist when initPageViews calls showStatus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views must exist before ButterKnife.bind runs below.
        setContentView(R.layout.activity_free_phone);

        ButterKnife.bind(this);
        initData();
        // initData may already have called finish(); returning here keeps initPageViews from
        // running with a null patient id.
        if (patientId == null)
            return;
        initPageViews();
    }

    @Override
    public void onDestroy() {
        // The animations are stopped before the screen goes away.
        viewLeftLine.stopAnim();
        viewRightLine.stopAnim();

        // msgListener is still null when initData finished early, so it is removed only if it was
        // created.
        if (null != msgListener) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFail(String apiUrl) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        // The base handler runs first, then the reply is routed by URL. startCall and cancelCall
        // are matched by substring and call details by exact URL.
        super.onSuccess(jsonObject, url);
        if (url.contains("doctor/call/startCall")) {
            ToastUtil.showCenter(getApplicationContext(), "通话请求成功");
            // A reply without a data object leaves status and the preferences unchanged.
            JSONObject detailObject = jsonObject.optJSONObject("data");
            if (detailObject == null)
                return;

            if (gson == null)
                gson = new Gson();

            // A null parse result also leaves everything unchanged, so status 1 is set only when
            // call data exists.
            freePhoneData = gson.fromJson(detailObject.toString(), FreePhoneData.class);
            if (freePhoneData == null)
                return;

            // optString returns an empty string when the key is missing, and the previous number
            // is then kept.
            String telNumber = detailObject.optString("serverTelNumber");
            if (!TextUtils.isEmpty(telNumber))
                serverTelNumber = telNumber;

            // Status 1 is saved along with the raw data JSON, both under keys ending in the
            // patient id.
            status = 1;
            showStatus(status);

            SharedPreferences.Editor editor = ZhongYiBangApplication.preferences.edit();
            editor.putInt("freePhoneStatus" + patientId, status);
            editor.putString("freePhoneData" + patientId, detailObject.toString());
            editor.commit();

        } else if (url.contains("doctor/call/cancelCall")) {
            JSONObject detailObject = jsonObject.optJSONObject("data");
            if (detailObject == null)
                return;

            if (gson == null)
                gson = new Gson();

            freePhoneData = gson.fromJson(detailObject.toString(), FreePhoneData.class);
            if (freePhoneData == null)
                return;

            // A successful cancel moves to status 2 and saves the new call data the same way as
            // startCall.
            status = 2;
            showStatus(status);

            SharedPreferences.Editor editor = ZhongYiBangApplication.preferences.edit();
            editor.putInt("freePhoneStatus" + patientId, status);
            editor.putString("freePhoneData" + patientId, detailObject.toString());
            editor.commit();
        } else if (url.equals(BaseConfigration.HOST_LOCAL + "doctor/call" + DoctorAPI.commonField)) {
            //电话沟通通话明细
            JSONObject detailObject = jsonObject.optJSONObject("data");
            if (detailObject == null)
                return;
            // Call details do not change status; they only fill the numbers, the hint and the
            // labels.
            updateCallInfo(detailObject);
        }
    }

    public final void updateCallInfo(JSONObject detailObject) {
        String doctorNum = detailObject.optString("doctorTel");
        String patientNum = detailObject.optString("patientTel");
        // The number is overwritten even when missing; optString then gives an empty string.
        serverTelNumber = detailObject.optString("serverTelNumber");

        tvDoctorPhone.setText(doctorNum);
        tvPatientPhone.setText(patientNum);

        // Statuses 0, 1 and 3 are the ones whose hint row shows the number through setHintDefault;
        // other statuses keep their own hint text.
        if (status == 0 || status == 1 || status == 3)
            tvHintMid.setText(serverTelNumber);

        // Labels are joined with line breaks: ["a","b"] becomes "a\nb". Without a label array the
        // info text is set empty.
        StringBuffer labelStr = new StringBuffer();
        JSONArray jsonArray = detailObject.optJSONArray("label");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String label = jsonArray.optString(i);
                if (i != 0)
                    labelStr.append("\n");
                labelStr.append(label);
            }
        }
        tvInfo.setText(labelStr);
    }

    @Override
    public void onError(JSONObject jsonObject, String url) {
        // On a startCall failure the server message, if any, is shown; then the code falls through
        // to resetStatus.
        if (url.contains("doctor/call/startCall")) {
            //电话沟通申请通话
            String message = jsonObject.optString("message");
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showCenter(getApplicationContext(), message);
            }
            System.out.println("通话请求失败");
        } else if (url.contains("doctor/call/cancelCall")) {
            //电话沟通取消通话
            super.onError(jsonObject, url);
            System.out.println("通话取消失败");
        } else if (url.equals(BaseConfigration.HOST_LOCAL + "doctor/call" + DoctorAPI.commonField)) {
            //电话沟通通话明细
            super.onError(jsonObject, url);
            System.out.println("信息请求失败");
            return;
        } else {
            super.onError(jsonObject, url);
            return;
        }
        // Only startCall and cancelCall failures get here.
        resetStatus();
    }

    /**
     * Orientation codes given to setmOrientation in initPageViews.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0, 1 and 2 come from showStatus; any other code, such as the listener's 10000,
            // redraws the current status.
            switch (msg.what) {
                case 0:
                    viewLeftLine.stopAnim();
                    viewRightLine.stopAnim();
                    break;
                case 1:
                    viewLeftLine.startAnim();
                    viewRightLine.startAnim();
                    break;
                case 2:
                    viewLeftLine.stopAnimGray();
                    viewRightLine.stopAnimGray();
                    break;
                default:
                    showStatus(status);
                    break;
            }
        }
    };
}
