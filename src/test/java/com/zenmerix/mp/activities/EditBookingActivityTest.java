/*
 * Robolectric tests for a clinic's monthly schedule, opened with a hand-built intent, whose extras
 * are "edit" and a duty id. The tests check the first month's name, title and slot counts, which
 * arrows are visible, and the layout of the next month's week. A slot edited in its own editor
 * must read back with its new count once the result is delivered. Another test removes the
 * schedule's days from the server data, expects the screen to open with its index left at 0, and
 * restores the seeded data in a finally block.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A clinic's schedule month by month: organ name, month title, each slot's booked/bookable counts. */
@RunWith(RobolectricTestRunner.class)
public class EditBookingActivityTest extends StandInTest {
    private static final String PHONE = "13800000932";

    /** Logs in and opens the clinic's schedule: the screen has no starter in the app, so with the extras it reads. */
    private static EditBookingActivity openSchedule() {
        Host.logInToHome(PHONE);
        // The extras are the ones the schedule screen reads: action "edit" and the duty id DU1
        // whose schedule the server returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditBookingActivity.class)
                .putExtra("action", "edit").putExtra("dutyId", "DU1");
        EditBookingActivity booking = Robolectric.buildActivity(EditBookingActivity.class, intent).setup().get();
        Host.settle(5000);
        return booking;
    }

    @Test
    public void scheduleShowsMonthAndPagesToNext() {
        EditBookingActivity booking = openSchedule();
        List<String> texts = Host.shownTexts(booking);
        assertTrue(texts.toString(), texts.contains("城东中医馆") && texts.contains("2026年12月"));
        // A slot shows its kind and its booked count over its bookable count, here 2 of 5 for 坐诊.
        assertTrue(texts.toString(), texts.contains("坐诊\n2/5"));
        // The message labels the two arrows in order. On the first month the previous-month arrow
        // is GONE and the next-month arrow is VISIBLE.
        assertEquals("上月, 下月", Arrays.asList(View.GONE, View.VISIBLE),
                Arrays.asList(booking.imgLeft.getVisibility(), booking.imgRight.getVisibility()));

        // Moves to the next month, 2027年1月, which includes a 停诊 slot.
        booking.findViewById(R.id.img_right).performClick();
        Host.idle();
        texts = Host.shownTexts(booking);
        assertTrue(texts.toString(), texts.contains("2027年1月") && texts.contains("停诊"));
        // Its week stands in seven day columns in one row, beside the 上午/下午/晚上 heads.
        GridView grid = booking.findViewById(R.id.gridview_schedule_right);
        // Seven children, one per day of the week shown.
        assertEquals(7, grid.getChildCount());
        // The first and seventh day have the same top, so the days lie in one row and have not
        // wrapped.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(6).getTop());
        // The day grid starts at or right of the right edge of the time-of-day column, so the two
        // stand side by side.
        assertTrue(grid.getLeft() >= booking.findViewById(R.id.listview_schedule_left).getRight());
    }

    /** A slot of the next month, saved in its editor (titled with its day), reads back with its new count. */
    @Test
    public void slotSavedReadsBackWithItsNewCount() {
        EditBookingActivity booking = openSchedule();
        booking.findViewById(R.id.img_right).performClick();
        Host.idle();
        Host.shownTexts(booking);
        GridView grid = booking.findViewById(R.id.gridview_schedule_right);
        // The first day's morning cell of the next month opens the slot editor for a result with
        // request code 301.
        grid.getChildAt(0).findViewById(R.id.layout_morning).performClick();
        Host.idle();
        ShadowActivity.IntentForResult slot = shadowOf(booking).getNextStartedActivityForResult();
        assertEquals(301, slot.requestCode);
        InClinicInfoActivity editor = Robolectric.buildActivity(InClinicInfoActivity.class, slot.intent).setup().get();
        // The editor's title names the slot's day and period, here 1月4日 周一上午.
        assertTrue(Host.shownTexts(editor).toString(), Host.shownTexts(editor).contains("1月4日 周一上午"));
        ((ViewGroup) editor.findViewById(R.id.layout_group)).getChildAt(0).performClick();
        ((TextView) editor.findViewById(R.id.et_clinic_price)).setText("60");
        ((TextView) editor.findViewById(R.id.tv_clinic_times)).setText("6");
        // Saving after choosing the first group, a price of 60 and 6 times finishes the editor
        // once the save completes. The wait allows up to 10000 ms.
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));

        // Delivers RESULT_OK with the editor's result intent, so the schedule reloads its data.
        shadowOf(booking).receiveResult(slot.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Host.settle(5000);
        List<String> texts = Host.shownTexts(booking);
        // The edited slot now reads 0 booked of 6 bookable, the count just saved.
        assertTrue(texts.toString(), texts.contains("2027年1月") && texts.contains("坐诊\n0/6"));
    }

    /** A clinic whose schedule has no months yet opens with its name, and the arrows do nothing (it crashed). */
    @Test
    public void clinicWithoutDaysOpens() {
        String info = "v2p7/doctor/appointment/appointmentInfo";
        JsonObject noDays = Host.seeded(info);
        // Without "days" the schedule has no months. The clinic name must still show.
        noDays.remove("days");
        Host.server().putData(info, noDays.toString());
        try {
            EditBookingActivity booking = openSchedule();
            assertTrue(Host.shownTexts(booking).contains("城东中医馆"));
            // Both arrows are tapped with no months loaded. The index checked below stays 0, so
            // neither arrow moved to another month.
            booking.findViewById(R.id.img_right).performClick();
            booking.findViewById(R.id.img_left).performClick();
            Host.idle();
            assertEquals(0, booking.currentIndex);
        } finally {
            // Restores the seeded schedule, so the other tests still see their months.
            Host.server().putData(info, Host.seeded(info).toString());
        }
    }
}
