/*
 * Tests the chat screen with one patient: opening it from the consult tab, sending text, gallery
 * pictures and held voice, receiving MQTT pushes, resending a failed message, recalling it, and
 * sharing a booking. Each test logs in with its own phone. Messages are checked in three places:
 * the server's record of what was posted, the local message table read through DBManager, and the
 * chat adapter's list. stored, shown and rowView look a message up by msgId in the table, the
 * adapter and the on-screen rows. Pushes go to the broker topic "XLYYDOCTOR_" plus the logged-in
 * doctor's EUID, so a test waits for that subscription before relying on pushes.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.zenmerix.galleryfinal.PhotoPickActivity;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.im.model.Audio;
import com.zenmerix.im.model.Message;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.db.DBManager;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.MessageManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import config.BaseConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat with one patient, opened from the consult tab: history, sending texts and pictures, live messages, recall and retry. */
@RunWith(RobolectricTestRunner.class)
public class DoctorConsultIMActivityTest extends StandInTest {

    @Test
    public void consultFromTheListOpensSendsAndReceives() throws Exception {
        // The MQTT service is bound before logging in; the broker subscription awaited below comes
        // from it.
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, "13800000060")).setup().get();
        // BaseConfig.EUID is set by the login, so the topic name can only be formed after it.
        String mqttTopic = "XLYYDOCTOR_" + BaseConfig.EUID;
        // Publishing before the subscription exists would not reach the app, so the test waits for
        // the broker to report it.
        assertTrue(Host.idleUntil(() -> Host.broker().subscriptions().contains(mqttTopic), 10000));
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        ListView list = consult.getView().findViewById(R.id.listview_consult);

        // Tapping 张三's row opens the chat with that topic.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // rowOf finds the row by topic id instead of relying on the list's order.
        list.performItemClick(null, rowOf(list, "T30001"), 0);
        Intent open = Host.nextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), open.getComponent().getClassName());
        // The topic travels as a Serializable under "topicBean" inside the "bundle" extra.
        DBTopic topic = (DBTopic) open.getBundleExtra("bundle").getSerializable("topicBean");
        assertEquals("T30001", topic.getTopicId());

        DoctorConsultIMActivity chat = Robolectric.buildActivity(DoctorConsultIMActivity.class, open).setup().get();
        Host.settle(5000);
        assertTrue(Host.visibleTexts(chat.getWindow().getDecorView()).contains("张三"));
        assertTrue(Host.idleUntil(() -> shows(chat, "医生您好，最近睡眠不好。"), 5000));

        // A typed text goes to the server; the reply's msgId marks the stored row as sent.
        EditText input = chat.findViewById(R.id.ed_input);
        input.setText("请早睡，按时服药。");
        chat.findViewById(R.id.tv_send).performClick();
        // The input is cleared as soon as Send is tapped, before the server answers.
        assertEquals("", input.getText().toString());
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/chat/sendChatMsg") != null, 10000));
        // The posted "content" parameter is the message as a JSON string.
        JSONObject sent = new JSONObject(Host.server().lastPosted("v2/doctor/chat/sendChatMsg").get("content"));
        assertEquals("请早睡，按时服药。", sent.getString("msgDesc"));
        assertEquals("T30001", sent.getString("topicId"));
        String msgId = sent.getString("msgId");
        assertFalse(msgId.isEmpty());
        // stored returns null until the row is written, so both checks are needed; status 0 marks
        // the row as sent once the reply arrives.
        assertTrue(Host.idleUntil(() -> stored(msgId) != null && stored(msgId).getStatus() == 0, 10000));
        int row = chat.adapter.getMessages().indexOf(shown(chat, msgId));
        // The bubble is inflated fresh from the adapter, so its progress and failure marks reflect
        // the message's current state.
        View bubble = chat.adapter.getView(row, null, chat.listViewMsg);
        assertEquals(View.GONE, bubble.findViewById(R.id.progress_send).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.img_fail).getVisibility());
        assertTrue(Host.visibleTexts(bubble).contains("请早睡，按时服药。"));

        // The patient's reply over MQTT appears in the open chat without counting unread.
        Host.broker().publish(mqttTopic, push("MQ61", "T30001", "P20001", "好的，谢谢医生。"));
        assertTrue(Host.idleUntil(() -> shows(chat, "好的，谢谢医生。"), 10000));
        // Another patient's message updates that row of the list: preview and one unread.
        Host.broker().publish(mqttTopic, push("MQ62", "T30002", "P20002", "药已经收到了。"));
        // A push for another topic only updates that topic's row in the consult list: the preview
        // text and an unread count of "1".
        assertTrue(Host.idleUntil(() -> rowTexts(list, "T30002").contains("药已经收到了。"), 10000));
        assertTrue(rowTexts(list, "T30002").toString(), rowTexts(list, "T30002").contains("1"));
        assertFalse(shows(chat, "药已经收到了。"));
    }

    @Test
    public void pictureFromTheGalleryIsUploadedAndSent() throws Exception {
        DoctorConsultIMActivity chat = openChat("13800000064", "T30001");
        // A small real PNG in the phone's pictures folder, which the gallery hands back.
        File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tongue.png");
        // The pictures folder may not exist in the test file system, so it is created before the 8
        // by 6 PNG with one coloured pixel is written.
        png.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(2, 3, 0xCC4444);
        assertTrue(ImageIO.write(image, "png", png));

        chat.findViewById(R.id.add_icon).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.func_bar).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Choosing the picture hides the function bar and starts the app's picker, which in turn
        // starts the system ACTION_PICK for result.
        chat.findViewById(R.id.picture).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.func_bar).getVisibility());
        Intent pickerIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pickerIntent.getComponent().getClassName());
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, pickerIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Hands the picker the PNG's file URI as the gallery's result.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // The copy is uploaded as a chat picture, then its address goes out as the message.
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/chat/sendChatMsg") != null
                && Host.server().lastPosted("v2/doctor/chat/sendChatMsg").get("content").contains("MsgPic"), 10000));
        Map<String, String> upload = Host.server().lastPosted("v2/doctor/chat/yunFileUpLoad");
        assertEquals("MsgPic", upload.get("msgType"));
        // "#files" counts the file parts of the upload: one picture.
        assertEquals("1", upload.get("#files"));
        JSONObject sent = new JSONObject(Host.server().lastPosted("v2/doctor/chat/sendChatMsg").get("content"));
        assertEquals("MsgPic", sent.getString("msgType"));
        assertEquals("T30001", sent.getString("topicId"));
        // The message's text is the uploaded file's address on the local test server.
        assertTrue(sent.getString("msgDesc"), sent.getString("msgDesc").startsWith("http://127.0.0.1:"));
        String msgId = sent.getString("msgId");
        assertTrue(Host.idleUntil(() -> stored(msgId) != null && stored(msgId).getStatus() == 0, 10000));
        Message shown = shown(chat, msgId);
        assertEquals(sent.getString("msgDesc"), shown.getMsgDesc());
        // The message keeps a local copy of the picture, of the same length as the PNG.
        assertEquals(png.length(), new File(shown.getLocalPath()).length());
        View bubble = chat.adapter.getView(chat.adapter.getMessages().indexOf(shown), null, chat.listViewMsg);
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.img_pic).getVisibility());
    }

    @Test
    public void heldVoiceIsRecordedUploadedAndSent() throws Exception {
        DoctorConsultIMActivity chat = openChat("13800000162", "T30001");
        // The voice icon swaps the text input for the hold-to-talk area.
        chat.findViewById(R.id.voice_icon).performClick();
        View hold = chat.findViewById(R.id.voice_wrapper);
        assertEquals(View.VISIBLE, hold.getVisibility());

        // Pressing starts the recorder into a new .m4a file.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.recording).getVisibility());
        // The hold area's tag is the Audio being recorded, which names the output file.
        File voice = new File(((Audio) hold.getTag()).getFileName());
        assertTrue(voice.getName().endsWith(".m4a"));
        // Robolectric's recorder writes nothing: these bytes stand in for what the microphone records.
        voice.getParentFile().mkdirs();
        // Written while the button is held, so the file exists with content when the release
        // uploads it.
        Files.write(voice.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        // The recorder times the press on the wall clock: the button is held a little over two seconds.
        Thread.sleep(2200);
        // Releasing uploads the file as a voice message and sends its address with its length.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 2200, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, chat.findViewById(R.id.recording).getVisibility());

        // (An earlier test of the class may have sent a text already: the wait is for the voice message.)
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/chat/sendChatMsg") != null
                && Host.server().lastPosted("v2/doctor/chat/sendChatMsg").get("content").contains("MsgSound"), 10000));
        Map<String, String> upload = Host.server().lastPosted("v2/doctor/chat/yunFileUpLoad");
        assertEquals("MsgSound", upload.get("msgType"));
        assertEquals("1", upload.get("#files"));
        JSONObject sent = new JSONObject(Host.server().lastPosted("v2/doctor/chat/sendChatMsg").get("content"));
        assertEquals("MsgSound", sent.getString("msgType"));
        assertEquals("T30001", sent.getString("topicId"));
        // The duration is measured by the recorder from the wall clock; it is sent as the string
        // clientMeta, e.g. "3", and shown in the bubble as 语音 3".
        int seconds = ((Audio) hold.getTag()).getDuration();
        assertTrue(seconds >= 3);
        assertEquals(String.valueOf(seconds), sent.getString("clientMeta"));
        assertTrue(sent.getString("msgDesc"), sent.getString("msgDesc").startsWith("http://127.0.0.1:"));
        String msgId = sent.getString("msgId");
        assertTrue(Host.idleUntil(() -> stored(msgId) != null && stored(msgId).getStatus() == 0, 10000));
        Message shown = shown(chat, msgId);
        // The sent message points to the recorded file itself as its local path.
        assertEquals(voice.getPath(), shown.getLocalPath());
        View bubble = chat.adapter.getView(chat.adapter.getMessages().indexOf(shown), null, chat.listViewMsg);
        assertTrue(Host.visibleTexts(bubble).toString(), Host.visibleTexts(bubble).contains("语音 " + seconds + "\""));
    }

    @Test
    public void ownMessageIsRecalledAndAFailedOneRetried() throws Exception {
        DoctorEntryActivity home = Host.logInToHome("13800000065");
        // A message whose sending failed in an earlier session waits in the phone's store.
        Message failed = new Message("FAILED-1", "明天复诊带上舌苔照片。", "MsgText", "T30001", "", BaseConfig.EUID);
        failed.setMsgTime(System.currentTimeMillis() - 60000);
        // The message goes through processMsg before being stored, and its status is then set to
        // -1 (failed) and written with insertOrReplace.
        MessageManager.processMsg(failed);
        failed.setStatus(-1);
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getMsgDB().insertOrReplace(failed);
        // Host.openChat opens the chat from the home screen for topic T30001, which already holds
        // the failed row.
        DoctorConsultIMActivity chat = Host.openChat(home, "T30001");

        // Its red mark sends it again; the reply marks it sent.
        View failedRow = rowView(chat, "FAILED-1");
        assertEquals(View.VISIBLE, failedRow.findViewById(R.id.img_fail).getVisibility());
        // Tapping the red mark resends under the same msgId, as the posted content shows.
        failedRow.findViewById(R.id.img_fail).performClick();
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/chat/sendChatMsg") != null, 10000));
        JSONObject resent = new JSONObject(Host.server().lastPosted("v2/doctor/chat/sendChatMsg").get("content"));
        assertEquals("FAILED-1", resent.getString("msgId"));
        assertEquals("明天复诊带上舌苔照片。", resent.getString("msgDesc"));
        assertTrue(Host.idleUntil(() -> stored("FAILED-1").getStatus() == 0, 10000));

        // A long press on the own bubble offers 撤回; it asks the server and the row says so.
        Host.shownTexts(chat);
        View row = rowView(chat, "FAILED-1");
        assertEquals(View.GONE, row.findViewById(R.id.img_fail).getVisibility());
        row.findViewById(R.id.layout_bubble).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView options = menu.getContentView().findViewById(R.id.listView_option);
        int revoke = -1;
        // The 撤回 option is found by its text rather than its position; if it appeared twice, the
        // last match would be used.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (Host.visibleTexts(options.getAdapter().getView(i, null, options)).contains("撤回")) {
                revoke = i;
            }
        }
        assertTrue(revoke >= 0);
        options.performItemClick(options.getAdapter().getView(revoke, null, options), revoke, revoke);
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/chat/recallChatMsg") != null, 10000));
        assertEquals("FAILED-1", Host.server().lastPosted("v2/doctor/chat/recallChatMsg").get("msgId"));
        // The recall carries the patient of topic T30001, P20001.
        assertEquals("P20001", Host.server().lastPosted("v2/doctor/chat/recallChatMsg").get("patientId"));
        // A recalled message stays in the table with deleted set to 1, and its row shows 您撤回了一条消息.
        assertTrue(Host.idleUntil(() -> stored("FAILED-1").getDeleted() == 1, 10000));
        assertEquals("您撤回了一条消息", shown(chat, "FAILED-1").getShowText());
        assertTrue(Host.visibleTexts(chat.adapter.getView(chat.adapter.getMessages().indexOf(shown(chat, "FAILED-1")),
                null, chat.listViewMsg)).contains("您撤回了一条消息"));
    }

    @Test
    public void bookingSharedComesBackAsItsCard() throws Exception {
        DoctorConsultIMActivity chat = openChat("13800000166", "T30002");
        // The booking card arrives as a push, so the subscription must exist before the share is
        // triggered.
        assertTrue(Host.idleUntil(() -> Host.broker().subscriptions().contains("XLYYDOCTOR_" + BaseConfig.EUID), 10000));
        chat.findViewById(R.id.add_icon).performClick();
        chat.layoutBooking.performClick();
        // The server shares the schedule with 李四 and pushes it to the doctor's topic: its card shows.
        assertTrue(Host.idleUntil(() -> chat.adapter.getMessages().stream().anyMatch(m -> "MsgDutyInfo".equals(m.getMsgType())), 10000));
        // patientIds is a JSON array holding the patient of topic T30002.
        assertEquals("[\"P20002\"]", Host.server().lastPosted("doctor/new/info/shareDutyInfo").get("patientIds"));
        Message card = chat.adapter.getMessages().stream().filter(m -> "MsgDutyInfo".equals(m.getMsgType())).findFirst().get();
        // The card's clientMeta is JSON whose appointment_id names the shared schedule.
        assertEquals("DU1", new JSONObject(card.getClientMeta()).getString("appointment_id"));
        View bubble = chat.adapter.getView(chat.adapter.getMessages().indexOf(card), null, chat.listViewMsg);
        assertTrue(Host.visibleTexts(bubble).toString(), Host.visibleTexts(bubble).contains("查看出诊信息"));
    }

    private static DoctorConsultIMActivity openChat(String phone, String topicId) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        return Host.openChat(home, topicId);
    }

    /** The on-screen row of the chat list that shows the message. */
    private static View rowView(DoctorConsultIMActivity chat, String msgId) {
        // Gets the chat's texts first so the list is laid out and its children are current before
        // they are matched.
        Host.shownTexts(chat);
        ListView list = chat.listViewMsg;
        // Child i shows adapter position getFirstVisiblePosition() + i; non-Message items are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof Message && msgId.equals(((Message) item).getMsgId())) {
                return list.getChildAt(i);
            }
        }
        // A message that is scrolled off screen or absent fails here rather than returning null.
        throw new AssertionError("no row on screen for " + msgId);
    }

    private static String push(String msgId, String topicId, String from, String text) {
        // The push JSON has msg_id, type MsgText, msg_desc, topic_id, from (the patient), to (this
        // doctor's EUID), msg_time set to now, and channel 0.
        return "{\"msg_id\":\"" + msgId + "\",\"msg_type\":\"MsgText\",\"msg_desc\":\"" + text + "\","
                + "\"topic_id\":\"" + topicId + "\",\"from\":\"" + from + "\",\"to\":\"" + BaseConfig.EUID + "\","
                + "\"msg_time\":" + System.currentTimeMillis() + ",\"channel\":0}";
    }

    private static int rowOf(ListView list, String topicId) {
        // Scans all adapter positions, including any header, and returns the adapter position of
        // the first DBTopic item with the topic id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DBTopic && topicId.equals(((DBTopic) item).getTopicId())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + topicId);
    }

    private static java.util.List<String> rowTexts(ListView list, String topicId) {
        int row = rowOf(list, topicId);
        // Inflates that row fresh, so its preview and unread count come from the adapter's current
        // data.
        View view = list.getAdapter().getView(row, null, list);
        return Host.visibleTexts(view);
    }

    private static boolean shows(DoctorConsultIMActivity chat, String text) {
        for (Message m : chat.adapter.getMessages()) {
            // Matches the message text exactly, over all of the adapter's messages whether or not
            // they are on screen.
            if (text.equals(m.getMsgDesc())) {
                return true;
            }
        }
        return false;
    }

    private static Message shown(DoctorConsultIMActivity chat, String msgId) {
        for (Message m : chat.adapter.getMessages()) {
            // Returns the adapter's first message with the id, so callers can find its position
            // with indexOf.
            if (msgId.equals(m.getMsgId())) {
                return m;
            }
        }
        throw new AssertionError("not shown: " + msgId);
    }

    private static Message stored(String msgId) {
        // Reads every row of the local message table and returns the first with the id, or null if
        // none has been written yet.
        for (Object row : DBManager.getInstance(RuntimeEnvironment.getApplication()).getMsgDB().loadAll()) {
            if (msgId.equals(((Message) row).getMsgId())) {
                return (Message) row;
            }
        }
        return null;
    }
}
