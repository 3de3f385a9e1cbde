package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.im.model.Message;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.db.DBManager;
import com.zenmerix.mvp.db.DBTopic;

import config.BaseConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat with one patient, opened from the consult tab: history, sending, live messages. */
@RunWith(RobolectricTestRunner.class)
public class DoctorConsultIMActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void consultFromTheListOpensSendsAndReceives() throws Exception {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, "13800000060")).setup().get();
        String mqttTopic = "XLYYDOCTOR_" + BaseConfig.EUID;
        assertTrue(Host.idleUntil(() -> Host.broker().subscriptions().contains(mqttTopic), 10000));
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        ListView list = consult.getView().findViewById(R.id.listview_consult);

        // Tapping 张三's row opens the chat with that topic.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.performItemClick(null, rowOf(list, "T30001"), 0);
        Intent open = Host.nextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), open.getComponent().getClassName());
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
        assertEquals("", input.getText().toString());
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/chat/sendChatMsg") != null, 10000));
        JSONObject sent = new JSONObject(Host.server().lastPosted("v2/doctor/chat/sendChatMsg").get("content"));
        assertEquals("请早睡，按时服药。", sent.getString("msgDesc"));
        assertEquals("T30001", sent.getString("topicId"));
        String msgId = sent.getString("msgId");
        assertFalse(msgId.isEmpty());
        assertTrue(Host.idleUntil(() -> stored(msgId) != null && stored(msgId).getStatus() == 0, 10000));
        int row = chat.adapter.getMessages().indexOf(shown(chat, msgId));
        View bubble = chat.adapter.getView(row, null, chat.listViewMsg);
        assertEquals(View.GONE, bubble.findViewById(R.id.progress_send).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.img_fail).getVisibility());
        assertTrue(Host.visibleTexts(bubble).contains("请早睡，按时服药。"));

        // The patient's reply over MQTT appears in the open chat without counting unread.
        Host.broker().publish(mqttTopic, push("MQ61", "T30001", "P20001", "好的，谢谢医生。"));
        assertTrue(Host.idleUntil(() -> shows(chat, "好的，谢谢医生。"), 10000));
        // Another patient's message updates that row of the list: preview and one unread.
        Host.broker().publish(mqttTopic, push("MQ62", "T30002", "P20002", "药已经收到了。"));
        assertTrue(Host.idleUntil(() -> rowTexts(list, "T30002").contains("药已经收到了。"), 10000));
        assertTrue(rowTexts(list, "T30002").toString(), rowTexts(list, "T30002").contains("1"));
        assertFalse(shows(chat, "药已经收到了。"));
    }

    private static String push(String msgId, String topicId, String from, String text) {
        return "{\"msg_id\":\"" + msgId + "\",\"msg_type\":\"MsgText\",\"msg_desc\":\"" + text + "\","
                + "\"topic_id\":\"" + topicId + "\",\"from\":\"" + from + "\",\"to\":\"" + BaseConfig.EUID + "\","
                + "\"msg_time\":" + System.currentTimeMillis() + ",\"channel\":0}";
    }

    private static int rowOf(ListView list, String topicId) {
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
        View view = list.getAdapter().getView(row, null, list);
        return Host.visibleTexts(view);
    }

    private static boolean shows(DoctorConsultIMActivity chat, String text) {
        for (Message m : chat.adapter.getMessages()) {
            if (text.equals(m.getMsgDesc())) {
                return true;
            }
        }
        return false;
    }

    private static Message shown(DoctorConsultIMActivity chat, String msgId) {
        for (Message m : chat.adapter.getMessages()) {
            if (msgId.equals(m.getMsgId())) {
                return m;
            }
        }
        throw new AssertionError("not shown: " + msgId);
    }

    private static Message stored(String msgId) {
        for (Object row : DBManager.getInstance(RuntimeEnvironment.getApplication()).getMsgDB().loadAll()) {
            if (msgId.equals(((Message) row).getMsgId())) {
                return (Message) row;
            }
        }
        return null;
    }
}
