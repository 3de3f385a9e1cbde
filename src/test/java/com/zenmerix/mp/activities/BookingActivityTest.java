/*
 * Exercises the clinic-schedule screen. It has a 面诊 part shown first (`clinicFragment`) and a 预约
 * schedule tab (`bookingFragment`). The first test walks the whole flow: sharing duty info, the
 * calendar layout, the locked slot for today, stepping to the next month, a slot's editor, copying
 * the share link and opening the records list. The second test swaps the seeded `showAppointInfo`
 * reply for one with an empty `dutyList` and restores it in a finally block, because the server's
 * data outlives the test. The third edits one slot, hands the editor's result back by hand, and
 * checks the schedule and a reopened editor. `openScheduleTab` gives the last two tests the same
 * start.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's clinic schedule: face-consult info and its share, months from the server, switching month, today's slot, the schedule's link, the records list. */
@RunWith(RobolectricTestRunner.class)
public class BookingActivityTest extends StandInTest {
    /**
     * All three tests log in as this account, so they read the same seeded schedule.
     */
    private static final String PHONE = "13800000905";

    @Test
    public void scheduleShowsMonthsAndOpensRecords() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        // Cleared so the intent read after the click is the one the booking button started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_booking).performClick();
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), intent.getComponent().getClassName());

        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(booking);
        // The check runs on the joined string of shown texts, so the address may be part of a
        // longer text on screen.
        assertTrue(texts.toString(), texts.toString().contains("诊所地址：城东路1号"));
        // 面诊: the duty info is shared with every consulted patient once confirmed.
        booking.clinicFragment.getView().findViewById(R.id.tv_share_clinic).performClick();
        // Sharing asks for confirmation first; `clickInDialog` presses its 确定.
        Host.clickInDialog("确定");
        // The share answers asynchronously, so the test polls for the toast for up to 10000 ms
        // instead of idling once.
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("分享成功"), 10000));
        // The post is read only after the toast, so the request has already reached the server.
        assertEquals("1", Host.server().lastPosted("doctor/new/info/shareDutyInfo").get("type"));
        // 面诊's calendar: seven day columns beside each week's 上午/下午.
        GridView days = booking.clinicFragment.getView().findViewById(R.id.gridview_clinic_right);
        View weeks = booking.clinicFragment.getView().findViewById(R.id.listview_clinic_left);
        assertEquals(7, days.getNumColumns());
        // The day grid must sit to the right of the week column with their tops aligned, as in a
        // calendar with row labels.
        assertTrue(days.getLeft() >= weeks.getRight() && days.getTop() == weeks.getTop());
        assertTrue(Host.visibleTexts(weeks).toString(), Host.visibleTexts(weeks).containsAll(List.of("上午", "下午")));

        booking.findViewById(R.id.tab_booking).performClick();
        Host.idle();
        texts = Host.shownTexts(booking);
        // The schedule tab opens on the seeded first month, 2026年12月.
        assertTrue(texts.toString(), texts.contains("城东中医馆") && texts.contains("2026年12月"));
        GridView grid = booking.findViewById(R.id.gridview_schedule_right);
        // Cell 0's morning is today's slot, which the screen refuses to edit, as the toast shows.
        grid.getChildAt(0).findViewById(R.id.layout_morning).performClick();
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("今日坐诊暂不可修改"));

        booking.findViewById(R.id.tv_right_month).performClick();
        Host.idle();
        // One step forward crosses the year: 2026年12月 becomes 2027年1月.
        assertEquals("2027年1月", ((TextView) booking.findViewById(R.id.tv_current_month)).getText().toString());
        // A slot of that month opens its editor.
        shadowOf(booking).clearNextStartedActivities();
        // The same grid now shows January. Its cell 0 is the morning of 1月4日 周一, which is no
        // longer locked, so it opens the editor for a result.
        grid.getChildAt(0).findViewById(R.id.layout_morning).performClick();
        Intent slot = shadowOf(booking).getNextStartedActivityForResult().intent;
        InClinicInfoActivity editor = Robolectric.buildActivity(InClinicInfoActivity.class, slot).setup().get();
        assertTrue(Host.shownTexts(editor).toString(), Host.shownTexts(editor).contains("1月4日 周一上午"));
        // For this slot the editor opens with the type option at child 1 selected.
        assertTrue(((ViewGroup) editor.findViewById(R.id.layout_group)).getChildAt(1).isSelected());

        // 分享排班 → 链接 copies the schedule's address.
        booking.bookingFragment.getView().findViewById(R.id.tv_share_clinic).performClick();
        Host.idle();
        // The expected link is the local test server's address plus /schedule/share, so the link
        // is built from the configured host.
        Host.clickInDialog("复制链接");
        ClipboardManager clipboard = (ClipboardManager) booking.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/schedule/share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Host.idle();

        booking.findViewById(R.id.tv_appoint_list).performClick();
        // The records list is started with a plain start, not for a result.
        Intent records = shadowOf(booking).getNextStartedActivity();
        assertEquals(BookingListActivity.class.getName(), records.getComponent().getClassName());
    }

    /** A doctor without duties still gets the schedule's months. */
    @Test
    public void scheduleWithoutDutiesShowsItsMonth() {
        // The seeded reply is changed to an empty `dutyList` and posted back. The finally block
        // puts the seeded reply back even if the assertion fails, so later tests see the usual
        // data.
        String info = "doctor/new/info/showAppointInfo";
        JsonObject data = Host.seeded(info);
        data.getAsJsonObject("result").add("dutyList", new JsonArray());
        Host.server().putData(info, data.toString());
        try {
            BookingActivity booking = openScheduleTab();
            // Without duties the schedule still shows the seeded month, so the months do not
            // depend on there being duties.
            assertEquals("2026年12月", ((TextView) booking.findViewById(R.id.tv_current_month)).getText().toString());
        } finally {
            Host.server().putData(info, Host.seeded(info).toString());
        }
    }

    /** A tapped slot opens its editor; the saved type, count and price show in the schedule and on reopening. */
    @Test
    public void slotEditedShowsItsNewCount() {
        BookingActivity booking = openScheduleTab();
        // The returned list is not used; the same call is made again before the grid is read once
        // the result has been handed back.
        Host.shownTexts(booking);
        GridView grid = booking.findViewById(R.id.gridview_schedule_right);
        // Child 1 is 12月17日, a Thursday, as the editor's title confirms below.
        View day17 = grid.getChildAt(1);
        // Before the edit, the afternoon marker for that day is hidden.
        assertEquals(View.GONE, day17.findViewById(R.id.tv_no_booking_n).getVisibility());

        day17.findViewById(R.id.layout_noon).performClick();
        Intent slot = shadowOf(booking).getNextStartedActivityForResult().intent;
        assertEquals(InClinicInfoActivity.class.getName(), slot.getComponent().getClassName());
        InClinicInfoActivity editor = Robolectric.buildActivity(InClinicInfoActivity.class, slot).setup().get();
        List<String> texts = Host.shownTexts(editor);
        assertTrue(texts.toString(), texts.contains("12月17日 周四下午") && texts.contains("城东中医馆")
                && texts.contains("以后的每周四下午都这样"));
        ViewGroup types = editor.findViewById(R.id.layout_group);
        assertEquals("可预约", ((TextView) types.getChildAt(0)).getText().toString());
        // The slot opens with the type at child 2 selected; the test switches it to 可预约 at child
        // 0.
        assertTrue(types.getChildAt(2).isSelected());
        types.getChildAt(0).performClick();
        ((TextView) editor.findViewById(R.id.et_clinic_price)).setText("60");
        ((TextView) editor.findViewById(R.id.tv_clinic_times)).setText("8");
        editor.findViewById(R.id.tv_save).performClick();
        // The editor finishes only after saving, so waiting on `isFinishing` means the save post
        // has been made.
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));
        java.util.Map<String, String> posted = Host.server().lastPosted("v2p7/doctor/appointment/saveAppointment");
        assertEquals("APPOINTMENT", posted.get("dutyType"));
        assertEquals("8", posted.get("times"));
        assertEquals("60", posted.get("price"));
        // The `layout_noon` cell is posted as the afternoon period, which matches its 下午 label in
        // the editor.
        assertEquals("afternoon", posted.get("period"));
        assertEquals("DU1", posted.get("dutyId"));
        assertTrue(Host.toastTexts().contains("保存成功"));

        // Results between separately built Robolectric activities are not delivered on their own,
        // so the test passes the editor's result intent to the schedule with RESULT_OK.
        shadowOf(booking).receiveResult(slot, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Host.settle(5000);
        Host.shownTexts(booking);
        // The cell is fetched again because the grid may have rebound its child views after
        // reloading.
        day17 = grid.getChildAt(1);
        TextView noon = day17.findViewById(R.id.tv_no_booking_n);
        assertEquals(View.VISIBLE, noon.getVisibility());
        // The afternoon marker now shows 坐诊 for the saved slot.
        assertEquals("坐诊", noon.getText().toString());

        day17.findViewById(R.id.layout_noon).performClick();
        InClinicInfoActivity again = Robolectric.buildActivity(InClinicInfoActivity.class,
                shadowOf(booking).getNextStartedActivityForResult().intent).setup().get();
        // On reopening, the editor shows the saved count, price and type, so the schedule keeps
        // the edited values for the slot.
        assertEquals("8", ((TextView) again.findViewById(R.id.tv_clinic_times)).getText().toString());
        assertEquals("60", ((TextView) again.findViewById(R.id.et_clinic_price)).getText().toString());
        assertTrue(((ViewGroup) again.findViewById(R.id.layout_group)).getChildAt(0).isSelected());
    }

    /** Logs in, opens the clinic schedule from home and turns to its 预约 tab. */
    private static BookingActivity openScheduleTab() {
        // Logs in, taps the booking button, builds the started screen, settles its loading and
        // switches to the 预约 tab.
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_booking).performClick();
        Host.idle();
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        booking.findViewById(R.id.tab_booking).performClick();
        Host.idle();
        return booking;
    }
}
