package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

/** Appointment settings per clinic: public/private tag, name, address and each day's booked/bookable counts. */
@RunWith(RobolectricTestRunner.class)
public class AppointInfoListActivityTest {
    private static final String PHONE = "13800000917";

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    /** Logs in as a person would; the screen has no starter in the app, so the test opens it. */
    private static void logIn() {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Robolectric.buildActivity(DoctorEntryActivity.class, Host.logIn(login, PHONE)).setup().get();
        Host.settle(5000);
    }

    @Test
    public void settingsListShowsClinicAndDayCounts() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointInfoListActivity.class).putExtra("ids", "DU1");
        AppointInfoListActivity list = Robolectric.buildActivity(AppointInfoListActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(list);
        assertTrue(texts.toString(), texts.contains("非公立") && texts.contains("城东中医馆") && texts.contains("城东路1号"));
        assertTrue(texts.toString(), texts.contains("坐诊\n2/5"));
    }
}
