/*
 * Lists follow-up candidates loaded from the server and lets the doctor send a reminder, open a
 * chat, or remove an entry. onResume requests the list, and onSuccess parses the reply into
 * followUp, refills the shared infos list behind the adapter, and switches between the list and an
 * empty view. The handler is handed to the adapter and reacts to three message codes: 0 carries a
 * topic id for a reminder request, while 1 and 2 carry a row position in arg1 to open a chat or
 * remove a row. Both chat paths build a DBTopic from the row and locally stored send times, then
 * pass it with a type-specific notice text to DoctorConsultIMActivity.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.FilterConsultAdapter;
import com.zenmerix.mp.models.FilterFollowUp;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.TopicManager;
import com.zhy.http.okhttp.callback.StringCallback;

import config.BaseConfig;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

import widgets.EmptyResultView;

/**
 * Overrides the BaseActivity hooks getLayout, OnViewClick, onSuccess and onError, and uses its
 * progress dialog and okHttpCallback for every list and removal request.
 */
public class FilterConsultsDiagActivity extends BaseActivity {

    @BindView(R.id.layout_back)
    public RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_invite_top)
    public TextView tvInviteTop;
    @BindView(R.id.layout_top)
    public RelativeLayout layoutTop;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.empty_view)
    public EmptyResultView emptyView;

    /**
     * Shares the infos list by reference, so any change to infos needs notifyDataSetChanged before
     * it shows.
     */
    public FilterConsultAdapter adapter;
    /**
     * Rows currently shown; replaced on each list response, searched by topic id in message 0 and
     * indexed by position in message 2.
     */
    public ArrayList<FilterFollowUp.InfosBean> infos;
    /**
     * Last parsed list response; it stays null until the first list reply arrives, and message 1
     * indexes its infos.
     */
    public FilterFollowUp followUp;
    /**
     * Taken from the "type" intent extra; only "herb" and "consult" select a stored notice text,
     * and any other value leaves the text empty.
     */
    public String type;
    public Gson gson = new Gson();
    /**
     * Assigned in initData and read for the notice texts under "payHerbNoticeContent" and
     * "furtherConsultNoticeContent".
     */
    public SharedPreferences preferences;

    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the activity
     * (the main thread), and its cases may touch views and start activities directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reminder: msg.obj holds the topic id, and the chat opens only after the server
                // accepts the reminder.
                case 0://提醒医生
                {
                    // Captured by the callback below so the row can be found again when the reply
                    // arrives, even if the list was reloaded in between.
                    String topicId = (String) msg.obj;
                    // The progress dialog is shown right after the request is issued and hidden in
                    // onResponse or onErrorResponse.
                    DoctorAPI.clickReminder(
                            topicId,
                            getType(),
                            new StringCallback() {
                                @Override
                                public void onResponse(String result, String msg) {
                                    hideProgressDialog();
                                    try {
                                        JSONObject job = new JSONObject(result);
                                        // optString yields "" for a missing code, so only an
                                        // explicit "1000" or "ok" counts as success; anything else
                                        // goes to onError.
                                        String code = job.optString("code");
                                        if (code.equals("1000") || code.equals("ok")) {
                                            FilterFollowUp.InfosBean bean = null;
                                            // Takes the first row whose topic id matches; if none
                                            // matches, nothing opens and no message is shown.
                                            for (FilterFollowUp.InfosBean be : getInfos()) {
                                                if (be.getTopicId().equals(topicId)) {
                                                    bean = be;
                                                    break;
                                                }
                                            }
                                            if (bean != null) {
                                                String noticeStr = "";
                                                switch (getType()) {
                                                    case "herb":
                                                        noticeStr = getPreferences().getString("payHerbNoticeContent", "");
                                                        break;
                                                    case "consult":
                                                        noticeStr = getPreferences().getString("furtherConsultNoticeContent", "");
                                                        break;
                                                }
                                                Intent intent = new Intent(FilterConsultsDiagActivity.this, DoctorConsultIMActivity.class);


                                                // Reuses the send and success times of a locally
                                                // stored topic so the chat keeps them; both stay 0
                                                // when the topic is not stored yet.
                                                DBTopic dbTopic = TopicManager.getInstance(FilterConsultsDiagActivity.this).getTopicByTopicId(bean.getTopicId());
                                                long msgSendTime = 0;
                                                long msgSuccessTime = 0;
                                                if (dbTopic != null) {
                                                    msgSendTime = dbTopic.getMsgSendTime();
                                                    msgSuccessTime = dbTopic.getMsgSuccessTime();
                                                }


                                                DBTopic topic = new DBTopic(BaseConfig.EUID,
                                                        bean.getTopicId(),
                                                        bean.getOrderId(),
                                                        bean.getUnReadNum(),
                                                        bean.getPatientInfo().getPatientId(),
                                                        bean.getPatientInfo().getPatientName(),
                                                        bean.getPatientInfo().getPatientAge(),
                                                        bean.getPatientInfo().getPatientSex(),
                                                        bean.getPatientInfo().getPatientHeadPic(),
                                                        bean.getPatientInfo().getPatientRemark(),
                                                        "",
                                                        msgSendTime,
                                                        msgSuccessTime
                                                );
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("topicBean", topic);

                                                // After a reminder the notice text, type and
                                                // "follow_up_survey" origin are always passed,
                                                // whereas opening a row (message 1) passes them only
                                                // for rows not yet sent.
                                                bundle.putString("passStr", noticeStr);
                                                bundle.putString("passStrType", getType());
                                                bundle.putString("fromType", "follow_up_survey");


                                                intent.putExtra("bundle", bundle);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                            }

                                        } else {
                                            // Hands the whole response and the callback's message
                                            // to the base error handling.
                                            FilterConsultsDiagActivity.this.onError(job, msg);
                                        }
                                    } catch (JSONException e) {
                                        // A malformed reply is only logged; the progress dialog is
                                        // already hidden at this point.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onErrorResponse(Call call, Exception e, String id) {
                                    // A failed request only closes the dialog; nothing is shown to
                                    // the user and no chat opens.
                                    hideProgressDialog();
                                }
                            });
                    showProgressDialog();
                    break;
                }
                // Open chat: arg1 is a position in followUp's infos, which holds the same rows
                // that were copied into infos by the last list response.
                case 1: {
                    int position = msg.arg1;
                    FilterFollowUp.InfosBean bean = followUp.getInfos().get(position);
                    if (bean != null) {
                        String noticeStr = "";
                        switch (getType()) {
                            case "herb":
                                noticeStr = getPreferences().getString("payHerbNoticeContent", "");
                                break;
                            case "consult":
                                noticeStr = getPreferences().getString("furtherConsultNoticeContent", "");
                                break;
                        }
                        Intent intent = new Intent(FilterConsultsDiagActivity.this, DoctorConsultIMActivity.class);
                        DBTopic dbTopic = TopicManager.getInstance(FilterConsultsDiagActivity.this).getTopicByTopicId(bean.getTopicId());
                        long msgSendTime = 0;
                        long msgSuccessTime = 0;
                        if (dbTopic != null) {
                            msgSendTime = dbTopic.getMsgSendTime();
                            msgSuccessTime = dbTopic.getMsgSuccessTime();
                        }
                        DBTopic topic = new DBTopic(BaseConfig.EUID,
                                bean.getTopicId(),
                                bean.getOrderId(),
                                bean.getUnReadNum(),
                                bean.getPatientInfo().getPatientId(),
                                bean.getPatientInfo().getPatientName(),
                                bean.getPatientInfo().getPatientAge(),
                                bean.getPatientInfo().getPatientSex(),
                                bean.getPatientInfo().getPatientHeadPic(),
                                bean.getPatientInfo().getPatientRemark(),
                                "",
                                msgSendTime,
                                msgSuccessTime
                        );
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("topicBean", topic);

                        // For a row whose notice is already sent, the chat gets only the topic,
                        // without the notice text, type or origin.
                        if (!bean.isHasSend()) {
                            bundle.putString("passStr", noticeStr);
                            bundle.putString("passStrType", getType());
                            bundle.putString("fromType", "follow_up_survey");
                        }


                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                    break;
                }
                // Remove: arg1 indexes infos; the server reply arrives in onSuccess under the
                // removeFromList URL, which shows a toast and reloads the list.
                case 2: {
                    int position = msg.arg1;
                    DoctorAPI.removeFromList(okHttpCallback, getInfos().get(position).getRecordId());
                    break;
                }
            }
        }
    };


    private String getType() {
        return type;
    }

    private ArrayList<FilterFollowUp.InfosBean> getInfos() {
        return infos;
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Only the back button is wired here; row actions reach this activity through the handler
     * given to the adapter.
     */
    private void setupListeners() {
        layoutBack.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        // Only layout_back is handled; it goes through finish so the message-meta update below
        // still fires.
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    /**
     * Every close, including the system back path, broadcasts "UPDATE_MSG_META" through MsgCenter
     * after the activity finishes.
     */
    @Override
    public void finish() {
        super.finish();
        MsgCenter.fireNull("UPDATE_MSG_META");
    }

    /**
     * Requires the views to be bound already, because it sets the adapter on listview; infos
     * starts empty until the first response.
     */
    public final void initData() {
        this.type = getIntent().getStringExtra("type");
        this.infos = new ArrayList();
        this.adapter = new FilterConsultAdapter(this,
                infos,
                handler);
        listview.setAdapter(adapter);
        this.preferences = SharedPreferencesUtil.getSharedPreferences(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_filter_consults_diag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which uses listview; setupListeners uses layoutBack,
        // so it runs last.
        ButterKnife.bind(FilterConsultsDiagActivity.this);
        initData();
        setupListeners();
    }

    @Override
    public void onResume() {
        // The list is requested every time the screen comes to the front, including when returning
        // from the chat, and the dialog covers the wait.
        super.onResume();
        DoctorAPI.getUnFollowUpList(okHttpCallback);
        showProgressDialog();
    }


    @Override
    public void onError(JSONObject data, String msg) {
        // Adds nothing to the base handling; kept as the target of the reminder callback's failure
        // branch.
        super.onError(data, msg);
    }

    @Override
    public void onSuccess(JSONObject data, String url) {
        super.onSuccess(data, url);
        // Responses are routed by the request URL.
        if (url.contains("v2/doctor/chat/unFollowUpList")) {
            JSONObject dataJob = data.optJSONObject("data");
            // The tip title fills both the top bar and the empty view text, so both states show
            // the same message.
            followUp = gson.fromJson(dataJob.toString(), FilterFollowUp.class);
            tvInviteTop.setText(followUp.getTipTitle());
            emptyView.setNoResultStr(followUp.getTipTitle());
            // Clearing first keeps repeated loads from duplicating rows.
            infos.clear();
            // Both a missing and an empty infos array count as empty: the list and top bar are
            // hidden and the empty view is shown.
            if (followUp.getInfos() == null || followUp.getInfos().size() == 0) {
                listview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.GONE);
            } else {
                infos.addAll(followUp.getInfos());
                adapter.notifyDataSetChanged();
                listview.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                layoutTop.setVisibility(View.VISIBLE);
            }
        } else if (url.contains("v2/doctor/chat/removeFromList")) {
            // A successful removal shows a centred toast and fetches the list again instead of
            // deleting the row locally.
            ToastUtil.showCenter(getApplicationContext(), "删除成功");
            DoctorAPI.getUnFollowUpList(okHttpCallback);
        }
    }
}
