package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.group.GroupDetailActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 群发: a group's message, opened from the group's page, shows its recipients and goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupMsgActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void groupMessageShowsRecipientsAndIsSent() throws Exception {
        DoctorEntryActivity home = Host.logInToHome("13800000066");
        // The group's page, as the group list opens it (GroupDetailActivity.JumpIntent).
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(home, GroupDetailActivity.class).putExtra("groupId", "G40001").putExtra("groupName", "高血压"))
                .setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        detail.findViewById(R.id.tv_mass_msg).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("G40001", open.getStringExtra("groupId"));

        GroupMsgActivity compose = Robolectric.buildActivity(GroupMsgActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(compose);
        assertTrue(texts.toString(), texts.contains("群发图文消息"));
        assertTrue(texts.contains("本月还可群发3次"));
        assertTrue(texts.contains("(1人)"));
        assertTrue(texts.contains("高血压：张三"));
        // The group is fixed: the recipients row does not open the chooser.
        assertTrue(!compose.findViewById(R.id.layout_send_to).isEnabled());

        ((EditText) compose.findViewById(R.id.edit_change)).setText("本周六义诊，欢迎来院复查血压。");
        compose.findViewById(R.id.tv_save).performClick();
        Host.settle(5000);
        Map<String, String> sent = Host.server().lastPosted("v2/doctor/group/sendGroupMsg");
        assertEquals("normal", sent.get("type"));
        assertEquals("0", sent.get("isAll"));
        assertEquals("[\"G40001\"]", sent.get("groupIds"));
        assertEquals("[\"P20001\"]", sent.get("patients"));
        assertEquals("本周六义诊，欢迎来院复查血压。", new JSONObject(sent.get("msg")).getString("content"));
        assertTrue(Host.toastTexts().contains("发送成功"));
        assertTrue(compose.isFinishing());
    }
}
