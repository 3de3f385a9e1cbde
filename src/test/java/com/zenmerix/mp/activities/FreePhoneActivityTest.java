package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;
import com.zenmerix.mp.application.ZhongYiBangApplication;

import org.junit.After;
import org.junit.BeforeClass;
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
public class FreePhoneActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void chatOpensTheCallScreenWhichAsksTheServerToCall() {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, "13800000064")).setup().get();
        Host.settle(5000);
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        ListView topics = consult.getView().findViewById(R.id.listview_consult);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        topics.performItemClick(null, 0, 0);
        DoctorConsultIMActivity chat = Robolectric.buildActivity(DoctorConsultIMActivity.class,
                Host.nextStartedActivity()).setup().get();
        Host.settle(5000);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        chat.findViewById(R.id.layout_free_phone).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(FreePhoneActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(chat.patientId, open.getStringExtra("patientId"));
        assertEquals(chat.topicId, open.getStringExtra("topicId"));
        assertEquals(chat.patientName, open.getStringExtra("patientName"));

        FreePhoneActivity phone = Robolectric.buildActivity(FreePhoneActivity.class, open).setup().get();
        Host.settle(5000);
        assertEquals(chat.patientId, Host.server().lastPosted("doctor/call").get("patientId"));
        assertTrue(Host.visibleTexts(phone.getWindow().getDecorView()).contains("139****2002"));

        phone.findViewById(R.id.btn_phone).performClick();
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("通话请求成功"), 10000));
        assertEquals(chat.patientId, Host.server().lastPosted("doctor/call/startCall").get("patientId"));
        assertEquals(1, ZhongYiBangApplication.preferences.getInt("freePhoneStatus" + chat.patientId, 0));
    }
}
