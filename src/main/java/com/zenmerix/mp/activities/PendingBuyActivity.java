/*
 * Shows the topics that are waiting for a purchase or a follow-up consult, with the list picked by
 * the "type" intent extra. onCreate binds the views and then initData sets the title, builds the
 * adapter over the shared topics list and requests the list through DoctorAPI.waitingHerbList.
 * onSuccess turns each element of the response's "data" array into a DBTopic with parseTopic,
 * keeping any locally cached send times. A row can post message 0 with a topic id to
 * messageHandler, which sends a reminder request and then opens the chat screen with that topic
 * and a stored notice text. Tapping a row opens the chat screen with only the topic.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.FilterHerbAdapter;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.TopicManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import config.BaseConfig;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widgets.EmptyResultView;

/**
 * 待购买方案、待复诊列表
 */
public class PendingBuyActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Adapter built over the same topics list, so appending to topics and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    public FilterHerbAdapter herbAdapter;
    /**
     * Filled only by onSuccess. Rows are looked up by position in onItemClick and by topic id in
     * messageHandler.
     */
    public ArrayList<DBTopic> topics;
    /**
     * Read in messageHandler for the notice text passed on to the chat screen.
     */
    public SharedPreferences preferences;

    /**
     * Either "herb" or "consult" is handled. Any other value leaves the title unchanged and the
     * notice text empty, but it is still sent to clickReminder and passed to the chat screen.
     */
    public String pageType;

    @BindView(R.id.layout_back)
    public RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.empty_view)
    public EmptyResultView emptyView;

    /**
     * Called after initData in onCreate, so the list already has its adapter when item clicks
     * start to arrive.
     */
    private void initListeners(){
        layoutBack.setOnClickListener(this);
        listview.setOnItemClickListener(this);
    }

    /**
     * Only the back layout is handled, and it closes the screen.
     */
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:{
                finish();
                break;
            }
        }
    }

    public final void initData(){
        pageType = getIntent().getStringExtra("type");
        topics = new ArrayList<>();

        // Picks the title text from the page type. Other values keep whatever title the layout
        // has.
        switch (pageType){
            case "herb":
                tvTitle.setText("待购买方案");
                break;
            case "consult":
                tvTitle.setText("待复诊");
                break;
        }
        // messageHandler is handed to the adapter so that rows can post reminder messages back to
        // this screen.
        herbAdapter = new FilterHerbAdapter(this, topics, messageHandler);
        listview.setAdapter(herbAdapter);
        preferences = SharedPreferencesUtil.getSharedPreferences(this);
        // Starts loading the list. onDestroy cancels requests tagged with this list path.
        DoctorAPI.waitingHerbList(okHttpCallback);
    }

    /**
     * Created with no Looper, so it runs on the thread that builds the activity, the main thread,
     * and its callbacks may touch views and topics.
     */
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled, and its obj must be the topic id as a String.
            switch (msg.what) {
                case 0: {
                    final String topicId = (String)msg.obj;
                    // Shares the page type with the server, so one handler serves both the
                    // purchase list and the follow-up list.
                    DoctorAPI.clickReminder(topicId,  pageType, new StringCallback() {
                        @Override
                        public void onErrorResponse(Call call, Exception e, String id) {
                            // A failed request only hides the progress dialog. Nothing opens.
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, String id) {
                            hideProgressDialog();
                            try {
                                JSONObject json = new JSONObject(response);
                                String code = json.optString("code");
                                // Either "1000" or "ok" counts as success. Any other code is
                                // passed to onError with the request id.
                                if (code.equals("1000") || code.equals("ok")) {
                                    DBTopic matchedTopic = null;
                                    // Linear search by topic id. If no row matches, the dialog is
                                    // already hidden and nothing opens.
                                    for (DBTopic topic : topics) {
                                        if (topic.getTopicId().equals(topicId)) {
                                            matchedTopic = topic;
                                            break;
                                        }
                                    }
                                    if (matchedTopic != null) {
                                        // Defaults to an empty string. For example, pageType
                                        // "consult" reads furtherConsultNoticeContent, and a
                                        // missing key gives "".
                                        String payNoticeContent = "";
                                        switch (pageType) {
                                            case "herb":
                                                payNoticeContent = preferences.getString("payHerbNoticeContent", "");
                                                break;
                                            case "consult":
                                                payNoticeContent = preferences.getString("furtherConsultNoticeContent", "");
                                                break;
                                        }
                                        // Carries the same topicBean as onItemClick, plus the
                                        // notice text in passStr and the page type in passStrType.
                                        Intent intent = new Intent(PendingBuyActivity.this, DoctorConsultIMActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("topicBean", matchedTopic);
                                        bundle.putString("passStr", payNoticeContent);
                                        bundle.putString("passStrType", pageType);
                                        intent.putExtra("bundle", bundle);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    }
                                } else {
                                    PendingBuyActivity.this.onError(json, id);
                                }

                            } catch (JSONException e) {
                                // A malformed body is only logged. The dialog was hidden before
                                // parsing began.
                                e.printStackTrace();
                            }
                        }
                    });
                    // Shown after the call is queued. A response or an error hides it again.
                    showProgressDialog("");
                    break;
                }
            }
        }
    };

    /**
     * Maps one server item to a DBTopic. The opt getters give "" for missing string keys and 0 for
     * missing int keys, so absent fields become empty or zero rather than errors.
     */
    public final DBTopic parseTopic(JSONObject topicObj){
        JSONObject userInfo = topicObj.optJSONObject("userInfo");
        String patientId = userInfo.optString("patientId");
        String patientName = userInfo.optString("patientName");
        String patientHeadPic = userInfo.optString("patientHeadPic");
        String patientSex = userInfo.optString("patientSex");
        String patientAge = userInfo.optString("patientAge");
        String patientRemark = userInfo.optString("patientRemark");

        String topicId = topicObj.optString("topicId");
        String topicAbstract = topicObj.optString("topicAbstract");
        String topicAbstractColor = topicObj.optString("topicAbstractColor");
        String orderTypeDisplayNew = topicObj.optString("orderTypeDisplayNew");
        String orderTypeDisplayNewColor = topicObj.optString("orderTypeDisplayNewColor");
        String orderTypeFontColor = topicObj.optString("orderTypeDisplayNewFontColorHex");
        int consult = topicObj.optInt("consult");
        String orderId = topicObj.optString("orderId");
        String displayDate = topicObj.optString("displayDate");
        int unReadNum = topicObj.optInt("unReadNum");

        int consultationTopic = topicObj.optInt("consultationTopic");
        ImTopicBean.AnotherDoctorInfoBean anotherDoctorInfoBean = null;
        // Optional block. When it is present Gson decodes it into the bean, and otherwise the
        // topic gets null.
        JSONObject anotherDoctorInfoObj = topicObj.optJSONObject("anotherDoctorInfo");
        if(anotherDoctorInfoObj!=null){
            Gson gson = new Gson();
            anotherDoctorInfoBean = gson.fromJson(anotherDoctorInfoObj.toString(), ImTopicBean.AnotherDoctorInfoBean.class);
        }

        long msgSendTime = 0;
        long msgSuccessTime = 0;
        //如果本地有缓存的发送时间，就更新本地的远程的发送时间
        DBTopic topic = TopicManager.getInstance(this).getTopicByTopicId(topicId);
        // With no local record both times stay 0. With a cached record, its send and success times
        // replace the zeros.
        if(topic!=null){
            msgSendTime = topic.getMsgSendTime();
            msgSuccessTime = topic.getMsgSuccessTime();
        }

        // The literal arguments false, 0 and "提醒购买" are the same for every topic built from this
        // list. All other values come from the item or the local cache.
        DBTopic dbTopic = new DBTopic(BaseConfig.EUID,
                topicId,
                orderId,
                topicAbstractColor,
                topicAbstract,
                orderTypeDisplayNewColor,
                orderTypeDisplayNew,
                orderTypeFontColor,
                unReadNum,
                patientId,
                false,
                consult,
                patientName,
                patientHeadPic,
                patientSex,
                patientAge,
                patientRemark,
                displayDate,
                msgSendTime,
                msgSuccessTime,
                0,
                "提醒购买",
                consultationTopic,
                anotherDoctorInfoBean);
        return dbTopic;
    }

    /**
     * Layout resource id for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_filter_consults;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initData, which uses tvTitle and listview.
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with the list path before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag("v2/doctor/chat/waitingHerbList");
        super.onDestroy();
    }

    @Override
    public void onError(JSONObject jsonObj, String url) {
        super.onError(jsonObj, url);
    }

    @Override
    public void onSuccess(JSONObject jsonObj, String url) {
        super.onSuccess(jsonObj, url);

        // Items are appended and never cleared, so each successful response adds to the rows
        // already shown.
        JSONArray jsonArray = jsonObj.optJSONArray("data");
        // A missing or empty "data" array shows the empty view. The list is made visible only when
        // at least one item arrived.
        if(jsonArray!=null&&jsonArray.length()>0){
            for(int i=0;i<jsonArray.length();i++){
                JSONObject itemJson = jsonArray.optJSONObject(i);
                DBTopic dbTopic = parseTopic(itemJson);
                topics.add(dbTopic);
            }
            herbAdapter.notifyDataSetChanged();
            listview.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against clicks before any data has loaded.
        if(topics.size()==0){
            return;
        }
        // Unlike the reminder path, no notice text or page type is passed.
        Intent intent = new Intent(PendingBuyActivity.this, DoctorConsultIMActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicBean", topics.get(position));
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
