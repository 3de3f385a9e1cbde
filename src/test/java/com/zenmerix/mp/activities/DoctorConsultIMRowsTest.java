/*
 * Robolectric tests that open the doctor's chat for topic T30001 and check each kind of message
 * row. Each test checks the text the row shows, then touches it and checks what follows: the
 * screen started and its extras, the request posted to the server, or the clipboard contents. row
 * finds a message's view by id through the adapter, and tap clicks its bubble and reads the next
 * started activity. press sends real touch events to the words of the laid-out list row.
 * receiveFromPatient pushes a patient message through the MQTT broker, and prescribeFromTheChat
 * goes through DiagNewAct until a MsgDiagnosis card shows in the chat. tap and
 * prescribeFromTheChat clear the recorded started activities first, so the intent read afterwards
 * is the one the click caused.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.im.model.Message;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.VideoPlayActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import config.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The chat's rows open what they show: the patient's inquiry, a video, a prescription, a booking, a refund. */
@RunWith(RobolectricTestRunner.class)
public class DoctorConsultIMRowsTest extends StandInTest {

    @Test
    public void inquiryRowOpensThePatientsInquiry() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020001"), "T30001");
        View row = row(chat, "M1Q");
        // The row's visible texts are the failure message, so a miss shows what the row actually
        // held.
        assertTrue(Host.visibleTexts(row).toString(), Host.visibleTexts(row).contains("已发送问诊单"));
        Intent open = tap(row);
        assertEquals(BaseWebViewActivity.class.getName(), open.getComponent().getClassName());
        // The URL must carry both ids as later query parameters (hence the leading &), after
        // whatever the page path starts with.
        String url = open.getStringExtra("open_url");
        assertTrue(url, url.contains("/inquiry-detail.html") && url.contains("&patientId=P20001")
                && url.contains("&inquiryId=Q60001"));
    }

    @Test
    public void videoRowPlaysTheVideo() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020002"), "T30001");
        View row = row(chat, "M1V");
        assertTrue(Host.visibleTexts(row).toString(), Host.visibleTexts(row).contains("视频信息"));
        Intent open = tap(row);
        assertEquals(VideoPlayActivity.class.getName(), open.getComponent().getClassName());
        // The expected URL is built from the local server's port at run time rather than a fixed
        // address.
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/files/tongue.mp4", open.getStringExtra(VideoPlayActivity.VIDEO_URL));
    }

    @Test
    public void prescriptionFromTheChatShowsItsCardWhichOpensIt() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020003"), "T30001");
        // The sent prescription's card is in the open chat without leaving it.
        Message card = prescribeFromTheChat(chat);
        // The card's message id is only known after sending, so the row is looked up by the id of
        // the MsgDiagnosis message that prescribeFromTheChat returned.
        View row = row(chat, card.getMsgId());
        assertTrue(Host.visibleTexts(row).toString(), Host.visibleTexts(row).contains("已发送整体治疗方案"));
        Intent open = tap(row);
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The card's msgDesc holds the diagnosis id, which OrderDetailActivity receives as
        // diagnosisId.
        assertEquals(card.getMsgDesc(), open.getStringExtra("diagnosisId"));
        assertEquals("P20001", open.getStringExtra("patientId"));
    }

    @Test
    public void prescriptionCardTakenBackWithdrawsThePrescription() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020006"), "T30001");
        Message card = prescribeFromTheChat(chat);
        // A long press on the bubble opens a popup window of options, read back through
        // Robolectric's latest popup.
        row(chat, card.getMsgId()).findViewById(R.id.layout_bubble).performLongClick();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView_option);
        assertTrue(Host.visibleTexts(options.getAdapter().getView(0, null, options)).contains("撤回"));
        // Option 0 (撤回) asks for confirmation; 确认取消 confirms it, after which a toast and the
        // recall request follow.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Host.clickInDialog("确认取消");
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("已取消开药"), 10000));
        Map<String, String> recall = Host.server().lastPosted("v2/doctor/presc/recallDiagnosis");
        // The recall request names the same diagnosis id the card carries, plus the patient of
        // T30001.
        assertEquals(card.getMsgDesc(), recall.get("diagnosisId"));
        assertEquals("P20001", recall.get("patientId"));
    }

    @Test
    public void bookingRowOpensTheBooking() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020004"), "T30001");
        View row = row(chat, "M1B");
        assertTrue(Host.visibleTexts(row).toString(), Host.visibleTexts(row).contains("邀请您来找我面诊"));
        Intent open = tap(row);
        assertEquals(AppointInfoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("DU1", open.getStringExtra("ids"));
        // The started intent is fed into a real AppointInfoListActivity, and settle lets its
        // loading finish before the texts are read.
        AppointInfoListActivity booking = Robolectric.buildActivity(AppointInfoListActivity.class, open).setup().get();
        Host.settle(5000);
        assertTrue(Host.shownTexts(booking).toString(), Host.shownTexts(booking).contains("城东中医馆"));
    }

    @Test
    public void refundRowOpensTheRefund() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020005"), "T30001");
        View row = row(chat, "M1R");
        assertTrue(Host.visibleTexts(row).toString(), Host.visibleTexts(row).contains("患者申请了退款"));
        Intent open = tap(row);
        assertEquals(RefundActivity.class.getName(), open.getComponent().getClassName());
        // The refund screen gets the row's own message id, from which it loads the names, amount
        // and reason asserted below.
        assertEquals("M1R", open.getStringExtra("msg_id"));
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(refund);
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("王明") && texts.contains("30.00")
                && texts.contains("医生未及时回复"));
    }

    @Test
    public void messageOfANewerKindLeadsToTheUpdateCheck() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020007"), "T30001");
        // A kind of message this version does not know arrives from the patient.
        receiveFromPatient(chat, "MQ71", "MsgLiveRoom");
        // The unknown type does not drop the message: it still gets a row, showing the 系统提示 text
        // instead.
        View row = row(chat, "MQ71");
        assertTrue(Host.visibleTexts(row).toString(), Host.visibleTexts(row).contains("系统提示：请升级版本"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The fallback row reacts on its words (tv_content), not on a bubble, and opens
        // AboutUsActivity.
        row.findViewById(R.id.tv_content).performClick();
        assertEquals(AboutUsActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardTitleWordsOpenWhatItsLineOpens() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020008"), "T30001");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A hold of 0 ms is a plain tap on the card's words, which must start the same
        // BaseWebViewActivity as tapping the M1Q bubble.
        press(chat, "M1Q", 0);
        assertEquals(BaseWebViewActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void patientsCancelledBookingReadsItsTextWhichALongPressOnItCopies() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020009"), "T30001");
        receiveFromPatient(chat, "MQ72", "MsgAppointmentCancelledByPatient");
        assertTrue(Host.visibleTexts(row(chat, "MQ72")).contains("已取消预约"));
        // A long press on its words offers 复制.
        press(chat, "MQ72", 1000);
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView_option);
        assertTrue(Host.visibleTexts(options.getAdapter().getView(0, null, options)).contains("复制"));
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the row's text on the clipboard, nothing more.
        assertEquals("已取消预约", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inquiryOptionAsksThePatientForAForm() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800020010"), "T30001");
        chat.layoutInquiry.performClick();
        // The form list comes from the server, so the test waits until a dialog holding
        // recycler_inquiry exists, for up to 10000 ms.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_inquiry) != null, 10000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The dialog is laid out by hand so the RecyclerView creates child views that can be
        // searched and clicked.
        Host.layOut(sheet.getWindow().getDecorView());
        RecyclerView forms = sheet.findViewById(R.id.recycler_inquiry);
        // Only laid-out children are searched, so the wanted form must be among the first visible
        // rows.
        for (int i = 0; i < forms.getChildCount(); i++) {
            if (Host.visibleTexts(forms.getChildAt(i)).contains("失眠问诊单")) {
                forms.getChildAt(i).performClick();
            }
        }
        Host.idle();
        sheet.findViewById(R.id.tv_next).performClick();
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("发送成功"), 10000));
        Map<String, String> asked = Host.server().lastPosted("doctor/applyForReInquiry");
        // Choosing 失眠问诊单 sends its inquiry id Q103 with the patient, and a MsgApplyForReInquiry
        // message then joins the chat.
        assertEquals("Q103", asked.get("inquiryId"));
        assertEquals("P20001", asked.get("patientId"));
        assertTrue(Host.idleUntil(() -> chat.adapter.getMessages().stream()
                .anyMatch(m -> "MsgApplyForReInquiry".equals(m.getMsgType())), 10000));
    }

    /**
     * Puts a finger on the words of the message's row as the chat shows it, for holdMillis, and
     * lifts it.
     */
    private static void press(DoctorConsultIMActivity chat, String msgId, long holdMillis) {
        // position is the message's index in the adapter; get() throws if no shown message has
        // msgId.
        int position = chat.adapter.getMessages().indexOf(chat.adapter.getMessages().stream()
                .filter(m -> msgId.equals(m.getMsgId())).findFirst().get());
        // setSelection scrolls so the row becomes one of the list's children.
        chat.listViewMsg.setSelection(position);
        // The next frame lays the list out (a layout while the finger is down would cancel the tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // ListView keeps children only for visible rows, so the child index is position minus the
        // first visible position, e.g. position 7 with first visible 5 gives child 2.
        View row = chat.listViewMsg.getChildAt(position - chat.listViewMsg.getFirstVisiblePosition());
        View words = row.findViewById(R.id.tv_content);
        int[] at = new int[2];
        int[] origin = new int[2];
        words.getLocationInWindow(at);
        row.getLocationInWindow(origin);
        // Touch coordinates are relative to the row, so the words' window position minus the
        // row's, plus half the words' size, is their centre; words at x 40 in a row at x 0 with
        // width 100 give x 90.
        float x = at[0] - origin[0] + words.getWidth() / 2f;
        float y = at[1] - origin[1] + words.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling holdMillis plus 10 ms lets the delayed long-press callback run before the finger
        // lifts when holdMillis passes the timeout; with 0 the pair stays a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis + 10));
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down time so both events form one gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle();
    }

    /** Prescribes from the chat's 开方 and returns the card that then shows in the chat. */
    private static Message prescribeFromTheChat(DoctorConsultIMActivity chat) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // 开方 must start DiagNewAct, which is then built from that intent and filled with one herb,
        // a disease and a syndrome before submitting.
        chat.layoutKaifang.performClick();
        Intent prescribe = Host.nextStartedActivity();
        assertEquals(DiagNewAct.class.getName(), prescribe.getComponent().getClassName());
        DiagNewAct diag = Robolectric.buildActivity(DiagNewAct.class, prescribe).setup().get();
        Host.settle(5000);
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("失眠");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("心脾两虚");
        diag.findViewById(R.id.tv_next_step).performClick();
        // Submitting finishes DiagNewAct; the chat, which stays open, later receives the
        // MsgDiagnosis card.
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        assertTrue(Host.idleUntil(() -> card(chat) != null, 10000));
        return card(chat);
    }

    /** The row the chat list draws for the message. */
    private static View row(DoctorConsultIMActivity chat, String msgId) {
        List<Message> shown = chat.adapter.getMessages();
        for (int i = 0; i < shown.size(); i++) {
            if (msgId.equals(shown.get(i).getMsgId())) {
                // A null convertView makes the adapter inflate a new row detached from the list,
                // enough to read texts and click, while press takes touch positions from the
                // laid-out list instead.
                return chat.adapter.getView(i, null, chat.listViewMsg);
            }
        }
        // A message not in the adapter fails the test here rather than with a null row later.
        throw new AssertionError("not shown: " + msgId);
    }

    /** Taps the row's bubble and returns the screen the app starts. */
    private static Intent tap(View row) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.findViewById(R.id.layout_bubble).performClick();
        return Host.nextStartedActivity();
    }

    /**
     * Returns the first MsgDiagnosis message in adapter order, or null while none has arrived; the
     * callers poll it until it is not null.
     */
    private static Message card(DoctorConsultIMActivity chat) {
        for (Message m : chat.adapter.getMessages()) {
            if ("MsgDiagnosis".equals(m.getMsgType())) {
                return m;
            }
        }
        return null;
    }

    /** A message of msgType from the patient of T30001 arrives over MQTT and stands in the chat. */
    private static void receiveFromPatient(DoctorConsultIMActivity chat, String msgId, String msgType) {
        // The doctor's topic is built from BaseConfig.EUID; the wait keeps the publish from going
        // out before the app has subscribed.
        String topic = "XLYYDOCTOR_" + BaseConfig.EUID;
        assertTrue(Host.idleUntil(() -> Host.broker().subscriptions().contains(topic), 10000));
        // msg_desc is empty and msg_time is the current time; from is P20001, the patient that the
        // other tests expect on T30001.
        Host.broker().publish(topic, "{\"msg_id\":\"" + msgId + "\",\"msg_type\":\"" + msgType + "\","
                + "\"msg_desc\":\"\",\"topic_id\":\"T30001\",\"from\":\"P20001\",\"to\":\"" + BaseConfig.EUID
                + "\",\"msg_time\":" + System.currentTimeMillis() + ",\"channel\":0}");
        // The message counts as arrived only once the adapter holds it, which row needs.
        assertTrue(Host.idleUntil(() -> chat.adapter.getMessages().stream().anyMatch(m -> msgId.equals(m.getMsgId())), 10000));
    }
}
