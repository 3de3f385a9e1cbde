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

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home's clinic schedule: months from the server, switching month, today's slot, the records list. */
@RunWith(RobolectricTestRunner.class)
public class BookingActivityTest {
    private static final String PHONE = "13800000905";

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }


    @Test
    public void scheduleShowsMonthsAndOpensRecords() {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, PHONE)).setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_booking).performClick();
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), intent.getComponent().getClassName());

        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(booking);
        assertTrue(texts.toString(), texts.toString().contains("诊所地址：城东路1号"));

        booking.findViewById(R.id.tab_booking).performClick();
        Host.idle();
        texts = Host.shownTexts(booking);
        assertTrue(texts.toString(), texts.contains("城东中医馆") && texts.contains("2026年12月"));
        GridView grid = booking.findViewById(R.id.gridview_schedule_right);
        grid.getChildAt(0).findViewById(R.id.layout_morning).performClick();
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("今日坐诊暂不可修改"));

        booking.findViewById(R.id.tv_right_month).performClick();
        Host.idle();
        assertEquals("2027年1月", ((TextView) booking.findViewById(R.id.tv_current_month)).getText().toString());

        booking.findViewById(R.id.tv_appoint_list).performClick();
        Intent records = shadowOf(booking).getNextStartedActivity();
        assertEquals(BookingListActivity.class.getName(), records.getComponent().getClassName());
    }
}
