/*
 * Tests the patients tab of the home screen against the address book the test server returns. The
 * first test switches to the tab, finds the fragment by its "contact" tag, checks a patient's name
 * and the male icon on the second row, then checks the intents started by tapping that row and by
 * tapping the group header. The second test serves an empty book and checks that the empty page
 * and invite button show while the list and no-result views are gone; it restores the seeded book
 * in a finally block.
 */
package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.PatientInfoActivity;
import com.zenmerix.mvp.activity.group.PatientGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The patients tab lists the stand-in's address book; a row opens the patient, the header the groups. An empty
 * book shows the empty page with the doctor's card and the invite button.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest extends StandInTest {

    @Test
    public void listsPatientsAndOpensOneAndTheGroups() {
        DoctorEntryActivity home = Host.logInToHome("13800000070");
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        View contacts = home.getSupportFragmentManager().findFragmentByTag("contact").getView();
        assertTrue(Host.visibleTexts(contacts).toString(), Host.visibleTexts(contacts).contains("李四"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ListView list = contacts.findViewById(R.id.listView_contacts);
        // 张三 is a man: his row shows the male icon.
        ImageView sex = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_sex);
        // The drawables are compared by constant state because each load returns a new Drawable
        // object, but loads of the same resource share one state.
        assertEquals(RuntimeEnvironment.getApplication().getDrawable(R.drawable.icon_male).getConstantState(),
                sex.getDrawable().getConstantState());
        // Tapping position 1 must open that row's patient, P20001, together with topic T30001.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P20001", open.getStringExtra("patientId"));
        assertEquals("T30001", open.getStringExtra("topicId"));

        contacts.findViewById(R.id.tv_goto_group).performClick();
        Intent groups = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatientGroupActivity.class.getName(), groups.getComponent().getClassName());
        // The header opens the groups with an empty patientId, not a missing one; a missing extra
        // would come back null and fail this check.
        assertEquals("", groups.getStringExtra("patientId"));
    }

    @Test
    public void emptyBookShowsTheInviteCard() {
        String book = "doctor/new/info/addrBook";
        // The book is replaced before logging in so that the tab's first load already receives the
        // empty list.
        Host.server().putData(book, "{\"doctorId\": \"D10001\", \"groups\": [], \"newPatientNum\": 0,"
                + " \"presentPatientNum\": 0, \"patients\": []}");
        try {
            DoctorEntryActivity home = Host.logInToHome("13800007401");
            home.findViewById(R.id.contacts_fragment_select).performClick();
            Host.settle(5000);
            View contacts = home.getSupportFragmentManager().findFragmentByTag("contact").getView();
            assertTrue(Host.visibleTexts(contacts).toString(), Host.visibleTexts(contacts).contains("患者通讯录(0人)"));
            assertEquals(View.VISIBLE, contacts.findViewById(R.id.layout_empty).getVisibility());
            assertEquals(View.VISIBLE, contacts.findViewById(R.id.tv_invite_patient).getVisibility());
            // An empty book hides the list itself and also the no-result view, so only the empty
            // page remains visible.
            assertEquals(View.GONE, contacts.findViewById(R.id.swipelayout).getVisibility());
            assertEquals(View.GONE, contacts.findViewById(R.id.noContactsResults).getVisibility());
            assertFalse(Host.visibleTexts(contacts).contains("张三"));
        } finally {
            // Restoring in finally puts the seeded book back even when an assertion above fails,
            // so later tests see the usual patients.
            Host.server().putData(book, Host.seeded(book).toString());
        }
    }

}
