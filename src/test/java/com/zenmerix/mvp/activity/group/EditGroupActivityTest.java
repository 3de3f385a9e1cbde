/*
 * Walks the whole path for creating a group: home screen, contacts tab, groups screen,
 * EditGroupActivity, then AddPatientActivity to pick two patients. It checks the newGroup request
 * and the result intent at each hand-off. It then rebuilds the groups screen to find the new
 * group, opens it in GroupDetailActivity, deletes it through the rows' delete icons and a confirm
 * dialog, and rebuilds once more to check it is gone. Each screen is built from the intent the one
 * before recorded, and results go back through receiveResult, so the steps must keep this order.
 */
package com.zenmerix.mvp.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A group created from the groups screen with two picked patients is posted, lists and opens with them; deleted, it is gone. */
@RunWith(RobolectricTestRunner.class)
public class EditGroupActivityTest extends StandInTest {

    @Test
    public void createsGroupWithTwoPatients() {
        DoctorEntryActivity home = Host.logInToHome("13800000075");
        // Selecting the contacts tab is what creates the fragment tagged "contact" that is looked
        // up below.
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        // Clearing started activities first makes the next started activity the groups screen, not
        // anything the home screen launched while loading.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.getSupportFragmentManager().findFragmentByTag("contact").getView()
                .findViewById(R.id.tv_goto_group).performClick();
        PatientGroupActivity groups = Robolectric.buildActivity(PatientGroupActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        ListView groupList = groups.findViewById(R.id.list_patient_group);
        // Index 1, the footer, starts EditGroupActivity for a result.
        assertTrue(Host.idleUntil(() -> groupList.getAdapter().getCount() == 2, 5000)); // one group + footer
        groupList.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult newGroup = shadowOf(groups).getNextStartedActivityForResult();

        EditGroupActivity edit = Robolectric.buildActivity(EditGroupActivity.class, newGroup.intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_group_name)).setText("失眠");
        // The add-patient row starts AddPatientActivity for a result; its intent is reused to
        // deliver that result back to edit.
        edit.findViewById(R.id.linear_add_patient).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(AddPatientActivity.class.getName(), pick.intent.getComponent().getClassName());

        AddPatientActivity add = Robolectric.buildActivity(AddPatientActivity.class, pick.intent).setup().get();
        ListView all = add.findViewById(R.id.list_all_patient);
        // The adapter can still be null while patients load, so the wait checks it before
        // counting.
        assertTrue(Host.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() >= 2, 10000));
        all.performItemClick(null, 0, 0);
        // The chosen patient's row shows its tick, unlike the row not chosen yet.
        Host.layOut(all);
        ImageView ticked = all.getChildAt(0).findViewById(R.id.img_selected);
        ImageView unticked = all.getChildAt(1).findViewById(R.id.img_selected);
        assertTrue(ticked.isSelected() && ticked.getHeight() > 0 && ticked.getDrawable() != null);
        // Comparing the current drawables' constant states checks that the ticked row draws a
        // different image, not just that isSelected is set.
        assertNotSame(unticked.getDrawable().getCurrent().getConstantState(), ticked.getDrawable().getCurrent().getConstantState());
        all.performItemClick(null, 1, 1);
        add.findViewById(R.id.tv_complete).performClick();
        Host.idle();
        // AddPatientActivity's result code and intent go to edit, which fills in its picked
        // patients from them.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        edit.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(edit::isFinishing, 10000));
        assertEquals("失眠", Host.server().lastPosted("v2/doctor/group/newGroup").get("groupName"));
        // patientIds is posted as a JSON array string holding rows 0 and 1 in that order: P20001,
        // then P20002.
        assertEquals("[\"P20001\",\"P20002\"]", Host.server().lastPosted("v2/doctor/group/newGroup").get("patientIds"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The result intent carries the two picked patients as a Serializable list under
        // selectedPatient.
        assertEquals(2, ((List<?>) shadowOf(edit).getResultIntent().getSerializableExtra("selectedPatient")).size());

        // The groups screen, shown again, lists the new group with both patients from the stand-in.
        shadowOf(groups).receiveResult(newGroup.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // A new PatientGroupActivity is built from the first one's intent, so the list is loaded
        // afresh rather than reused.
        PatientGroupActivity again = Robolectric.buildActivity(PatientGroupActivity.class, groups.getIntent()).setup().get();
        assertTrue(Host.idleUntil(() -> Host.visibleTexts(again.getWindow().getDecorView()).contains("张三，李四"), 10000));

        // The new group opens with both patients; deleted, it stays deleted.
        ListView rows = again.findViewById(R.id.list_patient_group);
        // Row 1 is taken to be the new group. The groupId extra its click starts with is kept to
        // find that group's delete icon.
        rows.performItemClick(null, 1, 1);
        Intent open = shadowOf(again).getNextStartedActivity();
        String newId = open.getStringExtra("groupId");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> members = Host.visibleTexts(detail.getWindow().getDecorView());
        // The second member is shown with the 复诊 suffix, so the check matches that full text.
        assertTrue(members.toString(), members.contains("张三") && members.contains("李四（复诊）"));
        // The title bar's right button, from the im module's resources, is clicked before delete
        // icons are looked for in the rows.
        again.findViewById(com.zenmerix.im.R.id.tv_right).performClick();
        Host.shownTexts(again);
        // Each delete icon holds its group id as its tag. Just the one equal to newId is clicked,
        // and rows without an icon are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View delete = rows.getChildAt(i).findViewById(R.id.img_delete);
            if (delete != null && newId.equals(delete.getTag())) {
                delete.performClick();
            }
        }
        // The dialog's confirm button is found by the app's confirm string, not by id.
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.confirm)).performClick();
        Host.settle(5000);
        // Rebuilt once more, the list must still show 高血压 and no longer 失眠.
        PatientGroupActivity after = Robolectric.buildActivity(PatientGroupActivity.class, groups.getIntent()).setup().get();
        Host.settle(5000);
        String shown = Host.visibleTexts(after.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("高血压") && !shown.contains("失眠"));
    }
}
