/*
 * Drives the unconfirmed-prescriptions list through Robolectric: a logged-in doctor opens it with
 * a bare intent, the single loaded row is checked for the patient's name, and tapping it must
 * start UngeneratedActivity with the prescription id, topic id and a status JSON as extras. The
 * test then builds the started screen from that captured intent and checks its pricing status
 * texts. openFirstRow repeats the open-and-tap path without checking the list, so other tests can
 * get the same step intent; like the test, it needs a doctor already logged in before it runs.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 待确诊: photo prescriptions waiting for confirmation; a student's ("online") one opens its step. */
@RunWith(RobolectricTestRunner.class)
public class UndoneListActivityTest extends StandInTest {

    @Test
    public void onlinePrescriptionOpensItsStatusScreen() {
        // The list is opened only after a doctor is logged in, as happens when the home tab
        // launches it.
        Host.logInToHome("13800000063");
        // The home tab's "待确认" hint opens this screen with no extras.
        UndoneListActivity undone = Robolectric.buildActivity(UndoneListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UndoneListActivity.class)).setup().get();
        Host.settle(5000);
        ListView list = undone.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Host.visibleTexts(list.getAdapter().getView(0, null, list)).contains("张三"));

        // Logging in starts activities of its own; clearing the queue makes the next started
        // activity the one caused by the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.performItemClick(null, 0, 0);
        // The tap's activity may be started only after further work, so the queue is polled for up
        // to 10000 ms; a timeout fails here instead of as a null intent further down.
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        Intent step = Host.nextStartedActivity();
        assertEquals(UngeneratedActivity.class.getName(), step.getComponent().getClassName());
        assertEquals("PP5001", step.getStringExtra("photoPrescId"));
        assertEquals("T30001", step.getStringExtra("topicId"));
        assertTrue(step.getStringExtra("dataJson").contains("ToPresc"));
        // It opens at the pharmacist's pricing, with its note.
        UngeneratedActivity page = Robolectric.buildActivity(UngeneratedActivity.class, step).setup().get();
        Host.idle();
        List<String> texts = Host.shownTexts(page);
        assertTrue(texts.toString(), texts.contains("处方待划价") && texts.contains("药师划价中"));
    }

    /** Opens 待确诊 as the home's hint does (no extras), taps its first row and takes the step it starts. */
    public static Intent openFirstRow() {
        UndoneListActivity undone = Robolectric.buildActivity(UndoneListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UndoneListActivity.class)).setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ListView) undone.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        // Robolectric's getNextStartedActivity removes the intent it returns, so the caller
        // receives the only copy of the step's intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
