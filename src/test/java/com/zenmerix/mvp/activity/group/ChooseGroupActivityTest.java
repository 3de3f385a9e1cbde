/*
 * Opens a patient's profile and follows its add-tag button into ChooseGroupActivity. There it
 * creates a group through the list footer's dialog, ticks it, completes, and feeds the result back
 * to the profile. The steps depend on each other: the list must show its two rows before the
 * footer is clicked, the new group must appear before it is ticked, and the update must be posted
 * before the result is handed back. Requests are checked through what Host.server() last received
 * on each path.
 */
package com.zenmerix.mvp.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.PatientInfoActivity;
import com.zenmerix.mp.activities.PatientInfoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** From the patient's profile, a group made inline and ticked is saved for the patient and shows as a tag (tall screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChooseGroupActivityTest extends StandInTest {

    @Test
    public void putsPatientIntoNewAndOldGroups() {
        // The profile's intent comes from PatientInfoActivityTest.openFromPatientsTab, so it opens
        // as if from the patients tab.
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                PatientInfoActivityTest.openFromPatientsTab("13800000081")).setup().get();
        Host.settle(5000);

        info.findViewById(R.id.tv_add_tag).performClick();
        // The tag button starts the chooser for a result. Its recorded intent and request code
        // 1013 are checked, and the same intent is reused at the end to deliver the result.
        ShadowActivity.IntentForResult choose = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ChooseGroupActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(1013, choose.requestCode);
        ChooseGroupActivity groups = Robolectric.buildActivity(ChooseGroupActivity.class, choose.intent).setup().get();
        ListView list = groups.findViewById(R.id.list_choose_group);
        // The group list fills after setup, so the test waits up to 10 s for two rows before
        // counting.
        Host.idleUntil(() -> list.getAdapter().getCount() == 2, 10000);
        assertEquals(Host.shownTexts(groups).toString(), 2, list.getAdapter().getCount()); // the patient's group + footer
        assertTrue(Host.shownTexts(groups).contains("高血压（1）"));

        // The footer makes a group inline; it comes first, unticked, and is ticked.
        list.performItemClick(null, 1, 1);
        // The footer click shows a dialog. getLatestDialog returns that dialog, and its name field
        // and confirm button are used directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_group_name)).setText("失眠");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A third row means the group was made. The newGroup request must carry the typed name.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getCount() == 3, 10000));
        assertEquals("失眠", Host.server().lastPosted("v2/doctor/group/newGroup").get("groupName"));
        list.performItemClick(null, 0, 0);

        groups.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(groups::isFinishing, 10000));
        // groupIds is a JSON array string: the new group's generated id (G plus digits) comes
        // before the existing G40001, e.g. ["G7","G40001"].
        String newId = Host.server().lastPosted("v2/doctor/group/updatePatientGroups").get("groupIds");
        assertTrue(newId, newId.matches("\\[\"G\\d+\",\"G40001\"]"));
        assertEquals("P20001", Host.server().lastPosted("v2/doctor/group/updatePatientGroups").get("patientId"));

        // receiveResult hands the chooser's result code and intent to the profile, which must then
        // show both the new and the old group.
        shadowOf(info).receiveResult(choose.intent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        assertTrue(Host.shownTexts(info).toString(), Host.shownTexts(info).contains("失眠"));
        assertTrue(Host.shownTexts(info).contains("高血压"));
    }
}
