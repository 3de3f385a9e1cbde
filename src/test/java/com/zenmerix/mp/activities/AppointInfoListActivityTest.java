/*
 * Checks AppointInfoListActivity, which lists appointment settings for the duty ids passed as a
 * comma-separated "ids" extra. The test logs in, then starts the screen three times with different
 * ids and reads its texts after the server answers. For the last run it adds a clinic to the
 * server's seeded JSON, and it puts the seeded data back at the end.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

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

/** Appointment settings per clinic: public/private tag, name, address and each day's booked/bookable counts. */
@RunWith(RobolectricTestRunner.class)
public class AppointInfoListActivityTest extends StandInTest {
    /**
     * A fixed login phone, and below it the server path whose data the third case rewrites.
     */
    private static final String PHONE = "13800000917";
    private static final String PATH = "v2p7/doctor/appointment/appointmentSetting";

    @Test
    public void settingsListShowsClinicAndDayCounts() {
        Host.logInToHome(PHONE);
        // The screen has no starter in the app, so the test opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointInfoListActivity.class).putExtra("ids", "DU1");
        AppointInfoListActivity list = Robolectric.buildActivity(AppointInfoListActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(list);
        assertTrue(texts.toString(), texts.contains("非公立") && texts.contains("城东中医馆") && texts.contains("城东路1号"));
        // A day cell shows its label and the booked/bookable counts on two lines, here 2 booked of
        // 5.
        assertTrue(texts.toString(), texts.contains("坐诊\n2/5"));

        // Another duty's settings hold no 城东中医馆.
        intent.putExtra("ids", "DU9");
        list = Robolectric.buildActivity(AppointInfoListActivity.class, intent).setup().get();
        Host.settle(5000);
        assertTrue(Host.shownTexts(list).toString(), !Host.shownTexts(list).contains("城东中医馆"));

        // Two clinics: the second row stands under the first, as wide.
        JsonObject two = Host.seeded(PATH);
        // The second clinic is a deep copy of the first entry, so setting its dutyId to DU2 leaves
        // the first entry unchanged. The two entries then differ only in that id.
        JsonObject second = two.getAsJsonArray("organAppointments").get(0).getAsJsonObject().deepCopy();
        second.addProperty("dutyId", "DU2");
        two.getAsJsonArray("organAppointments").add(second);
        Host.server().putData(PATH, two.toString());
        list = Robolectric.buildActivity(AppointInfoListActivity.class, intent.putExtra("ids", "DU1,DU2")).setup().get();
        Host.settle(5000);
        Host.shownTexts(list);
        ViewGroup rows = list.findViewById(R.id.layout_list);
        assertEquals(2, rows.getChildCount());
        // The second row must start at or below the first row's bottom and span the list's full
        // width, so the rows are stacked rather than side by side.
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom() && rows.getChildAt(1).getWidth() == rows.getWidth());
        // The server is given the seeded single-clinic data again.
        Host.server().putData(PATH, Host.seeded(PATH).toString());
    }
}
