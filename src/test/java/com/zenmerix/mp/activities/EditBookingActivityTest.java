package com.zenmerix.mp.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A clinic's schedule month by month: organ name, month title, each slot's booked/bookable counts. */
@RunWith(RobolectricTestRunner.class)
public class EditBookingActivityTest extends StandInTest {
    private static final String PHONE = "13800000932";

    @Test
    public void scheduleShowsMonthAndPagesToNext() {
        Host.logInToHome(PHONE);
        // The screen has no starter in the app, so the test opens it with the extras it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditBookingActivity.class)
                .putExtra("action", "edit").putExtra("dutyId", "DU1");
        EditBookingActivity booking = Robolectric.buildActivity(EditBookingActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(booking);
        assertTrue(texts.toString(), texts.contains("城东中医馆") && texts.contains("2026年12月"));
        assertTrue(texts.toString(), texts.contains("坐诊\n2/5"));

        booking.findViewById(R.id.img_right).performClick();
        Host.idle();
        texts = Host.shownTexts(booking);
        assertTrue(texts.toString(), texts.contains("2027年1月") && texts.contains("停诊"));
    }
}
