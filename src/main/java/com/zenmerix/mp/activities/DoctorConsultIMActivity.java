/*
 * Runs the doctor's side of one chat on top of ConsultIMActivity. It fills the base class's fields
 * from the launch bundle, shows stored messages, then fetches newer ones and the topic's meta from
 * the server. Scrolling back reads the local message table first and asks the server only when the
 * table has nothing older; loadingOld and noMoreOld stop repeat requests. Live messages arrive in
 * three ways: MessageManager callbacks registered in onResume and dropped in onPause, MsgCenter
 * keys handled by onMsgEvent, and an EventBus subscription. Outgoing messages are stored and shown
 * by saveMessage before ChatRequestHelper sends them.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenmerix.im.activity.ConsultIMActivity;
import com.zenmerix.im.model.Message;
import com.zenmerix.im.util.UUIDUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.ChatRequestHelper;
import com.zenmerix.mvp.activity.VideoPlayActivity;
import com.zenmerix.mvp.activity.article.MyArticleActivity;
import com.zenmerix.mvp.activity.im.MultipartyCallActivity;
import com.zenmerix.mvp.bean.im.ImTopicListBean;
import com.zenmerix.mvp.bean.im.TopicMeta;
import com.zenmerix.mvp.bean.im.TopicMsgBean;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;
import com.zenmerix.mvp.db.DBManager;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.MessageDao;
import com.zenmerix.mvp.db.MessageManager;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.function.im.IImConsultListView;
import com.zenmerix.mvp.function.im.IImTopicView;
import com.zenmerix.mvp.function.im.ImPresenter;
import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListPresenter;
import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListView;
import com.zenmerix.mvp.function.inquiry.sendInquiry.InquirySendPresenter;
import com.zenmerix.mvp.function.inquiry.sendInquiry.inquirySendView;

import config.BaseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import utils.ToastUtil;

/**
 * The doctor's chat with one patient. Extras: "bundle" holding "topicBean" (DBTopic), and
 * optionally "passStr"/"passStrType" (a follow-up notice to prefill and keep as draft) and
 * "fromType". Shows the stored history of the topic, pulls newer messages from the server, loads
 * older pages when scrolled to the top, and receives live messages while on screen.
 */
public class DoctorConsultIMActivity extends ConsultIMActivity implements MessageManager.MessageCallback,
        MessageManager.NotificationCallback, IImTopicView, IImConsultListView {

    /**
     * Request code for FastReplyActivity; onActivityResult takes the reply text only when this
     * code comes back together with RESULT_FAST_REPLY.
     */
    private static final int REQUEST_FAST_REPLY = 1025;
    private static final int RESULT_FAST_REPLY = 201;
    /**
     * Number of rows read from the local table per page, both for the first screen and for each
     * older page.
     */
    private static final int PAGE_SIZE = 20;

    public DBTopic topic;
    public String patientId;
    public String fromType;
    public boolean fromNotification;
    /**
     * Two ImPresenter instances with different views: topicPresenter reports message pages to
     * successGetMsg and errorGetMsg, and metaPresenter reports topic meta to successGetTopicMeta.
     */
    public ImPresenter topicPresenter;
    public ImPresenter metaPresenter;
    public InquiryListPresenter inquiryPresenter;
    public TextView tvTitle;
    public TextView tvReminder;
    public MsgListener msgListener;
    /**
     * Set only while an older page is requested from the server, and cleared when that request
     * succeeds or fails. It blocks a second server request from further scrolls in the meantime.
     */
    public boolean loadingOld;
    /**
     * Set once the server returns an empty older page with nothing remaining. No code here clears
     * it, so loadOlder stays inert for the rest of this screen's life.
     */
    public boolean noMoreOld;

    /**
     * Puts the patient name back in the title after the typing notice; posted on tvTitle and
     * removed in onDestroy.
     */
    private final Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            tvTitle.setText(patientName);
        }
    };

    /**
     * A highlighted, underline-free link inside a text; subclasses say what a tap does.
     */
    public abstract class HighlightSpan extends ClickableSpan {
        @Override
        public abstract void onClick(View widget);

        /**
         * Every HighlightSpan is drawn in the app's orange colour with the underline turned off,
         * so it reads as a link without looking like a web link.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(DoctorConsultIMActivity.this, R.color.main_color_orange));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // ConsultIMActivity.onCreate reads these fields at once, so they are set first.
        Bundle extras = getIntent().getBundleExtra("bundle");
        topic = (DBTopic) extras.getSerializable("topicBean");
        passStr = extras.getString("passStr");
        passStrType = extras.getString("passStrType");
        fromType = extras.getString("fromType");
        fromNotification = extras.getBoolean("fromNotification");
        topicId = topic.getTopicId();
        orderId = topic.getOrderId();
        patientId = topic.getPatientId();
        patientName = topic.getPatientName();
        consult = topic.getConsult();
        leftHeadUrl = topic.getPatientHeadPic();
        rightHeadUrl = BaseConfigration.DOCTOR_HEAD_URL;
        from = BaseConfig.EUID;
        userId = BaseConfig.EUID;
        userType = BaseConfigration.userType;
        // Advanced permission is on only when the configured doctor type is exactly "student"; any
        // other value, including null, leaves it off.
        isAdvancedPermi = "student".equals(BaseConfigration.doctorType);
        super.onCreate(bundle);

        // The helper is fetched with the application context and the result is not kept; later
        // sends call getInstance again.
        ChatRequestHelper.getInstance(getApplicationContext());
        topicPresenter = new ImPresenter(this, (IImTopicView) this);
        metaPresenter = new ImPresenter(this, (IImConsultListView) this);
        initHeader();
        initOptions();
        initLoadMore();
        // A follow-up notice passed in the bundle becomes editable draft text, with the cursor
        // placed after its last character.
        if (!TextUtils.isEmpty(passStr)) {
            editInput.setText(passStr);
            editInput.setSelection(passStr.length());
        }

        // Every MsgCenter key registered below is routed into onMsgEvent together with its
        // arguments; the target argument is ignored.
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object target, String key, Object... objs) {
                onMsgEvent(key, objs);
            }
        };
        MsgCenter.addListener(msgListener, "updateInputing", "UpdateReminder", "UPDATE_TIMER",
                "UPDATE_SNAPSHOT", "CLOSE_IM", "send_quick_audio", "UPDATE_TOPIC_MSG", "robotSay");
        EventBus.getDefault().register(this);

        // Stored history is shown first. The server pull then appends newer messages through
        // addMessage, and the meta request may replace the reminder line and hide the input bar.
        loadLocalMessages();
        pullNewMessages();
        metaPresenter.getTopicMeta(topicId);
    }

    /** Asks the server for the messages of this topic since the last pull. */
    public final void pullNewMessages() {
        // A topic missing from the store sends 0 as the since-time, so the server is asked for the
        // topic from its start. Otherwise the time saved by the last "new" page is used.
        DBTopic stored = TopicManager.getInstance(this).getTopicByTopicId(topicId);
        topicPresenter.getTopicMsg(topicId, stored == null ? 0 : stored.getLastPullMsgTime(), "new");
    }

    public final void initHeader() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(patientName);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // Opens the patient's profile, marking with fromIM that it was opened from a chat.
        findViewById(R.id.tv_patient_info).setOnClickListener(v -> {
            Intent intent = new Intent(this, PatientInfoActivity.class);
            intent.putExtra("patientId", patientId);
            intent.putExtra("topicId", topicId);
            intent.putExtra("fromIM", true);
            startActivity(intent);
        });
        tvReminder = (TextView) findViewById(R.id.tv_reminder);
        // The stored abstract is shown for now; successGetTopicMeta replaces it with the server's
        // value.
        showReminder(topic.getTopicAbstract());

        // In a consultation with a community doctor, the doctor's name links to that doctor.
        TextView tvConsultDoctor = (TextView) findViewById(R.id.tv_consult_doctor);
        if (topic.getConsultationTopic() == 1 && !TextUtils.isEmpty(topic.getAnotherDoctorName())) {
            SpannableStringBuilder text = new SpannableStringBuilder("会诊医生：");
            // The span starts after the label, so only the doctor's name is clickable, not
            // "会诊医生：".
            int start = text.length();
            text.append(topic.getAnotherDoctorName());
            text.setSpan(new LocalDoctorClickListener(this), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvConsultDoctor.setText(text);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tvConsultDoctor.setMovementMethod(LinkMovementMethod.getInstance());
            tvConsultDoctor.setVisibility(View.VISIBLE);
        } else {
            tvConsultDoctor.setVisibility(View.GONE);
        }
    }

    /**
     * Options the server offers no request for (gift, refund, ending the consult) are hidden:
     * presenterRequest, gotoRefund and gotoEndConsult have nothing to go to.
     */
    public final void initOptions() {
        layoutPresent.setVisibility(View.GONE);
        if (layoutRefund != null) {
            layoutRefund.setVisibility(View.GONE);
        }
        if (layoutEndConsult != null) {
            layoutEndConsult.setVisibility(View.GONE);
        }
    }

    /**
     * Reaching the top of the list loads the page before the oldest message shown.
     */
    public final void initLoadMore() {
        listViewMsg.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading is tried only when scrolling stops with the first row in view. A repeat
                // trigger during a server request is ignored by loadOlder's flags.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
                    loadOlder();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Reads up to limit messages of this user and topic strictly older than before. It takes the
     * newest of those (descending order plus limit), then reverses them so the list is oldest
     * first. With stored times 1 to 30 and limit 20, before = Long.MAX_VALUE yields 11 to 30;
     * before = 11 then yields 1 to 10.
     */
    private List<Message> queryLocal(long before, int limit) {
        MessageDao dao = DBManager.getInstance(this).getMsgDB();
        List<Message> list = new ArrayList<>(dao.queryBuilder()
                .where(MessageDao.Properties.Uid.eq(BaseConfig.EUID),
                        MessageDao.Properties.TopicId.eq(topicId),
                        MessageDao.Properties.MsgTime.lt(before))
                .orderDesc(MessageDao.Properties.MsgTime)
                .limit(limit)
                .list());
        Collections.reverse(list);
        return list;
    }

    public final void loadLocalMessages() {
        // Long.MAX_VALUE as the bound means "older than anything", so the newest PAGE_SIZE stored
        // messages are shown.
        adapter.setMessages(queryLocal(Long.MAX_VALUE, PAGE_SIZE));
        scrollListViewToBottom();
    }

    public final void loadOlder() {
        if (loadingOld || noMoreOld) {
            return;
        }
        List<Message> shown = adapter.getMessages();
        // With no rows shown there is no oldest time, so the local query is unbounded. If it also
        // finds nothing, the server is asked for messages before the current clock time instead.
        long oldest = shown.isEmpty() ? Long.MAX_VALUE : shown.get(0).getMsgTime();
        List<Message> older = queryLocal(oldest, PAGE_SIZE);
        if (!older.isEmpty()) {
            // The local page is shown without any server request. Selecting index older.size()
            // moves the list forward by the number of rows just loaded.
            adapter.addHistory(older);
            listViewMsg.setSelection(older.size());
            return;
        }
        // Only this server path sets loadingOld. successGetMsg or errorGetMsg with type "old"
        // clears it.
        loadingOld = true;
        topicPresenter.getTopicMsg(topicId, shown.isEmpty() ? System.currentTimeMillis() : oldest, "old");
    }

    // ---- server pages of messages ----

    @Override
    public void successGetMsg(TopicMsgBean topicMsgBean, String type) {
        List<Message> shown = new ArrayList<>();
        if (topicMsgBean.getMessages() != null) {
            for (Message message : topicMsgBean.getMessages()) {
                // processMsg may return null for a message that is not to be shown; such messages
                // are neither stored nor displayed.
                Message processed = MessageManager.processMsg(message);
                if (processed != null) {
                    shown.add(processed);
                }
            }
        }
        // Messages are sorted by ascending time so that both appending new ones and prepending
        // history keep the list in time order.
        Collections.sort(shown, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(a.getMsgTime(), b.getMsgTime());
            }
        });
        // Every page is persisted before display, so the next local query and the onResume reload
        // find these rows. insertOrReplace replaces a row whose key already exists instead of
        // failing.
        DBManager.getInstance(this).getMsgDB().insertOrReplaceInTx(shown);
        if ("new".equals(type)) {
            for (Message message : shown) {
                adapter.addMessage(message);
            }
            DBTopic stored = TopicManager.getInstance(this).getTopicByTopicId(topicId);
            if (stored != null) {
                // The next pull starts from the server's nextMsgTime. The value is saved only if
                // the topic exists in the store; otherwise later pulls keep starting from 0.
                stored.setLastPullMsgTime(topicMsgBean.getNextMsgTime());
                TopicManager.getInstance(this).createOrUpdateTopic(stored);
            }
            scrollListViewToBottom();
        } else {
            loadingOld = false;
            // An empty page still counts as "more to come" when the server says messages remain.
            // That case falls to the else branch, which adds nothing and selects row 0.
            if (shown.isEmpty() && !topicMsgBean.isRemaining()) {
                noMoreOld = true;
                ToastUtil.showCenter(getApplicationContext(), "没有更多消息了");
            } else {
                adapter.addHistory(shown);
                listViewMsg.setSelection(shown.size());
            }
        }
    }

    @Override
    public void errorGetMsg(String type) {
        // A failed "new" pull needs no cleanup; only an "old" request holds the loadingOld flag.
        if ("old".equals(type)) {
            loadingOld = false;
        }
    }

    // ---- topic meta: the reminder line and whether the patient can be written to ----

    @Override
    public void successGetTopicMeta(TopicMeta topicMeta) {
        if (topicMeta.getTopicMeta() == null) {
            return;
        }
        // Beans for other topics are skipped. consult 2 hides the input bar and any other value
        // shows it, so the screen follows the server each time meta arrives.
        for (TopicMeta.TopicMetaBean bean : topicMeta.getTopicMeta()) {
            if (topicId.equals(bean.getTopicId())) {
                showReminder(bean.getTopicAbstract());
                consult = bean.getConsult();
                layoutBottomInput.setVisibility(consult == 2 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void errorGetTopicMeta() {
    }

    @Override
    public void errorGetTopicList() {
    }

    @Override
    public void successGetTopicList(ImTopicListBean topicListBean, String polling) {
    }

    @Override
    public void finishedGetTopicList() {
    }

    private void showReminder(String text) {
        tvReminder.setText(text);
        // An empty or null abstract hides the reminder bar rather than showing a blank line.
        tvReminder.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    // ---- live messages from MessageManager ----

    @Override
    public String getTopicId() {
        return topicId;
    }

    @Override
    public void messageCallback(Message message) {
        // Live messages are appended at the end, and the list jumps to the newest one.
        adapter.addMessage(message);
        scrollListViewToBottom();
    }

    @Override
    public void deleteMessage(Message message) {
        // A null message is ignored rather than passed to the adapter.
        if (message != null) {
            adapter.removeMessage(message);
        }
    }

    @Override
    public void revokeMessage(Message message) {
        adapter.updateMessage(message);
    }

    @Override
    public void updateMessage(Message message) {
        adapter.updateMessage(message);
    }

    private void onMsgEvent(String key, Object[] args) {
        switch (key) {
            case "updateInputing":
                // Only a typing notice whose first argument equals this topic's id changes the
                // title. Removing the pending reset first makes each notice restart the
                // five-second window: notices at 0 s and 3 s put the name back at 8 s, not at 5 s.
                if (args.length > 0 && topicId.equals(args[0])) {
                    tvTitle.removeCallbacks(resetTitle);
                    tvTitle.setText("对方正在输入...");
                    tvTitle.postDelayed(resetTitle, 5000);
                }
                break;
            case "UpdateReminder":
            case "UPDATE_TIMER":
                // Both keys only refresh the topic meta, which can update the reminder and the
                // input bar.
                metaPresenter.getTopicMeta(topicId);
                break;
            case "UPDATE_SNAPSHOT":
                adapter.updateMessage((Message) args[0]);
                break;
            case "CLOSE_IM":
                finish();
                break;
            case "UPDATE_TOPIC_MSG":
                // A prescription was sent: its card is among the topic's new messages.
                pullNewMessages();
                break;
            case "robotSay":
                Message said = (Message) args[0];
                // Messages for other topics are dropped. A match goes through messageCallback, so
                // it is appended and scrolled to like a live message.
                if (topicId.equals(said.getTopicId())) {
                    messageCallback(said);
                }
                break;
            case "send_quick_audio":
                // args: "", url of the uploaded voice, its length in seconds.
                Message msg = new Message(createMsgId(), (String) args[1], "MsgSound", topicId,
                        String.valueOf(args[2]), from);
                // The voice message is stored and shown before it is sent, the same order that
                // sendCardMsg uses.
                saveMessage(msg);
                sendMsg(msg);
                break;
            default:
                break;
        }
    }

    /**
     * The server refused a text (code 1056): it is put back into the input for editing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<?> event) {
        // Only the "editContent" action with a Message payload is handled; other events are
        // ignored. The optional first extra, when non-blank, is shown as a centred toast.
        if ("editContent".equals(event.getAction()) && event.getT() instanceof Message) {
            Message message = (Message) event.getT();
            editInput.setText(message.getMsgDesc());
            editInput.setSelection(editInput.getText().length());
            Object[] meta = event.getMsg();
            if (meta != null && meta.length > 0 && meta[0] != null && !TextUtils.isEmpty(meta[0].toString())) {
                ToastUtil.showCenter(getApplicationContext(), meta[0].toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Callbacks are registered only while this screen is in front; onPause removes them.
        MessageManager.registerMsgCallback(this);
        MessageManager.registerNoticeCallback(this);
        // Messages that came while another screen was in front are in the store by now.
        if (!adapter.getMessages().isEmpty()) {
            long oldest = adapter.getMessages().get(0).getMsgTime();
            MessageDao dao = DBManager.getInstance(this).getMsgDB();
            adapter.setMessages(dao.queryBuilder()
                    .where(MessageDao.Properties.Uid.eq(BaseConfig.EUID),
                            MessageDao.Properties.TopicId.eq(topicId),
                            MessageDao.Properties.MsgTime.ge(oldest))
                    .orderAsc(MessageDao.Properties.MsgTime)
                    .list());
        }
        DBTopic stored = TopicManager.getInstance(this).getTopicByTopicId(topicId);
        // The unread count is written only when it is non-zero, which avoids a store update on
        // each resume of an already read topic.
        if (stored != null && stored.getUnReadNum() != 0) {
            stored.setUnReadNum(0);
            TopicManager.getInstance(this).updateTopic(stored, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Callbacks are removed only if they still point to this activity, so a chat screen that
        // registered after this one keeps its registration.
        if (MessageManager.msgCallback == this) {
            MessageManager.unRegisterMsgCallback();
        }
        if (MessageManager.notificationCallback == this) {
            MessageManager.unRegisterNoticeCallback();
        }
    }

    @Override
    public void onDestroy() {
        MsgCenter.remove(msgListener);
        EventBus.getDefault().unregister(this);
        // A pending title reset is cancelled so that it cannot run after the views are torn down.
        tvTitle.removeCallbacks(resetTitle);
        topicPresenter.destroy();
        metaPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match and data must be present. A null content leaves the current input
        // untouched.
        if (requestCode == REQUEST_FAST_REPLY && resultCode == RESULT_FAST_REPLY && data != null) {
            String content = data.getStringExtra("content");
            if (content != null) {
                editInput.setText(content);
                editInput.setSelection(content.length());
            }
        }
    }

    /**
     * Opened from a notification with nothing below it, leaving goes to the home screen.
     */
    @Override
    public void onBackPressed() {
        // Home is started only when this activity is the task's root, it was opened from a
        // notification, and the big-image view is not visible. super.onBackPressed runs in every
        // case.
        if (fromNotification && isTaskRoot() && findViewById(R.id.big_image_wrapper).getVisibility() != View.VISIBLE) {
            startActivity(new Intent(this, DoctorEntryActivity.class));
        }
        super.onBackPressed();
    }

    // ---- sending ----

    @Override
    public String createMsgId() {
        return UUIDUtil.getUUID();
    }

    @Override
    public void saveMessage(Message msg) {
        // The uid is set to the current user because every local query here filters on Uid;
        // without it the message would not come back from the store.
        msg.setUid(BaseConfig.EUID);
        DBManager.getInstance(this).getMsgDB().insertOrReplace(msg);
        adapter.addMessage(msg);
        scrollListViewToBottom();
        MessageManager.updateTopic(this, msg);
    }

    @Override
    public void sendMsg(Message msg) {
        ChatRequestHelper.getInstance(getApplicationContext()).sendMsg(msg);
    }

    @Override
    public void sendPic(Message msg) {
        ChatRequestHelper.getInstance(getApplicationContext()).sendPic(msg);
    }

    @Override
    public void sendAudio(Message msg) {
        ChatRequestHelper.getInstance(getApplicationContext()).sendAudio(msg);
    }

    /**
     * A failed message is sent again; a picture or voice whose upload failed is uploaded again.
     */
    @Override
    public void resendMsg(Message mess) {
        // The status is set to 1 and saved, and the row is refreshed, before sending again, so the
        // stored row and the bubble agree while the request runs.
        mess.setStatus(1);
        MessageManager.updateMessage(this, mess);
        adapter.updateMessage(mess);
        // An empty msgDesc with a local path marks a media file that never got a server address. A
        // MsgPic with a local path and an empty msgDesc goes to sendPic; the same picture with a
        // url in msgDesc is resent as a plain message.
        boolean notUploaded = TextUtils.isEmpty(mess.getMsgDesc()) && !TextUtils.isEmpty(mess.getLocalPath());
        if (notUploaded && "MsgPic".equals(mess.getMsgType())) {
            sendPic(mess);
        } else if (notUploaded && "MsgSound".equals(mess.getMsgType())) {
            sendAudio(mess);
        } else {
            sendMsg(mess);
        }
    }

    @Override
    public void gotoRevoke(Message m) {
        ChatRequestHelper.getInstance(getApplicationContext()).revokeMsg(m, patientId);
    }

    /**
     * Sends a card message of the given type (its bubble and text come from
     * MessageManager.resolveMsgDisplay).
     */
    public final void sendCardMsg(String msgType) {
        // Card messages carry empty content. The bubble type and the text shown come from
        // resolveMsgDisplay as an array whose element 0 is an int and element 1 a String.
        Message msg = new Message(createMsgId(), "", msgType, topicId, "", from);
        Object[] display = MessageManager.resolveMsgDisplay(from, msgType, "", "", "");
        msg.setViewHolderType((int) display[0]);
        msg.setShowText((String) display[1]);
        saveMessage(msg);
        sendMsg(msg);
    }

    // ---- options of the bottom bar ----

    @Override
    public void gotoDiagnosis() {
        DiagRouter.Companion.jumpIntent(false, patientId, topicId, this, -1);
    }

    @Override
    public void gotoDiagnosis(String topicId, String from, String creditScore) {
        // The arguments are ignored; the activity's own patient and topic are used.
        gotoDiagnosis();
    }

    /**
     * Asks this patient to fill one of the doctor's forms, picked in the forms' sheet (as
     * SendInquiryActivity sends it: applyForReInquiry); the server puts the card in the chat.
     */
    @Override
    public void gotoResetInquiry() {
        // A new presenter is made on each call. When the list loads, the bottom sheet is shown,
        // and the form picked there is sent to this patient.
        inquiryPresenter = new InquiryListPresenter(this, new InquiryListView() {
            @Override
            public void successGetInquiryList(InquiryListBean list, String scene) {
                inquiryPresenter.showBottomSheetDialog(list, scene, form -> new InquirySendPresenter(
                        DoctorConsultIMActivity.this, new inquirySendView() {
                            @Override
                            public void successSendInquiry() {
                                ToastUtil.showCenter(getApplicationContext(), getString(R.string.sendSuccess));
                                // A successful send pulls new messages so the card the server adds
                                // shows up without waiting for a push.
                                pullNewMessages();
                            }

                            @Override
                            public void errorSendInquiry(String code, String tips) {
                                ToastUtil.showCenter(getApplicationContext(), tips);
                            }
                        }).sendInquiry(form.getInquiryId(), patientId));
            }

            @Override
            public void errorGetInquiryList() {
            }
        });
        inquiryPresenter.getInquiryList("topic", orderId);
    }

    @Override
    public void gotoApplyComment() {
        sendCardMsg("MsgApplyForComment");
    }

    /**
     * Sends the clinic schedule to this patient; it arrives in the chat as a push.
     */
    @Override
    public void sendBooking() {
        // The patient id is put into a one-element JSON array string, for example id p1 becomes
        // ["p1"].
        DoctorAPI.shareDutyInfo(0, 0, 0, "[]", "[\"" + patientId + "\"]", "[]", new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onErrorResponse(Call call, Exception e, String id) {
                ToastUtil.showCenter(getApplicationContext(), "发送失败");
            }

            @Override
            public void onResponse(String response, String id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code");
                    // Either "1000" or "ok" counts as success; any other code shows the server's
                    // message. A body that is not JSON shows the failure toast.
                    boolean ok = "1000".equals(code) || "ok".equals(code);
                    ToastUtil.showCenter(getApplicationContext(), ok ? "发送成功" : json.optString("message"));
                } catch (Exception e) {
                    ToastUtil.showCenter(getApplicationContext(), "发送失败");
                }
            }
        });
    }

    @Override
    public void sendArticle() {
        startActivity(new Intent(this, MyArticleActivity.class));
    }

    @Override
    public void gotoReply() {
        Intent intent = new Intent(this, FastReplyActivity.class);
        // A null fromType is passed as an empty string.
        intent.putExtra("from", fromType == null ? "" : fromType);
        startActivityForResult(intent, REQUEST_FAST_REPLY);
    }

    @Override
    public void hideFastReplyImg() {
        imgQuickVisit.setVisibility(View.GONE);
    }

    @Override
    public void gotoFreePhone() {
        Intent intent = new Intent(this, FreePhoneActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientIcon", topic.getPatientHeadPic());
        intent.putExtra("patientName", patientName);
        intent.putExtra("orderId", orderId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("from", "consult");
        startActivity(intent);
    }

    /**
     * The community doctor of a consultation: the three-party call page shows that doctor and
     * the patient, and can link them by phone.
     */
    @Override
    public void gotoViewLocalDoctor() {
        MultipartyCallActivity.jumpIntent(this, topic.getAnotherDoctorId(), patientId, topicId);
    }

    // ---- opening message content ----

    @Override
    public void showBigImage(String url) {
        List<String> pics = new ArrayList<>();
        for (Message message : adapter.getMessages()) {
            int type = message.getViewHolderType();
            if (type == Message.LEFT_IMG || type == Message.RIGHT_IMG) {
                // Each image row contributes its server url, or its local path while it has no
                // url, so the list matches what the bubbles show.
                pics.add(TextUtils.isEmpty(message.getMsgDesc()) ? message.getLocalPath() : message.getMsgDesc());
            }
        }
        // A url not in the list gives indexOf -1, which Math.max turns into 0. With three images
        // and an unknown url, the viewer opens at the first one.
        showBigImage(pics, Math.max(0, pics.indexOf(url)));
    }

    @Override
    public void showBigImage(List<String> imgList, int position) {
        // The list is copied into a new ArrayList before it is handed over.
        PicsViewActivity.jumpIntent(this, new ArrayList<>(imgList), position, "consultIM");
    }

    @Override
    public void showVideo(String url) {
        VideoPlayActivity.jumpIntent(this, url);
    }

    @Override
    public void gotoPDF(String url) {
        BaseWebViewActivity.jumpIntent(this, url);
    }

    @Override
    public void gotoHTML(String url) {
        BaseWebViewActivity.jumpIntent(this, url);
    }

    @Override
    public void gotoArticle(String url) {
        BaseWebViewActivity.jumpIntent(this, url);
    }

    /** The patient's filled inquiry form, as the records show it. */
    @Override
    public void gotoInquiry(String inquiryId) {
        // The inquiry id is appended twice, under "id" and under "inquiryId", after the patient id
        // on the base URL.
        BaseWebViewActivity.jumpIntent(this, DoctorAPI.INQUIRY_URL + "&patientId=" + patientId
                + "&id=" + inquiryId + "&inquiryId=" + inquiryId);
    }

    /** The card of a sent prescription: msgDesc holds its diagnosisId. */
    @Override
    public void getDiagnosisStatus(Message msg, boolean isDiaging) {
        // Only the message's msgDesc and this patient's id are passed; isDiaging is not used.
        OrderDetailActivity.jumpIntent("", this, patientId, "", msg.getMsgDesc());
    }

    /**
     * Withdraws the prescription of an own card (msgDesc holds its diagnosisId) after the doctor
     * confirms, as the order list does.
     */
    @Override
    public void recallDiagnosis(Message tempMess) {
        new DialogUtil(this, "确认取消开药？取消后患者将无法购买此处方", "再想想", "确认取消", () -> {
            // The request runs only after the doctor confirms in the dialog.
            DoctorAPI.recallDiagnosis(tempMess.getMsgDesc(), patientId, new com.zhy.http.okhttp.callback.StringCallback() {
                @Override
                public void onErrorResponse(Call call, Exception e, String id) {
                    ToastUtil.showCenter(getApplicationContext(), "取消失败");
                }

                @Override
                public void onResponse(String response, String id) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Here only code "1000" counts as success, unlike sendBooking. On success
                        // UPDATE_ORDER_LIST is fired so listening order lists refresh; a body that
                        // is not JSON shows the failure toast.
                        boolean ok = "1000".equals(json.optString("code"));
                        ToastUtil.showCenter(getApplicationContext(), ok ? "已取消开药" : json.optString("message"));
                        if (ok) {
                            MsgCenter.fireNull("UPDATE_ORDER_LIST");
                        }
                    } catch (Exception e) {
                        ToastUtil.showCenter(getApplicationContext(), "取消失败");
                    }
                }
            });
        }).showCustomDialog();
    }

    /** The clinic schedule of the organs that the booking invitation names. */
    @Override
    public void gotoAppointInfoActivity(String appointment_id) {
        // The appointment id is passed through unchanged.
        AppointInfoListActivity.jumpIntent(this, AppointInfoListActivity.class, appointment_id);
    }

    /** The refund that a MsgRefund message tells of, by that message's id. */
    @Override
    public void gotoRefundActivity(String msgId) {
        // The message id travels under the extra key "msg_id".
        startActivity(new Intent(this, RefundActivity.class).putExtra("msg_id", msgId));
    }

    /** The page that checks for a newer version. */
    @Override
    public void gotoUpdate() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }
}
