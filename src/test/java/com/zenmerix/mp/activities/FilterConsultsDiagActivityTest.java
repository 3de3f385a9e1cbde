/*
 * Checks the follow-up list screen from start to finish. After logging in, it builds the screen
 * directly with type "consult" and waits for the server's list. It then checks that the only row
 * shows 张三. Tapping that row must start the chat with a bundle holding topic T30001, type
 * "consult" and the follow-up origin. Finally the row's delete icon must post record FR1 and hide
 * the list. The same row view serves both steps, so the delete runs only after the chat launch has
 * been checked.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.db.DBTopic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 待跟诊: consults awaiting follow-up; a row opens its chat with the notice, delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class FilterConsultsDiagActivityTest extends StandInTest {

    @Test
    public void rowOpensTheChatForFollowUpAndDeleteRemovesIt() {
        Host.logInToHome("13800000066");
        // The consult tab's (hidden) 待跟诊 entry starts this screen with type "consult".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FilterConsultsDiagActivity.class)
                .putExtra("type", "consult");
        FilterConsultsDiagActivity screen = Robolectric.buildActivity(FilterConsultsDiagActivity.class, start)
                .setup().get();
        Host.settle(5000);
        // The header line is read from the whole decor view, not from the list, because it sits
        // outside the rows.
        assertTrue(Host.visibleTexts(screen.getWindow().getDecorView()).contains("以下患者待跟诊"));
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built by asking the adapter for view 0 with no recycled view, so it is a
        // fresh row, not one on screen.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(Host.visibleTexts(row).contains("张三"));

        // Clearing the queued launches from logging in makes nextStartedActivity return the intent
        // started by this row tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        Host.idle();
        Intent chat = Host.nextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's extras are nested in a bundle under "bundle", and the topic travels as a
        // serialized DBTopic.
        Bundle bundle = chat.getBundleExtra("bundle");
        assertEquals("T30001", ((DBTopic) bundle.getSerializable("topicBean")).getTopicId());
        assertEquals("consult", bundle.getString("passStrType"));
        assertEquals("follow_up_survey", bundle.getString("fromType"));

        row.findViewById(R.id.tv_delete).performClick();
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("删除成功"), 10000));
        // Delete must post the row's record id, FR1, as recordId.
        assertEquals("FR1", Host.server().lastPosted("v2/doctor/chat/removeFromList").get("recordId"));
        // With its single row removed, the list is hidden rather than left empty, so the wait is
        // on GONE visibility.
        assertTrue(Host.idleUntil(() -> list.getVisibility() == View.GONE, 10000));
    }
}
