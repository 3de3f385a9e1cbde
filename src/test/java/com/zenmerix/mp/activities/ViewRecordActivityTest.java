/*
 * Tests the medical record viewer from two directions. The first opens the patient profile through
 * PatientInfoActivityTest's helper, taps the history entry, checks the record id and ownership
 * flag in the started intent, then builds the record screen from it and checks the patient, date,
 * complaint, diagnosis and prescription texts. The second gives the app an ActivityManager task
 * whose base is DiagNewAct, counts the activities started when the appFront event fires, and
 * checks that a record screen created and fully destroyed beforehand adds no further starts.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;

/** A history row of the patient's profile opens the record, which shows the stand-in's record (tall screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ViewRecordActivityTest extends StandInTest {

    @Test
    public void historyRowOpensTheRecord() {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                PatientInfoActivityTest.openFromPatientsTab("13800000076")).setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View view = info.findViewById(R.id.tv_view_diagnosis);
        view.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewRecordActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("R50001", open.getStringExtra("diagnosisId"));
        // IS_OWN travels as a string extra, so it is compared with the text "true", not a boolean.
        assertEquals("true", open.getStringExtra("IS_OWN"));

        ViewRecordActivity record = Robolectric.buildActivity(ViewRecordActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(record.getWindow().getDecorView());
        // Each text is asserted separately, so a failure names the missing one along with
        // everything shown.
        for (String shown : new String[]{"张三", "2026-11-20 自建病历", "头晕三天", "眩晕", "天麻钩藤饮"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }
    }

    @Test
    public void closedRecordNoLongerSendsOnToTheDiagnosis() {
        Host.logInToHome("13800000963");
        // The shadow ActivityManager is made to report one task based on DiagNewAct, the situation
        // in which appFront could send the app on to the diagnosis.
        ActivityManager.RecentTaskInfo diagnosis = new ActivityManager.RecentTaskInfo();
        diagnosis.id = 7;
        diagnosis.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), DiagNewAct.class);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(diagnosis);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setAppTasks(List.of(task));
        // The count taken before any record screen exists is the baseline; the destroyed record
        // screen must not raise it.
        int before = diagnosisJumpsOnAppFront();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewRecordActivity.class)
                .putExtra("patientId", "P20001").putExtra("diagnosisId", "R50001").putExtra("IS_OWN", "true");
        // The record screen runs its whole lifecycle through destroy before appFront fires, so any
        // handler it left behind would show up in the count.
        Robolectric.buildActivity(ViewRecordActivity.class, open).setup().pause().stop().destroy();
        Host.settle(5000);
        assertEquals(before, diagnosisJumpsOnAppFront());
    }

    /** The app comes back to the front: how many screens send it on to the diagnosis. */
    private static int diagnosisJumpsOnAppFront() {
        // Clearing first keeps activities started earlier, such as by the login, out of the count.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MsgCenter.fireNull("appFront");
        int jumps = 0;
        // Each getNextStartedActivity call removes the intent it returns, so the loop counts every
        // start queued by the event and stops when the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            jumps++;
        }
        return jumps;
    }
}
