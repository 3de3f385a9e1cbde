package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 快捷回复 from the chat: add and delete replies, pick one into the chat's input. */
@RunWith(RobolectricTestRunner.class)
public class FastReplyActivityTest extends StandInTest {

    @Test
    public void managesRepliesAndPutsThePickedOneIntoTheChat() {
        DoctorEntryActivity home = Host.logInToHome("13800000062");
        DoctorConsultIMActivity chat = Host.openChat(home, "T30001");

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        chat.findViewById(R.id.layout_reply).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(FastReplyActivity.class.getName(), asked.intent.getComponent().getClassName());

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
        assertEquals("text", add.getStringExtra("category"));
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

        // Pick: back in normal mode, tapping a reply returns it to the chat's input.
        replies.findViewById(R.id.tv_right).performClick();
        list.performItemClick(null, 0, 0);
        assertTrue(replies.isFinishing());
        assertEquals(201, shadowOf(replies).getResultCode());
        Intent picked = shadowOf(replies).getResultIntent();
        assertEquals("请按时服药，忌辛辣。", picked.getStringExtra("content"));
        shadowOf(chat).receiveResult(asked.intent, 201, picked);
        assertEquals("请按时服药，忌辛辣。", ((EditText) chat.findViewById(R.id.ed_input)).getText().toString());
    }
}
