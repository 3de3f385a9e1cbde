package com.zenmerix.mvp.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mvp.db.DBTopic;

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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        consult.getView().findViewById(R.id.layout_pending_reply).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(PendingReplyActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<PendingReplyActivity> controller = Robolectric.buildActivity(PendingReplyActivity.class, open).setup();
        PendingReplyActivity pending = controller.get();
        Host.settle(5000);
        ListView list = pending.findViewById(R.id.listview_consult);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Host.visibleTexts(list.getAdapter().getView(0, null, list)).contains("李四(复诊)"));
        assertTrue(Host.visibleTexts(list.getAdapter().getView(0, null, list)).contains("复诊，上次的药吃完了。"));

        // Coming back reloads the list without doubling it.
        controller.pause().resume();
        Host.settle(5000);
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.performItemClick(null, 0, 0);
        Intent chat = Host.nextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("T30002", ((DBTopic) chat.getBundleExtra("bundle").getSerializable("topicBean")).getTopicId());
    }
}
