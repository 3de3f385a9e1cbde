package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.SharedPreferencesUtil;

import java.util.Map;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** 快捷回复 from the chat: add, delete and edit replies, pick one into the chat's input; record, play and send audio replies. */
@RunWith(RobolectricTestRunner.class)
public class FastReplyActivityTest extends StandInTest {

    @Test
    public void managesRepliesAndPutsThePickedOneIntoTheChat() {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800000062"), "T30001");
        ShadowActivity.IntentForResult asked = askForReplies(chat);
        FastReplyActivity replies = Robolectric.buildActivity(FastReplyActivity.class, asked.intent).setup().get();
        Host.settle(5000);
        ListView list = replies.findViewById(R.id.lv_reply_fast);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getCount() == 2, 5000));
        assertTrue(Host.visibleTexts(list.getAdapter().getView(1, null, list)).contains("注意休息，少熬夜。"));

        // Add: the add button opens the editor for the current tab; saving posts the reply and
        // the list reloads with it.
        replies.findViewById(R.id.layout_reply_fast).performClick();
        Intent add = Host.nextStartedActivity();
        assertEquals(AddReplyActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("添加回复", add.getStringExtra("type"));
        assertEquals("followUpText", add.getStringExtra("category"));
        AddReplyActivity editor = Robolectric.buildActivity(AddReplyActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText("三天后复诊。");
        editor.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));
        assertEquals("三天后复诊。", Host.server().lastPosted("doctor/saveQuickReply").get("content"));
        assertTrue(Host.idleUntil(() -> list.getAdapter().getCount() == 3, 10000));

        // Delete: in edit mode a row's delete icon removes that reply.
        replies.findViewById(R.id.tv_right).performClick();
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.img_delete_reply).performClick();
        assertTrue(Host.idleUntil(() -> list.getAdapter().getCount() == 2, 10000));
        assertEquals("QR2", Host.server().lastPosted("doctor/delQuickReply").get("id"));

        // Edit: in edit mode tapping a reply opens it in the editor; the saved text replaces it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.performItemClick(null, 0, 0);
        Intent edit = Host.nextStartedActivity();
        assertEquals("编辑固定回复", edit.getStringExtra("type"));
        assertEquals("QR1", edit.getStringExtra("id"));
        AddReplyActivity changer = Robolectric.buildActivity(AddReplyActivity.class, edit).setup().get();
        ((EditText) changer.findViewById(R.id.edit_content)).setText("请按时服药，忌生冷。");
        changer.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.idleUntil(changer::isFinishing, 10000));
        assertTrue(Host.idleUntil(() -> Host.visibleTexts(list.getAdapter().getView(1, null, list)).contains("请按时服药，忌生冷。"), 10000));

        // Pick: back in normal mode, tapping a reply returns it to the chat's input.
        replies.findViewById(R.id.tv_right).performClick();
        list.performItemClick(null, 0, 0);
        assertTrue(replies.isFinishing());
        assertEquals(201, shadowOf(replies).getResultCode());
        Intent picked = shadowOf(replies).getResultIntent();
        assertEquals("三天后复诊。", picked.getStringExtra("content"));
        shadowOf(chat).receiveResult(asked.intent, 201, picked);
        assertEquals("三天后复诊。", ((EditText) chat.findViewById(R.id.ed_input)).getText().toString());
    }

    /** The audio tab: a reply recorded and saved; a reply plays, stops, and is sent into the chat. */
    @Test
    public void audioReplyPlaysAndIsSentIntoTheChat() throws Exception {
        DoctorConsultIMActivity chat = Host.openChat(Host.logInToHome("13800007503"), "T30001");
        FastReplyActivity replies = Robolectric.buildActivity(FastReplyActivity.class, askForReplies(chat).intent).setup().get();
        Host.settle(5000);
        ((ListView) replies.findViewById(R.id.lv_menu)).performItemClick(null, 1, 1);
        ListView list = replies.findViewById(R.id.lv_reply_fast);
        assertEquals(1, list.getAdapter().getCount());

        // Add: the recorder dialog; holding the microphone over three seconds records a reply, saved
        // as an uploaded voice file with its length.
        replies.findViewById(R.id.layout_reply_fast).performClick();
        assertTrue(Host.dialogTexts().toString(), Host.dialogTexts().contains("按住麦克风开始录音"));
        assertFalse(SharedPreferencesUtil.getOneBooleanSharedElement(replies, "isAudioNew", true));
        Host.speakIntoMicrophone();
        replies.cvPlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(3300);
        replies.cvPlay.dispatchTouchEvent(MotionEvent.obtain(0, 3300, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.idle();
        assertTrue(Host.dialogTexts().toString(), Host.dialogTexts().contains("识别完成"));
        assertTrue(replies.recordFile.length() > 44 + 2 * 32000);
        replies.tvSaveRecord.performClick();
        assertTrue(Host.idleUntil(() -> list.getAdapter().getCount() == 2, 10000));
        assertEquals("MsgSound", Host.server().lastPosted("v2/doctor/chat/yunFileUpLoad").get("msgType"));
        Map<String, String> saved = Host.server().lastPosted("doctor/saveQuickReply");
        assertEquals("followUpAudio", saved.get("type"));
        assertEquals(String.valueOf(replies.audioRecorder.getDuration()), saved.get("duration"));

        // The player plays the reply's address (Robolectric's player needs its length, as a stream would give).
        String url = "http://127.0.0.1:" + Host.server().port() + "/files/reply-1.m4a";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(replies, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.view_audio).performClick();
        Host.idle(); // prepared off the main thread, then started
        assertTrue(replies.mediaPlayer.isPlaying());
        row.findViewById(R.id.view_audio).performClick();
        assertFalse(replies.mediaPlayer.isPlaying());

        row.findViewById(R.id.tv_send).performClick();
        Host.idle();
        assertTrue(replies.isFinishing());
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/chat/sendChatMsg") != null, 10000));
        JSONObject sent = new JSONObject(Host.server().lastPosted("v2/doctor/chat/sendChatMsg").get("content"));
        assertEquals("MsgSound", sent.getString("msgType"));
        assertEquals(url, sent.getString("msgDesc"));
        assertEquals("5", sent.getString("clientMeta"));
    }

    /** 快捷回复 in the chat asks for a reply. */
    private static ShadowActivity.IntentForResult askForReplies(DoctorConsultIMActivity chat) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        chat.findViewById(R.id.layout_reply).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(FastReplyActivity.class.getName(), asked.intent.getComponent().getClassName());
        return asked;
    }
}
