/*
 * Reaches PatientGroupActivity from the home screen's contacts tab and checks the listed group. It
 * then clicks rows to check where each leads. The row after the group starts EditGroupActivity for
 * a result, the group row starts GroupDetailActivity with its id, and a member row in the detail
 * starts PatientInfoActivity with the patient's id. The first two clicks are checked through their
 * recorded intents; the detail screen is the one actually built.
 */
package com.zenmerix.mvp.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.PatientInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The groups screen from the patients tab lists the stand-in's groups; a group shows its patients. */
@RunWith(RobolectricTestRunner.class)
public class PatientGroupActivityTest extends StandInTest {

    @Test
    public void listsGroupsAndOpensOneWithItsPatients() {
        DoctorEntryActivity home = Host.logInToHome("13800000072");
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        View contacts = home.getSupportFragmentManager().findFragmentByTag("contact").getView();
        // Cleared before the click, so the next started activity is the groups screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        contacts.findViewById(R.id.tv_goto_group).performClick();

        PatientGroupActivity groups = Robolectric.buildActivity(PatientGroupActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        // The shown-text list is the failure message, so a miss prints what the screen listed.
        assertTrue(Host.visibleTexts(groups.getWindow().getDecorView()).toString(),
                Host.visibleTexts(groups.getWindow().getDecorView()).contains("高血压（1）"));

        ListView list = groups.findViewById(R.id.list_patient_group);
        // Index 1, past the single group, starts EditGroupActivity for a result.
        list.performItemClick(null, 1, 1);
        Intent newGroup = shadowOf(groups).getNextStartedActivityForResult().intent;
        assertEquals(EditGroupActivity.class.getName(), newGroup.getComponent().getClassName());

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 0 is the group G40001, passed on as the groupId extra.
        assertEquals("G40001", open.getStringExtra("groupId"));

        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
        Host.settle(5000);
        assertTrue(Host.visibleTexts(detail.getWindow().getDecorView()).toString(),
                Host.visibleTexts(detail.getWindow().getDecorView()).contains("张三"));
        ((ListView) detail.findViewById(R.id.list_group_detail)).performItemClick(null, 0, 0);
        // Detail row 0 is 张三, whose click starts the profile with patientId P20001.
        Intent patient = shadowOf(detail).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), patient.getComponent().getClassName());
        assertEquals("P20001", patient.getStringExtra("patientId"));
    }
}
