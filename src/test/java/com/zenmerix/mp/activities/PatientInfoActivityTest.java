package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** (A tall screen, so that the history rows below the profile are laid out.) A patient opened from the patients tab shows the stand-in's profile and history; the remark is edited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientInfoActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void showsProfileAndHistoryAndEditsRemark() {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                openFromPatientsTab("13800000071")).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(info.getWindow().getDecorView());
        for (String shown : new String[]{"张三", "男", "45岁 · 杭州", "青霉素", "高血压", "未备注", "诊断  眩晕"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }

        info.findViewById(R.id.tv_change_remark).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(AddReplyActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("修改备注", edit.intent.getStringExtra("type"));
        assertEquals(200, edit.requestCode);

        AddReplyActivity reply = Robolectric.buildActivity(AddReplyActivity.class, edit.intent).setup().get();
        ((EditText) reply.findViewById(R.id.edit_content)).setText("复诊患者");
        reply.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.idleUntil(reply::isFinishing, 10000));
        assertEquals("P20001", Host.server().lastPosted("v2/doctor/patient/modifyRemark").get("patientId"));
        assertEquals("复诊患者", Host.server().lastPosted("v2/doctor/patient/modifyRemark").get("remark"));
        shadowOf(info).receiveResult(edit.intent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        assertTrue(Host.visibleTexts(info.getWindow().getDecorView()).contains("复诊患者"));

        // The profile read again from the stand-in keeps the remark.
        PatientInfoActivity again = Robolectric.buildActivity(PatientInfoActivity.class, info.getIntent()).setup().get();
        Host.settle(5000);
        assertTrue(Host.visibleTexts(again.getWindow().getDecorView()).contains("复诊患者"));
    }

    /** Logs in, opens the patients tab and taps the first patient; returns the intent it starts. */
    static Intent openFromPatientsTab(String phone) {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, phone)).setup().get();
        Host.settle(5000);
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        View contacts = home.getSupportFragmentManager().findFragmentByTag("contact").getView();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ListView) contacts.findViewById(R.id.listView_contacts)).performItemClick(null, 1, 1);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
