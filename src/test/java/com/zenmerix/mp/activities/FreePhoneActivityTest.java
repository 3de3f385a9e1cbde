/*
 * Checks the free-phone path from a chat. Tapping the chat's free-phone entry must start the call
 * screen with the chat's patient id, topic id and patient name. Once started, the screen posts to
 * doctor/call and shows the masked number. Its phone button then posts startCall and stores status
 * 1 in preferences under a key that ends with the patient id.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.application.ZhongYiBangApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Free phone from the chat: the server links doctor and patient by phone (the app places no call
 * itself), so the screen shows the masked numbers and asks the server to start the call.
 */
@RunWith(RobolectricTestRunner.class)
public class FreePhoneActivityTest extends StandInTest {

    @Test
    public void chatOpensTheCallScreenWhichAsksTheServerToCall() {
        DoctorEntryActivity home = Host.logInToHome("13800000064");
        DoctorConsultIMActivity chat = Host.openChat(home, "T30001");

        // Clearing earlier launches makes nextStartedActivity return the intent started by the
        // free-phone tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        chat.findViewById(R.id.layout_free_phone).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(FreePhoneActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(chat.patientId, open.getStringExtra("patientId"));
        assertEquals(chat.topicId, open.getStringExtra("topicId"));
        assertEquals(chat.patientName, open.getStringExtra("patientName"));

        FreePhoneActivity phone = Robolectric.buildActivity(FreePhoneActivity.class, open).setup().get();
        Host.settle(5000);
        // The screen asks the server for call details as soon as it starts, before any button is
        // tapped.
        assertEquals(chat.patientId, Host.server().lastPosted("doctor/call").get("patientId"));
        assertTrue(Host.visibleTexts(phone.getWindow().getDecorView()).contains("139****2002"));

        phone.findViewById(R.id.btn_phone).performClick();
        // A confirming toast is the only visible result of startCall, so the test waits for it.
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("通话请求成功"), 10000));
        assertEquals(chat.patientId, Host.server().lastPosted("doctor/call/startCall").get("patientId"));
        // The key is "freePhoneStatus" plus the patient id, so each patient keeps a separate
        // status. The default of 0 stands for a missing entry.
        assertEquals(1, ZhongYiBangApplication.preferences.getInt("freePhoneStatus" + chat.patientId, 0));
    }
}
