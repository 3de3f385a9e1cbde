package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A new own record written from the patient's profile is saved and shows in the patient's history (tall screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddRecordActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void savesNewRecordIntoHistory() {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                PatientInfoActivityTest.openFromPatientsTab("13800000074")).setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        info.findViewById(R.id.tv_add_history).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddRecordActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("张三", add.getStringExtra("nickName"));

        AddRecordActivity record = Robolectric.buildActivity(AddRecordActivity.class, add).setup().get();
        Host.settle(3000);
        ((EditText) record.findViewById(R.id.et_main)).setText("头痛两天");
        ((EditText) record.findViewById(R.id.et_diag_content)).setText("头风");
        record.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.idleUntil(record::isFinishing, 10000));
        assertTrue(Host.toastTexts().contains("保存成功"));
        Map<String, String> posted = Host.server().lastPosted("v2p7/doctor/newMedicalRecordDetail");
        assertEquals("P20001", posted.get("patientId"));
        assertEquals("头痛两天", posted.get("mainComplaint"));
        assertEquals("青霉素、高血压", posted.get("sickHistory"));

        Host.settle(5000);
        assertTrue(Host.visibleTexts(info.getWindow().getDecorView()).toString(),
                Host.visibleTexts(info.getWindow().getDecorView()).contains("诊断  头风"));
    }
}
