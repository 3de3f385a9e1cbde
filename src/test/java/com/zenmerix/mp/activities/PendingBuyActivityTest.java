/*
 * Opens PendingBuyActivity with the herb type for a logged-in doctor and checks the single listed
 * patient, the reminder post, the badge drawable and the chat intents started from both the
 * reminder button and the row.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.db.DBTopic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Patients with an unbought prescription (the "herb" list; no screen of the app starts it now):
 * the stand-in's patient is listed, reminded, and the chat opens with the reminder text.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingBuyActivityTest extends StandInTest {

    @Test
    public void listsRemindsAndOpensChat() {
        DoctorEntryActivity home = Host.logInToHome("13800000086");
        // The screen is built directly with type herb; the same value must come back as pageType
        // in the reminder post and as passStrType in the chat bundle.
        PendingBuyActivity pending = Robolectric.buildActivity(PendingBuyActivity.class,
                new Intent(home, PendingBuyActivity.class).putExtra("type", "herb")).setup().get();
        Host.settle(5000);
        ListView list = pending.findViewById(R.id.listview);
        // The seed gives this doctor exactly one patient with an unbought prescription.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Host.shownTexts(pending).toString(), Host.shownTexts(pending).contains("待购买方案"));
        assertTrue(Host.shownTexts(pending).contains("李四"));
        // The order type's badge takes the colour named for it.
        assertEquals(R.drawable.bg_2_yellow, shadowOf(list.getChildAt(0).findViewById(R.id.tv_order_type).getBackground()).getCreatedFromResId());

        // The row's member_click button posts clickReminder for the row's topic and then opens the
        // chat.
        list.getChildAt(0).findViewById(R.id.member_click).performClick();
        Host.settle(5000);
        // topicId and pageType are read from the last post to clickReminder.
        assertEquals("T30002", Host.server().lastPosted("v2/doctor/chat/clickReminder").get("topicId"));
        assertEquals("herb", Host.server().lastPosted("v2/doctor/chat/clickReminder").get("pageType"));
        Intent chat = shadowOf(pending).getNextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
        Bundle bundle = chat.getBundleExtra("bundle");
        assertEquals("herb", bundle.getString("passStrType"));
        // The topic passed to the chat belongs to patient P20002, the patient listed above.
        assertEquals("P20002", ((DBTopic) bundle.getSerializable("topicBean")).getPatientId());

        // A tap on the row itself, not on its button, also opens the chat for the same topic,
        // checked here by topic id.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent row = shadowOf(pending).getNextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("T30002", ((DBTopic) row.getBundleExtra("bundle").getSerializable("topicBean")).getTopicId());
    }
}
