/*
 * Hides a patient from the patient's profile and then unhides the patient from the hidden list
 * under the "me" tab. Along the way it checks both the posts the server receives and what the
 * screens show. The patient's profile comes from tapping list position 1 on the contacts tab.
 * Hiding sends defriend=1 and flips the right button's label to `cancel_invisible`. The hidden
 * list then holds exactly one dated entry. Removing that entry sends defriend=0 with the patient's
 * id and empties the list in place. `confirm` presses OK on the newest dialog, so each call comes
 * after a settle or idle that lets the server's check open that dialog.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A patient hidden from the profile shows among the hidden ones (from the "me" tab) and is unhidden there. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest extends StandInTest {

    @Test
    public void hiddenPatientIsListedAndUnhidden() {
        DoctorEntryActivity home = Host.logInToHome("13800000073");
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        View contacts = home.getSupportFragmentManager().findFragmentByTag("contact").getView();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ListView) contacts.findViewById(R.id.listView_contacts)).performItemClick(null, 1, 1);
        // The profile is built from the intent captured by the list click, because Robolectric
        // records starts but does not launch them.
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);

        // Hide: the server's check asks to confirm, then the label flips.
        info.findViewById(R.id.tv_right).performClick();
        Host.settle(5000);
        confirm();
        Host.settle(5000);
        // `lastPosted` keeps only the newest post per path, so the later reads of the same path
        // see the unhide request rather than this one.
        assertEquals("1", Host.server().lastPosted("v2/doctor/defriend").get("defriend"));
        assertTrue(Host.toastTexts().contains("操作成功"));
        // The label switching to `cancel_invisible` shows that the screen itself knows the patient
        // is now hidden.
        assertEquals(info.getString(R.string.cancel_invisible), ((TextView) info.findViewById(R.id.tv_right)).getText().toString());

        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_blackList).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class, open).setup().get();
        Host.settle(5000);
        ListView list = blacklist.findViewById(R.id.lv_black);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Host.visibleTexts(list).toString(), Host.visibleTexts(list).contains("张三"));
        // Dated the day it was hidden.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The expected date comes from the test machine's clock in yyyy-MM-dd form, so the entry
        // must be stamped with the current local day.
        assertTrue(Host.visibleTexts(list).toString(), Host.visibleTexts(list).contains(today + " 设置不可见"));

        // Row 0 is the only row, since the count above is 1.
        list.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        Host.idle();
        confirm();
        Host.settle(5000);
        assertEquals("P20001", Host.server().lastPosted("v2/doctor/defriend").get("patientId"));
        assertEquals("0", Host.server().lastPosted("v2/doctor/defriend").get("defriend"));
        // The count drops to zero on the same screen without reopening it, so removal updates the
        // adapter directly.
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Takes whichever dialog was shown last and presses its `btn_ok`. Callers must let the dialog
     * appear first.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
    }
}
