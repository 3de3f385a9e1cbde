/*
 * Shows a doctor's list of consultation topics. Rows come from the local database in pages of 50
 * held by a ConsultTopicAdapter, and server polls for newer ("new") or older ("old") topics merge
 * back into the adapter and TopicManager. Per-topic display data and the reminder badges arrive in
 * successGetTopicMeta, and every meta request passes through a PublishSubject throttled to one
 * request per second. MsgCenter keys, EventBus events and TopicManager callbacks trigger
 * refreshes, and a once-a-day comparison of local topics and then messages against the server
 * repairs the database. Poll cursors, the service version and comparison timestamps are kept in
 * SharedPreferences, and listeners are registered in onCreateView and removed in onDestroyView.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.im.model.Message;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.AgreementWebViewActivity;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.activities.FilterConsultsDiagActivity;
import com.zenmerix.mp.activities.PendingBuyActivity;
import com.zenmerix.mp.activities.ToVideoActivity;
import com.zenmerix.mp.activities.UndoneListActivity;
import com.zenmerix.mp.adapter.ConsultTopicAdapter;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.AccountUtil;
import com.zenmerix.mp.utils.DBCompareUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.activity.im.PendingDiagActivity;
import com.zenmerix.mvp.activity.im.PendingInformationActivity;
import com.zenmerix.mvp.activity.im.PendingReplyActivity;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.bean.im.ImTopicListBean;
import com.zenmerix.mvp.bean.im.TopicMeta;
import com.zenmerix.mvp.db.DBManager;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.DBTopicDao;
import com.zenmerix.mvp.db.MessageManager;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.function.dbCompare.DBComparePresenter;
import com.zenmerix.mvp.function.dbCompare.IDBCompareView;
import com.zenmerix.mvp.function.deFriend.DeFriendPresenter;
import com.zenmerix.mvp.function.im.IImConsultListView;
import com.zenmerix.mvp.function.im.ImPresenter;
import com.zenmerix.mvp.function.im.topic.ITopicView;
import com.zenmerix.mvp.function.im.topic.TopicPresenter;
import com.zenmerix.mvp.util.LogUtil;

import config.BaseConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import utils.ToastUtil;

/**
 * 医生会话列表
 */
public class DoctorConsultFragment extends Fragment implements IImConsultListView, TopicManager.TopicOptionCallback, IDBCompareView, ITopicView {
    /**
     * In-memory list of DBTopic rows behind the ListView, created in initConsultList. Merging,
     * paging, meta updates and TopicManager callbacks all read or change this one adapter.
     */
    public ConsultTopicAdapter consultTopicAdapter;
    @BindView(R.id.layoutNoConsult)
    public RelativeLayout layoutNoConsult;
    /**
     * The presenters and topicDao are created in onCreateView after binding, so their users
     * (requestTopicList, requestTopicMeta, the compare callbacks) need onCreateView to have run.
     */
    public ImPresenter imPresenter;
    public TopicPresenter topicPresenter;
    /**
     * Turns a list of topic ids into the JSON string that requestTopicMeta passes to
     * ImPresenter.getTopicMeta.
     */
    public final Gson gson = new Gson();
    @BindView(R.id.msg_follow_up_survey)
    public TextView msgFollowUpSurvey;

    @BindView(R.id.msg_diag_red)
    public TextView msgDiagRed;

    @BindView(R.id.img_buy_red)
    public ImageView imgBuyRed;

    @BindView(R.id.msg_confirm_red)
    public TextView msgConfirmRed;

    @BindView(R.id.img_repeat_consult)
    public ImageView imgRepeatConsult;

    @BindView(R.id.img_pending_reply)
    public ImageView imgPendingReply;

    @BindView(R.id.tv_repeat_consult)
    public TextView tvRepeatConsult;

    /**
     * One handler serves all seven top-bar entries. Each entry except video first calls
     * AccountUtil.cantUse with that entry's label string and returns without navigating when it
     * reports true.
     */
    @OnClick({R.id.layout_to_buy, R.id.layout_to_consult, R.id.layout_to_video, R.id.layout_pending_reply,
            R.id.layout_repeat_consult, R.id.layout_to_confirm, R.id.layout_to_diag})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.layout_to_consult://待跟诊
                if (AccountUtil.getInstance().cantUse(getString(R.string.ButtonWaitingFollowup))) {
                    return;
                }
                Intent consultIntent = new Intent(context, FilterConsultsDiagActivity.class);
                consultIntent.putExtra("type", "consult");
                startActivity(consultIntent);
                break;
            case R.id.layout_repeat_consult://待查看
                if (AccountUtil.getInstance().cantUse(getString(R.string.ButtonWaitingInfo))) {
                    return;
                }
                ToolbarBaseActivity.jumpIntent(context, PendingInformationActivity.class);
                break;
            case R.id.layout_pending_reply:// 待回复
                if (AccountUtil.getInstance().cantUse(getString(R.string.ButtonWaitingReply))) {
                    return;
                }
                ToolbarBaseActivity.jumpIntent(context, PendingReplyActivity.class);
                break;
            case R.id.layout_to_diag://待发诊断
                if (AccountUtil.getInstance().cantUse(getString(R.string.ButtonWaitingSend))) {
                    return;
                }
                ToolbarBaseActivity.jumpIntent(context, PendingDiagActivity.class);
                break;
            case R.id.layout_to_buy://待购买
                if (AccountUtil.getInstance().cantUse(getString(R.string.ButtonWaitingBuyHerb))) {
                    return;
                }
                // Hides the herb-buy dot as soon as the entry is opened. dealWithConsultTab sets
                // it again from the next remind map.
                imgBuyRed.setVisibility(View.GONE);
                Intent buyIntent = new Intent(context, PendingBuyActivity.class);
                buyIntent.putExtra("type", "herb");
                startActivity(buyIntent);
                break;
            case R.id.layout_to_confirm://待确诊
                if (AccountUtil.getInstance().cantUse(getString(R.string.ButtonWaitingConfirm))) {
                    return;
                }
                startActivity(new Intent(context, UndoneListActivity.class));
                break;
            case R.id.layout_to_video://视频
                // The video entry has no cantUse check and always opens.
                startActivity(new Intent(context, ToVideoActivity.class));
                break;
        }

    }


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.layout_top_bar)
    public HorizontalScrollView layoutTopBar;
    @BindView(R.id.layout_repeat_consult)
    public RelativeLayout layoutRepeatConsult;
    @BindView(R.id.layout_to_consult)
    public RelativeLayout layoutToConsult;
    @BindView(R.id.layout_to_confirm)
    public RelativeLayout layoutToConfirm;
    @BindView(R.id.listview_consult)
    public ListView listViewConsult;
    @BindString(R.string.mqttConnecting)
    public String strMqttConnecting;
    @BindString(R.string.mqttConnectSuccess)
    public String strMqttConnectSuccess;
    @BindString(R.string.mqttConnectFail)
    public String strMqttConnectFail;
    @BindString(R.string.mqttConnectLost)
    public String strMqttConnectLost;
    @BindString(R.string.mqttSubscribeFail)
    public String strMqttSubscribeFail;
    /**
     * tvTitle switches to the loading title while a topic-list request is in flight and back to
     * this title on success, error, MQTT reconnect or a "netOk" event.
     */
    @BindString(R.string.titleConsult)
    public String strTitleConsult;
    @BindString(R.string.titleConsultLoading)
    public String strTitleConsultLoading;
    /**
     * Kept in a field so onDestroyView can pass this same listener instance to MsgCenter.remove.
     */
    public MsgListener msgListener;
    public Unbinder unbinder;
    /**
     * Set in onAttach and cleared in onDetach. Every method that uses it assumes the fragment is
     * attached.
     */
    public Context context;
    /**
     * Set when MQTT reports a lost or failed connection. The next connect success fetches new
     * topics once and clears it, so topics missed during the outage are pulled.
     */
    public boolean mqttBroken = false;
    public DBTopicDao topicDao;
    /**
     * Delayed reloads (clearAndReload, errorCompareTopic) are posted here. onDetach removes every
     * pending callback so none runs against a detached fragment.
     */
    public final android.os.Handler handler = new android.os.Handler();
    public DBComparePresenter dbComparePresenter;
    /**
     * Created in setupRefreshThrottle. While it is null, submitTopicMetaRequest silently drops
     * requests.
     */
    public PublishSubject<List<String>> refreshSubject;
    public DeFriendPresenter deFriendPresenter;
    /**
     * -1 means no remind map has arrived yet. Once dealWithConsultTab stores the server's value,
     * actionUnReadNum events stop controlling the pending-reply dot.
     */
    public int pendingReplyReminder = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order here matters. Views are bound before initConsultList touches them, the
        // throttle subject exists before loadInitialTopics submits meta requests, and the
        // presenters and topicDao are created before loadInitialTopics uses them.
        View view = inflater.inflate(R.layout.consult_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initConsultList();
        registerMsgListener();
        setupRefreshThrottle();

        // Registers mqttEvent and updateUnReadNum. onDestroyView unregisters them, and registering
        // the same instance twice without that would fail in EventBus.
        EventBus.getDefault().register(this);

        deFriendPresenter = new DeFriendPresenter(context);
        imPresenter = new ImPresenter(context, this);
        topicPresenter = new TopicPresenter(context, this);
        dbComparePresenter = new DBComparePresenter(context, this);
        topicDao = DBManager.getInstance(context).getTopicDB();
        // TopicManager then reports database changes through topicInsert, topicUpdate and
        // topicDelete. The "registerCTopicCallback" event registers this fragment again.
        TopicManager.getInstance(context).registerTopicCallback(this);

        loadInitialTopics();

        return view;
    }

    /**
     * Shows the first local page (offset 0, up to 50 rows) at once and hands the same list to
     * TopicManager.initData. It then requests meta for those ids and finally polls the server for
     * topics newer than the stored cursor.
     */
    public final void loadInitialTopics() {
        deFriendPresenter.getDeFriendList(1, 20);
        List<DBTopic> datas = loadTopicPage(0);
        consultTopicAdapter.setData(datas);
        TopicManager.getInstance(context).initData(datas);
        // With an empty local page, no meta request is made, and the server poll alone fills the
        // list.
        if (datas.size() > 0) {
            List<String> topicIds = new ArrayList<>();
            for (int j = 0; j < datas.size(); j++) {
                topicIds.add(datas.get(j).getTopicId());
            }
            submitTopicMetaRequest(topicIds);
        }
        requestTopicList("new");
    }

    public final void registerMsgListener() {
        // The lambda is stored so the exact instance can be removed later. Each event is routed to
        // handleMsgCenterEvent by key.
        msgListener = (from, key, value) -> handleMsgCenterEvent(from, key, value);
        MsgCenter.addListener(msgListener,
                "isBackGround",
                "UPDATE_MSG_META",
                "agree_agreement",
                "MsgPaifangUnfinishNotice");
    }

    /**
     * value is a positional array. UPDATE_MSG_META with a topic id at index 0 refreshes meta for
     * just that topic, and without arguments it refreshes the currently visible rows.
     */
    private void handleMsgCenterEvent(Object from, String key, Object[] value) {
        switch (key) {
            case "UPDATE_MSG_META":
                if (value.length >= 1) {
                    String topicId = (String) value[0];
                    List<String> topic = new ArrayList<>();
                    topic.add(topicId);
                    submitTopicMetaRequest(topic);
                } else {
                    getTopicMeta();
                }
                break;
            case "agree_agreement":
                // The agreement screen reports back with the list position at index 0 and a caller
                // tag at index 1. Only the "ConsultFrag" tag, which onItemClick passes, opens a
                // topic here, and only for a non-negative position.
                if (value.length >= 2) {
                    String callerTag = (String) value[1];
                    if (callerTag.equals("ConsultFrag")) {
                        int position = (int) value[0];
                        if (position >= 0) {
                            openConsultTopic(position);
                        }
                    }
                }
                break;
            case "MsgPaifangUnfinishNotice":
                getTopicMeta();
                break;
        }
    }

    @Override
    public void clearAndReload() {
        // Empties the list at once, then waits 300 ms on the handler before polling for new
        // topics. onDetach cancels the wait.
        consultTopicAdapter.clearData();
        deFriendPresenter.getDeFriendList(1, 20);
        ToastUtil.showCenter(context, "已清除数据");
        handler.postDelayed(this::requestNewTopics, 300);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Tapping the title runs the daily topic comparison, which does nothing if a successful
     * comparison was recorded less than 24 hours ago.
     */
    @OnClick(R.id.tv_title)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                //用于判断是否对会话列表进行刷新数据
                compareTopicIfDue();
                break;
        }
    }

    /**
     * A null remind map leaves every badge as it was.
     */
    public void dealWithConsultTab(TopicMeta.RemindMapBean remindMap) {
        if (remindMap == null) {
            return;
        }
        if (remindMap.isNewUnBuyHerb()) {
            imgBuyRed.setVisibility(View.VISIBLE);
        } else {
            imgBuyRed.setVisibility(View.GONE);
        }
        // Counts arrive as strings. Empty or "0" hides the badge, and "5" shows a badge reading 5.
        // The two checks below follow the same rule.
        if (!TextUtils.isEmpty(remindMap.getUnFollowUpNum()) && Integer.parseInt(remindMap.getUnFollowUpNum()) != 0) {
            msgFollowUpSurvey.setText(remindMap.getUnFollowUpNum());
            msgFollowUpSurvey.setVisibility(View.VISIBLE);
        } else {
            msgFollowUpSurvey.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
        imgRepeatConsult.setVisibility(remindMap.isBoughtConsultReminder() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(remindMap.getNewUnConfirmed()) && Integer.parseInt(remindMap.getNewUnConfirmed()) != 0) {
            msgConfirmRed.setText(remindMap.getNewUnConfirmed());
            msgConfirmRed.setVisibility(View.VISIBLE);
        } else {
            msgConfirmRed.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(remindMap.getNewUnSendDiagnosis()) && Integer.parseInt(remindMap.getNewUnSendDiagnosis()) != 0) {
            msgDiagRed.setText(remindMap.getNewUnSendDiagnosis());
            msgDiagRed.setVisibility(View.VISIBLE);
        } else {
            msgDiagRed.setVisibility(View.GONE);
        }

        // 0 hides the dot and a positive value shows it, while a negative value leaves it
        // unchanged. Any value other than -1 also stops updateUnReadNum from changing the dot.
        pendingReplyReminder = remindMap.getWaitingReplyReminder();
        if (pendingReplyReminder == 0) {
            imgPendingReply.setVisibility(View.GONE);
        } else if (pendingReplyReminder > 0) {
            imgPendingReply.setVisibility(View.VISIBLE);
        }
    }

    /**
     * localDbMsgInfo holds the time in ms of the last successful message comparison, and a missing
     * value counts as 0, so the first run always compares. The elapsed time is divided by
     * 86,400,000 ms: 90,000,000 ms elapsed gives about 1.04 and compares, while 80,000,000 gives
     * about 0.93 and skips.
     */
    public final void compareMsgIfDue() {
        String lastChecked = SharedPreferencesUtil.getOneSharedElement(context, "localDbMsgInfo");
        if (TextUtils.isEmpty(lastChecked)) {
            lastChecked = "0";
        }
        if ((System.currentTimeMillis() - Double.parseDouble(lastChecked)) / (24 * 60 * 60 * 1000) >= 1) {
            String msgStringOfLocalDatabase = DBCompareUtil.getMsgString(context);
            dbComparePresenter.compareMsg(msgStringOfLocalDatabase);
        }
    }

    /**
     * An empty id list clears the whole database through TopicManager.clearDB. Otherwise the
     * messages for those ids are deleted and each id is looked up as a topic of the current EUID.
     */
    @Override
    public void errorCompareMsg(List<String> msgIds) {
        ToastUtil.showCenterDebug(context, "消息不一致");
        if (msgIds.size() == 0) {
            TopicManager.getInstance(context).clearDB(context, true);
        } else {
            MessageManager.deleteMsgByTopicId(context, msgIds);
            List<DBTopic> dbTopics = new ArrayList<>();
            for (String id : msgIds) {
                DBTopic dbTopic = topicDao.queryBuilder()
                        .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID),
                                DBTopicDao.Properties.TopicId.eq(id))
                        .build()
                        .unique();
                // Setting lastPullMsgTime to -1 marks the topic for a fresh message pull. Ids with
                // no local topic are skipped, and all matched topics are written in one
                // transaction.
                if (dbTopic != null) {
                    dbTopic.setLastPullMsgTime(-1);
                    dbTopics.add(dbTopic);
                }
            }

            if (dbTopics.size() > 0) {
                topicDao.updateInTx(dbTopics);
            }
        }
    }

    /**
     * Receives the server's versions of topics that differ locally. Each latest message goes
     * through processMsg, and the topics are inserted or replaced in one transaction and appended
     * to the adapter. When isWrong is set, the check runs again after 3 s, and since
     * localDbTopicInfo changes only on success, that check still finds the comparison due.
     */
    @Override
    public void errorCompareTopic(List<ImTopicBean> topics, boolean isWrong) {
        List<DBTopic> dbTopics = new LinkedList<>();
        for (ImTopicBean bean : topics) {
            MessageManager.processMsg(bean.getLastestMsg());
            dbTopics.add(new DBTopic(BaseConfig.EUID, bean));
        }
        topicDao.insertOrReplaceInTx(dbTopics);
        consultTopicAdapter.addTopic(dbTopics);
        if (isWrong) {
            handler.postDelayed(this::compareTopicIfDue, 3000);
        }
    }

    @Override
    public void errorGetTopicList() {
        // Restores the normal title after the loading title set by requestTopicList.
        tvTitle.setText(strTitleConsult);
    }

    @Override
    public void errorGetTopicMeta() {

    }

    /**
     * Works like compareMsgIfDue with the localDbTopicInfo key. successCompareTopic stamps that
     * key and then calls compareMsgIfDue, so messages are compared only after a successful topic
     * comparison.
     */
    public final void compareTopicIfDue() {
        String lastChecked = SharedPreferencesUtil.getOneSharedElement(context, "localDbTopicInfo");
        if (TextUtils.isEmpty(lastChecked)) {
            lastChecked = "0";
        }
        if ((System.currentTimeMillis() - Double.parseDouble(lastChecked)) / (24 * 60 * 60 * 1000) >= 1) {
            String topicStringOfLocalDatabase = DBCompareUtil.getTopicsInfoString(context);
            dbComparePresenter.compareTopic(topicStringOfLocalDatabase);
        }
    }

    /**
     * Runs after a topic-list request finishes. The de-friend topic update comes first, then the
     * daily topic comparison check.
     */
    @Override
    public void finishedGetTopicList() {
        TopicManager.getInstance(context).updateDeFriendTopicFinal();
        compareTopicIfDue();
    }

    /**
     * The server version is stored before the comparison, so the old value must be read first. If
     * a local version exists and the server's is numerically higher (for example local "12",
     * server "13"), the database is cleared and this response is not merged. The next request then
     * sends "13". An empty local version, as on first use, never clears.
     */
    @Override
    public void successGetTopicList(ImTopicListBean topicListBean, String polling) {
        //数据库更新
        String dbVersionLocal;
        String dbVersionServer = topicListBean.getVersion();
        List<ImTopicBean> topicBeans = topicListBean.getTopics();
        dbVersionLocal = SharedPreferencesUtil.getOneSharedElement(context, "serviceVersion");
        SharedPreferencesUtil.editSharedPreference(context, "serviceVersion", topicListBean.getVersion());
        boolean refreshDb = !TextUtils.isEmpty(dbVersionLocal) && Double.parseDouble(dbVersionServer) > Double.parseDouble(dbVersionLocal);
        if (refreshDb) {
            TopicManager.getInstance(context).clearDB(context, true);

        } else {
            String nextPollTime = topicListBean.getNextPollTime();
            // A "new" poll advances the newer cursor and seeds the older cursor only when none
            // exists. An "old" poll advances only the older cursor with the server's next time.
            if (polling.equals("new")) {
                SharedPreferencesUtil.editSharedPreference(context, "nextPollTimeNew", nextPollTime);
                String nextPollTimeOld = SharedPreferencesUtil.getOneSharedElement(context, "nextPollTimeOld");
                if (TextUtils.isEmpty(nextPollTimeOld) && !topicBeans.isEmpty()) {
                    // Seeds the older-page cursor from the last topic's latest message time,
                    // truncated to whole seconds plus one second. For example, 1,234,567 ms
                    // becomes (1234 + 1) * 1000 = 1,235,000 ms. This path indexes the last
                    // element, so it runs only for a non-empty topic list.
                    long lastPollTime = (topicBeans.get(topicBeans.size() - 1).getLastestMsg().getMsgTime() / 1000 + 1) * 1000;
                    SharedPreferencesUtil.editSharedPreference(context, "nextPollTimeOld", String.valueOf(lastPollTime));
                }
            } else {
                SharedPreferencesUtil.editSharedPreference(context, "nextPollTimeOld", nextPollTime);
            }
            // Only older-page polls update the remaining flag, which the scroll listener reads to
            // decide whether to ask the server for more.
            if (polling.equals("old")) {
                TopicManager.getInstance(context).setRemainingTopicList(topicListBean.isRemaining());
            }
            mergeTopics(polling, topicBeans);
            Message uploadFailMsg;
            // If a message that failed to upload locally is newer than the server's latest message
            // for that topic, the topic is updated from that local message.
            for (ImTopicBean bean : topicBeans) {
                uploadFailMsg = MessageManager.getUploadFailMessagesByTopic(context, bean);
                if (uploadFailMsg != null && uploadFailMsg.getMsgTime() > bean.getLastestMsg().getMsgTime()) {
                    MessageManager.updateTopic(context, uploadFailMsg);
                }
            }
            tvTitle.setText(strTitleConsult);
            // The empty-state layout shows only when the adapter has no rows after merging.
            layoutNoConsult.setVisibility(consultTopicAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a DBTopic for each bean and copies the display fields from an existing adapter row
     * with the same id, so known rows keep their abstract, order labels, consult and price until
     * fresh meta arrives. The search is linear per bean. New polls are inserted through
     * insertTopic and older pages are appended through addTopic, and an empty bean list changes
     * nothing.
     */
    public final void mergeTopics(String polling, List<ImTopicBean> topicBeans) {
        List<DBTopic> topics = new LinkedList<>();
        List<String> topicMeta = new LinkedList<>();
        for (ImTopicBean bean : topicBeans) {
            MessageManager.processMsg(bean.getLastestMsg());
            DBTopic topic = new DBTopic(BaseConfig.EUID, bean);
            if (consultTopicAdapter.getData() != null && consultTopicAdapter.getData().size() > 0) {
                for (DBTopic t : consultTopicAdapter.getData()) {
                    if (t.getTopicId().equals(topic.getTopicId())) {
                        topic.setTopicAbstract(t.getTopicAbstract());
                        topic.setTopicAbstractColor(t.getTopicAbstractColor());
                        topic.setOrderTypeDisplay(t.getOrderTypeDisplay());
                        topic.setOrderTypeDisplayColor(t.getOrderTypeDisplayColor());
                        topic.setOrderTypeDisplayNewFontColorHex(t.getOrderTypeDisplayNewFontColorHex());
                        topic.setConsult(t.getConsult());
                        topic.setPrice(t.getPrice());
                        break;
                    }
                }
            }
            topics.add(topic);
            topicMeta.add(bean.getTopicId());
        }
        if (topicBeans.size() > 0) {
            submitTopicMetaRequest(topicMeta);
            layoutNoConsult.setVisibility(View.GONE);
            if (polling.equals("new")) {
                consultTopicAdapter.insertTopic(topics);
            } else {
                consultTopicAdapter.addTopic(topics);
            }
            LogUtil.Companion.d("logUnreadNum", "topicMeta");
            TopicManager.getInstance(context).updateTopicAfterRequest(topics);
        }
    }

    /**
     * The remind map is applied first. Each meta bean then updates the adapter row with the same
     * id in place, and notifyDataSetChanged runs once after the loop. Beans with no matching row
     * are ignored.
     */
    @Override
    public void successGetTopicMeta(TopicMeta topicMeta) {
        List<TopicMeta.TopicMetaBean> topicMetaBeans = topicMeta.getTopicMeta();
        dealWithConsultTab(topicMeta.getRemindMap());
        List<DBTopic> imTopicBeanList = consultTopicAdapter.getData();
        for (TopicMeta.TopicMetaBean bean : topicMetaBeans) {
            for (DBTopic topic : imTopicBeanList) {
                if (bean.getTopicId().equals(topic.getTopicId())) {
                    topic.setOrderTypeDisplay(bean.getOrderTypeDisplayNew());
                    topic.setOrderTypeDisplayColor(bean.getOrderTypeDisplayNewColor());
                    topic.setTopicAbstract(bean.getTopicAbstract());
                    topic.setTopicAbstractColor(bean.getTopicAbstractColor());
                    topic.setConsult(bean.getConsult());
                    // The VIP level is copied only when ZhongYiBangUtil.isChannelMp reports true.
                    if (ZhongYiBangUtil.isChannelMp()) {
                        topic.setVipLevel(bean.getPatientInfo().getVipLevel());
                    }
                    // A non-empty newTopicId re-keys the topic. It is deleted under its old id,
                    // given the new topic id, patient id and name, and then created again, while
                    // other topics are updated in place with false.
                    if (!TextUtils.isEmpty(bean.getNewTopicId())) {
                        TopicManager.getInstance(context).deleteTopic(topic);
                        topic.setTopicId(bean.getNewTopicId());
                        topic.setPatientId(bean.getNewPatientId());
                        topic.setPatientName(bean.getNewPatientName());
                        TopicManager.getInstance(context).createOrUpdateTopic(topic);
                    } else {
                        TopicManager.getInstance(context).updateTopic(topic, false);
                    }
                    break;
                }
            }
        }
        consultTopicAdapter.notifyDataSetChanged();
    }

    @Override
    public void justClear() {
        consultTopicAdapter.clearData();
        ToastUtil.showCenter(context, "已清除数据");
    }

    /**
     * The confirm and follow-up entries are always hidden. The whole bar and the repeat-consult
     * entry are also hidden when LOCAL_DOCTOR is set.
     */
    public final void initConsultList() {
        layoutToConfirm.setVisibility(View.GONE);
        layoutToConsult.setVisibility(View.GONE);
        int defaultView = BaseConfigration.LOCAL_DOCTOR ? View.GONE : View.VISIBLE;
        layoutTopBar.setVisibility(defaultView);
        layoutRepeatConsult.setVisibility(defaultView);
        consultTopicAdapter = new ConsultTopicAdapter(context);
        listViewConsult.setAdapter(consultTopicAdapter);
        listViewConsult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging runs only when scrolling stops with the last row visible. The next local
                // page starts at the current row count, so with 50 rows loaded it reads from
                // offset 50. If that page is empty, the server is asked for older topics when
                // TopicManager says more remain, and otherwise a toast reports no more data.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastVisibleIndex = view.getLastVisiblePosition();
                    int totalItemCount = view.getCount();
                    if (lastVisibleIndex == totalItemCount - 1) {
                        List<DBTopic> topics = consultTopicAdapter.getData();
                        // With no rows loaded, nothing is paged, but visible meta is still
                        // requested below.
                        if (topics != null && topics.size() > 0) {
                            List<DBTopic> newData = loadTopicPage(topics.size());
                            if (newData.size() > 0) {
                                consultTopicAdapter.addTopic(newData);
                            } else if (TopicManager.getInstance(context).isRemainingTopicList()) {
                                requestTopicList("old");
                            } else {
                                ToastUtil.showCenter(context.getApplicationContext(), "没有更多数据了");
                            }
                        }
                    }

                    //请求可见会话的meta信息
                    getTopicMeta();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Collects ids from the first to the last visible position, with the last index limited to the
     * final adapter index. For example, visible 0..12 with 10 rows requests ids 0..9. An empty
     * collection sends nothing.
     */
    public void getTopicMeta() {
        int firstVisibleIndex = listViewConsult.getFirstVisiblePosition();
        int lastVisibleIndex = listViewConsult.getLastVisiblePosition();
        List<DBTopic> topics = consultTopicAdapter.getData();

        List<String> requestData = new LinkedList<>();
        for (int i = firstVisibleIndex; i <= (lastVisibleIndex >= topics.size() ? topics.size() - 1 : lastVisibleIndex); i++) {
            DBTopic topic = topics.get(i);
            requestData.add(topic.getTopicId());
        }
        if (requestData.size() > 0) {
            submitTopicMetaRequest(requestData);
        }
    }

    /**
     * Called only by the throttled subscriber set up in setupRefreshThrottle, never directly.
     */
    public final void requestTopicMeta(List<String> topicIds) {
        String data = gson.toJson(topicIds);
        imPresenter.getTopicMeta(data);
    }

    private void requestNewTopics() {
        requestTopicList("new");
    }

    /**
     * EventBus delivers these on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mqttEvent(MessageEvent<String> event) {
        switch (event.getAction()) {
            case "netWorkWorking":
                requestNewTopics();
                break;
            case "registerCTopicCallback":
                TopicManager.getInstance(context).registerTopicCallback(this);
                break;
            case "actionMQTT":
                switch (event.getT()) {
                    case "statusConnectSuccess":
                        // A refetch happens only when a lost or failed connection preceded this
                        // success. Routine reconnects just reset the title.
                        if (mqttBroken) {
                            requestNewTopics();
                            mqttBroken = false;
                        }
                        tvTitle.setText(strTitleConsult);
                        break;
                    case "statusConnectLost":
                    case "statusConnectFail":
                        mqttBroken = true;
                        break;
                    default:
                        break;
                }
                break;
            case "actionNET":
                switch (event.getT()) {
                    case "netOk":
                        tvTitle.setText(strTitleConsult);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A positive unread count shows the pending-reply dot and zero hides it, but only until a
     * remind map has set pendingReplyReminder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnReadNum(MessageEvent<Integer> event) {
        switch (event.getAction()) {
            case "actionUnReadNum":
                boolean controlOnline = event.getT() > 0;
                if (pendingReplyReminder != -1) {
                    return;
                }
                if (controlOnline) {
                    imgPendingReply.setVisibility(View.VISIBLE);
                } else {
                    imgPendingReply.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads up to 50 topics from the local database starting at initialIndex.
     */
    public final List<DBTopic> loadTopicPage(int initialIndex) {
        return TopicManager.getInstance(context).getTopicFromDB(50, initialIndex);
    }

    /**
     * Does nothing while the application is not in the foreground. New polls send the stored newer
     * cursor or "-1", and older polls send the stored older cursor or the last row's
     * msgSuccessTime, which needs at least one row. The version falls back to "12", and the title
     * shows loading until a success or error callback.
     */
    public final void requestTopicList(String polling) {
        if (!ZhongYiBangApplication.getInstance().isForeground()) return;
        String nextPollTime;
        if (polling.equals("new")) {
            nextPollTime = SharedPreferencesUtil.getOneSharedElement(context, "nextPollTimeNew");
            if (TextUtils.isEmpty(nextPollTime)) {
                nextPollTime = "-1";
            }
        } else {
            nextPollTime = SharedPreferencesUtil.getOneSharedElement(context, "nextPollTimeOld");
            if (TextUtils.isEmpty(nextPollTime)) {
                List<DBTopic> topicList = consultTopicAdapter.getData();
                DBTopic lastTopic = topicList.get(topicList.size() - 1);
                nextPollTime = String.valueOf(lastTopic.getMsgSuccessTime());
            }
        }

        String version = SharedPreferencesUtil.getOneSharedElement(context, "serviceVersion");
        if (TextUtils.isEmpty(version)) {
            version = String.valueOf(12);
        }
        imPresenter.getTopicList(nextPollTime,
                polling,
                version);
        tvTitle.setText(strTitleConsultLoading);
    }

    /**
     * throttleFirst passes the first list in each one-second window and drops the rest rather than
     * merging them. Ids submitted at 0 ms and at 400 ms lead to a request for only the first list.
     */
    public final void submitTopicMetaRequest(List<String> topics) {
        if (refreshSubject != null) {
            refreshSubject.onNext(topics);
        }
    }


    /**
     * Chat is refused when the doctor is not a reservist, verifyStatus is set to something other
     * than "verifyPassed", and the topic id does not contain the guide string. Otherwise the topic
     * is passed as a Serializable under "topicBean" inside the "bundle" extra.
     */
    public final void openConsultTopic(int index) {
        DBTopic topicBean = (DBTopic) consultTopicAdapter.getItem(index);
        if (!BaseConfigration.reservist && !TextUtils.isEmpty(BaseConfigration.verifyStatus) && !BaseConfigration.verifyStatus.equals("verifyPassed") && !(topicBean.getTopicId().contains(getString(R.string.guide)))) {
            ToastUtil.showCenter(context.getApplicationContext(), getString(R.string.cant_chat));
            return;
        }
        Intent intentDiag = new Intent(context, DoctorConsultIMActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicBean", topicBean);
        intentDiag.putExtra("bundle", bundle);
        startActivity(intentDiag);
    }

    /**
     * The subscriber runs on the main thread because requestTopicMeta calls the presenter from UI
     * code.
     */
    public final void setupRefreshThrottle() {
        refreshSubject = PublishSubject.create();
        refreshSubject.throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::requestTopicMeta);
    }

    /**
     * Each resume reloads unread counts from the database and refreshes meta for the visible rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        TopicManager.getInstance(context).updateUnReadNumFromDB();
        getTopicMeta();
    }

    /**
     * 点击会话：未同意合作协议时先打开协议页
     *
     * @param position 位置
     */
    @OnItemClick(R.id.listview_consult)
    public void onItemClick(int position) {
        if (consultTopicAdapter == null) return;
        DBTopic bean = (DBTopic) consultTopicAdapter.getItem(position);
        // Guide topics always open directly. Other topics go to the agreement page first, carrying
        // the position and the "ConsultFrag" tag that handleMsgCenterEvent checks on return.
        if (ZhongYiBangUtil.agreeCooperationIs0(context) && !bean.getTopicId().contains(getString(R.string.guide))) {
            AgreementWebViewActivity.jumpIntent(context, String.valueOf(position), "ConsultFrag");
        } else {
            openConsultTopic(position);
        }
    }

    /**
     * The three TopicManager callbacks mirror database changes into the adapter.
     */
    @Override
    public void topicInsert(DBTopic topic) {
        consultTopicAdapter.insertTopic(topic);
    }

    @Override
    public void topicUpdate(DBTopic topic) {
        consultTopicAdapter.updateTopic(topic);
    }

    @Override
    public void topicDelete(DBTopic topic) {
        consultTopicAdapter.removeTopic(topic);
    }

    @Override
    public void onDestroyView() {
        // Undoes each registration from onCreateView before the views are unbound. The de-friend
        // presenter is null-checked before it is destroyed.
        TopicManager.getInstance(context).unRegisterTopicCallback();
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        imPresenter.destroy();
        if (deFriendPresenter != null) {
            deFriendPresenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void loadTopic() {
        requestNewTopics();
    }

    @Override
    public void loadTopicById(String topicId, boolean isSkip) {
        // isSkip is passed through unchanged and comes back in successGetTopicById.
        topicPresenter.getTopicById(topicId, isSkip);
    }

    @Override
    public void successGetTopicById(ImTopicBean topic, boolean isSkip) {
        // A null topic is ignored. Otherwise it is merged as a "new" poll, so it is inserted at
        // the top, and with isSkip its chat screen opens with a freshly built DBTopic.
        if (topic == null) return;
        List<ImTopicBean> topics = new ArrayList<>();
        topics.add(topic);
        mergeTopics("new", topics);
        if (isSkip) {
            DBTopic dbTopic = new DBTopic(BaseConfig.EUID, topic);
            Intent intent = new Intent(context, DoctorConsultIMActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("topicBean", dbTopic);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

    @Override
    public void successCompareTopic() {

        // Records the success time, which resets the 24-hour wait, and then starts the message
        // comparison.
        long syncDbTime = System.currentTimeMillis();
        SharedPreferencesUtil.editSharedPreference(context, "localDbTopicInfo", String.valueOf(syncDbTime));
        compareMsgIfDue();
    }

    @Override
    public void successCompareMsg() {
        // Records the success time, so the next message comparison waits at least 24 hours.
        long syncDbTime = System.currentTimeMillis();
        SharedPreferencesUtil.editSharedPreference(context, "localDbMsgInfo", String.valueOf(syncDbTime));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing context and the handler's pending callbacks stops delayed reloads from running
        // after detach.
        context = null;
        handler.removeCallbacksAndMessages(null);
    }

}
