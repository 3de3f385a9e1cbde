/*
 * Follows the schedule share from the booking screen. The share dialog's address-book choice
 * starts SendToGroupActivity for a result. Choosing a group and confirming must post the share,
 * show a success toast and return RESULT_OK. The intent recorded by the booking screen's shadow is
 * built into the chooser, so its extras and request code are checked before the chooser runs.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** 选择发送对象: the schedule shared to the address book goes to the chosen group. */
@RunWith(RobolectricTestRunner.class)
public class SendToGroupActivityTest extends StandInTest {

    @Test
    public void scheduleSharedToAChosenGroup() {
        DoctorEntryActivity home = Host.logInToHome("13800000165");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_booking).performClick();
        Host.idle();
        // Host.nextStartedActivity supplies the intent that the tv_booking tap queued.
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, Host.nextStartedActivity()).setup().get();
        Host.settle(5000);
        booking.findViewById(R.id.tab_booking).performClick();
        Host.settle(5000);

        // 分享排班 → 通讯录 opens the chooser for the schedule.
        booking.findViewById(R.id.tv_share_clinic).performClick();
        Host.idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_share_contact).performClick();
        Host.idle();
        // Read from the booking activity's shadow because the chooser is started for a result; the
        // intent carries the fromBooking extra and request code 1001.
        ShadowActivity.IntentForResult toGroup = shadowOf(booking).getNextStartedActivityForResult();
        assertEquals(SendToGroupActivity.class.getName(), toGroup.intent.getComponent().getClassName());
        assertEquals("fromBooking", toGroup.intent.getStringExtra("from"));
        assertEquals(1001, toGroup.requestCode);

        SendToGroupActivity send = Robolectric.buildActivity(SendToGroupActivity.class, toGroup.intent).setup().get();
        ListView groups = send.findViewById(R.id.listview);
        // Waits up to 10 seconds for three rows, namely the header, the one group and the patients
        // row, so row 1 is the group.
        assertTrue(Host.idleUntil(() -> groups.getAdapter().getCount() == 3, 10000)); // header, group, patients
        assertTrue(Host.visibleTexts(groups.getAdapter().getView(1, null, groups)).toString(),
                Host.visibleTexts(groups.getAdapter().getView(1, null, groups)).contains("高血压(1人)"));
        // The tap lands on a row view made by getView rather than on one inside the list, and the
        // later post still contains the group.
        groups.getAdapter().getView(1, null, groups).findViewById(R.id.tv_group_name).performClick();
        Host.idle();
        send.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.idleUntil(send::isFinishing, 10000));

        // The share form must carry type 0 and all 0, and its groups value must contain G40001;
        // only containment is checked, so other ids may appear as well.
        Map<String, String> shared = Host.server().lastPosted("doctor/new/info/shareDutyInfo");
        assertEquals("0", shared.get("type"));
        assertEquals("0", shared.get("all"));
        assertTrue(shared.get("groups"), shared.get("groups").contains("G40001"));
        assertTrue(Host.toastTexts().contains("分享成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
    }
}
