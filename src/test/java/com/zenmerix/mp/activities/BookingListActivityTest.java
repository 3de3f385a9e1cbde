/*
 * Opens the appointment-records screen without extras and checks that both tabs and the seeded
 * waiting record are shown. It then confirms that record as overdue: it taps the record's prompt
 * and accepts the dialog, which names the patient. The server must receive the record's order id,
 * and the reloaded list must show plain 已逾期 instead of the prompt.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Appointment records: the waiting tab lists the server's records; an overdue one is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class BookingListActivityTest extends StandInTest {
    private static final String PHONE = "13800000906";

    @Test
    public void recordsListAndOverdueIsConfirmed() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        // The schedule's "申请记录" opens this screen without extras (BookingActivityTest).
        BookingListActivity records = Robolectric.buildActivity(BookingListActivity.class).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(records);
        // Both tab labels must be shown as separate texts.
        assertTrue(texts.toString(), texts.contains("待接诊") && texts.contains("已接诊"));
        assertTrue(texts.toString(), texts.contains("李四 预约了上午门诊"));

        // The prompt is found by its text, since it belongs to the overdue record rather than
        // having a fixed id.
        Host.withText(records.getWindow().getDecorView(), "已逾期，去确认").performClick();
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.visibleTexts(dialog.getWindow().getDecorView()).contains("李四未按时就诊，确认标记为逾期？"));
        // `btn_ok` is the dialog's confirm button.
        dialog.findViewById(R.id.btn_ok).performClick();
        Host.settle(5000);
        // The posted order id identifies the seeded overdue record.
        assertEquals("AO1", Host.server().lastPosted("v2p7/doctor/appointment/updateAppointmentOverdue").get("orderId"));
        // Reloaded, the record reads as confirmed overdue, no longer asking to confirm.
        texts = Host.shownTexts(records);
        // Shown texts are matched as whole entries, so 已逾期 must stand alone and the longer prompt
        // must be gone.
        assertTrue(texts.toString(), texts.contains("已逾期") && !texts.contains("已逾期，去确认"));
    }
}
