/*
 * Shows the details of one refund. onCreate reads the message id from the launching intent, finds
 * the text views, then requests the refund detail, so the views exist before any response can
 * arrive. A success response for the refund-message URL fills patient name, doctor name, amount,
 * refund time and reason. A missing data, patient, doctor or order object leaves the views
 * untouched. An error response for that URL shows a toast.
 */
package com.zenmerix.mp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * 退款详情页
 */
public class RefundActivity extends BaseActivity {
    public TextView patientNameView;
    public TextView doctorNameView;
    public TextView refundTimeView;
    public TextView refundReasonView;
    public TextView refundMoneyView;

    /**
     * Read from the msg_id intent extra; null if the launching intent did not supply it.
     */
    public String msgId;

    @Override
    public int getLayout() {
        return R.layout.activity_refund;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgId = getIntent().getStringExtra("msg_id");
        initPageViews();
        loadRefundDetail();
    }

    private void initPageViews() {
        setTitle("退款详情");
        hideRight();
        patientNameView = (TextView) findViewById(R.id.txt_patient_name);
        doctorNameView = (TextView) findViewById(R.id.txt_doctor_name);
        refundTimeView = (TextView) findViewById(R.id.txt_refund_time);
        refundReasonView = (TextView) findViewById(R.id.txt_refund_reason);
        refundMoneyView = (TextView) findViewById(R.id.txt_refund_money);
        // OnViewClick handles this id by finishing the activity.
        setViewClick(R.id.img_back);
    }

    public final void loadRefundDetail() {
        // okHttpCallback comes from the base class and reports back through onSuccess and onError
        // with the request URL, which is why both methods filter by URL.
        DoctorAPI.refundDetail(msgId, okHttpCallback);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:finish();
            break;
        }
    }

    @Override
    public void onSuccess(JSONObject json, String url) {
        super.onSuccess(json, url);
        // The shared callback can deliver responses for other requests, so only the refund-message
        // endpoint is handled here.
        if (url.contains("doctor/getRefundMsg")) {
            JSONObject root = json.optJSONObject("data");
            if (root == null) {
                return;
            }
            JSONObject patient = root.optJSONObject("patient");
            JSONObject doctor = root.optJSONObject("doctor");
            JSONObject order = root.optJSONObject("order");
            // All three sections are needed; if any one is absent nothing is shown rather than a
            // partial page.
            if (patient == null || doctor == null || order == null) {
                return;
            }
            patientNameView.setText(patient.optString("patientName"));
            doctorNameView.setText(doctor.optString("doctorName"));
            refundMoneyView.setText(order.optString("orderCost"));
            // optString gives an empty string for a missing key, so a refund with no success time
            // shows the 'refund in progress, please wait' text instead of a time.
            String refundSuccessTime = order.optString("orderRefundSuccessTime");
            if (TextUtils.isEmpty(refundSuccessTime)) {
                refundTimeView.setText("退款中,请耐心等待");
            } else {
                refundTimeView.setText(refundSuccessTime);
            }
            refundReasonView.setText(order.optString("orderRefundReason"));
        }
    }

    @Override
    public void onError(JSONObject json, String url) {
        super.onError(json, url);
        if (url.contains("doctor/getRefundMsg")) {
            ToastUtil.show(this, "获取退款详情失败");
        }
    }

    @Override
    public void onFail(String msg) {

    }
}
