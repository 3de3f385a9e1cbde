/*
 * Holds two tests. The first goes from the consult tab to PendingReplyActivity, checks its one
 * waiting consult, reloads it with pause and resume, and opens the chat. It then sends a reply
 * there and checks that both the pending list and the consult list's mark change. The second
 * builds a ConsultTopicAdapter directly and checks how a message time from earlier today is shown.
 * abstractOf reads a topic's mark from a consult ListView for the first test's checks.
 */
package com.zenmerix.mvp.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.adapter.ConsultTopicAdapter;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.fragments.DoctorConsultFragment;
import com.zenmerix.mvp.db.DBTopic;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 待回复: the consults waiting for the doctor's reply, each opening its chat. */
@RunWith(RobolectricTestRunner.class)
public class PendingReplyActivityTest extends StandInTest {

    @Test
    public void listsWaitingConsultsAndOpensTheChat() {
        DoctorEntryActivity home = Host.logInToHome("13800000061");
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        // The consult list marks 李四's consult as waiting for a reply.
        ListView consults = consult.getView().findViewById(R.id.listview_consult);
        // abstractOf returns "" until T30002 is loaded, so the wait also covers the list filling.
        assertTrue(Host.idleUntil(() -> abstractOf(consults, "T30002").equals("等待回复"), 10000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        consult.getView().findViewById(R.id.layout_pending_reply).performClick();
        // Cleared before the click, so the next started activity is the pending screen.
        Intent open = Host.nextStartedActivity();
        assertEquals(PendingReplyActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<PendingReplyActivity> controller = Robolectric.buildActivity(PendingReplyActivity.class, open).setup();
        PendingReplyActivity pending = controller.get();
        Host.settle(5000);
        ListView list = pending.findViewById(R.id.listview_consult);
        assertEquals(1, list.getAdapter().getCount());
        // The row shows the patient's name with its (复诊) suffix and the chat's last message.
        assertTrue(Host.visibleTexts(list.getAdapter().getView(0, null, list)).contains("李四(复诊)"));
        assertTrue(Host.visibleTexts(list.getAdapter().getView(0, null, list)).contains("复诊，上次的药吃完了。"));

        // Coming back reloads the list without doubling it.
        controller.pause().resume();
        Host.settle(5000);
        // After the reload the count stays 1, not 2.
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.performItemClick(null, 0, 0);
        Intent chat = Host.nextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("T30002", ((DBTopic) chat.getBundleExtra("bundle").getSerializable("topicBean")).getTopicId());

        // The doctor replies there: coming back, no consult waits; the consult list's mark follows
        // (李四's consult still waits for a diagnosis).
        DoctorConsultIMActivity reply = Robolectric.buildActivity(DoctorConsultIMActivity.class, chat).setup().get();
        Host.settle(5000);
        ((EditText) reply.findViewById(R.id.ed_input)).setText("请继续服药一周。");
        reply.findViewById(R.id.tv_send).performClick();
        // lastPosted is null until the message is sent, so the wait ends once the send request is
        // made.
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/chat/sendChatMsg") != null, 10000));
        controller.pause().resume();
        Host.settle(5000);
        // No consult waits for a reply now, so the empty view shows.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.empty_view).getVisibility());
        ((DoctorConsultFragment) consult).getTopicMeta();
        // getTopicMeta is called on the fragment by hand, then the test waits for T30002's mark to
        // turn from 等待回复 to 待发诊断.
        assertTrue(Host.idleUntil(() -> abstractOf(consults, "T30002").equals("待发诊断"), 10000));
    }

    /** In the afternoon, a consult's message from this morning shows its time, not its date. */
    @Test
    public void thisMorningsMessageShowsItsTimeInTheAfternoon() {
        // The default zone is saved and restored in finally, since setDefault changes it for the
        // whole JVM and the tests after this one.
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now three in the afternoon.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 15 minus the current UTC hour, which makes local time 15:xx. At 09:xx UTC
        // it gives GMT+06:00, and at 20:xx UTC it gives GMT-05:00; %+03d writes the sign and two
        // digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - hour)));
        try {
            // Today at 00:30 in that zone, earlier the same day than the 15:xx now.
            Calendar morning = Calendar.getInstance();
            morning.set(Calendar.HOUR_OF_DAY, 0);
            morning.set(Calendar.MINUTE, 30);
            DBTopic topic = new DBTopic("T1");
            topic.setMsgSendTime(morning.getTimeInMillis());
            // The adapter is fed a bare topic directly, with no server and no activity.
            ConsultTopicAdapter adapter = new ConsultTopicAdapter(RuntimeEnvironment.getApplication());
            adapter.insertTopic(topic);
            View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
            // Because the time is from the same day, the row shows 00:30 rather than a date.
            assertEquals("00:30", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The mark the consult list shows on the topic's row. */
    private static String abstractOf(ListView list, String topicId) {
        // Returns the mark of the first row whose topic id matches. It returns "" when no row
        // matches or the mark is hidden, so a caller's wait keeps going.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DBTopic topic = (DBTopic) list.getAdapter().getItem(i);
            if (topic.getTopicId().equals(topicId)) {
                TextView mark = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_topic_abstract);
                return mark.getVisibility() == View.VISIBLE ? mark.getText().toString() : "";
            }
        }
        return "";
    }
}
