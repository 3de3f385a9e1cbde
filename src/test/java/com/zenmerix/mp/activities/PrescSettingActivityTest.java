package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Prescription-page settings: a switch row posts the new state and the saved settings show it again. */
@RunWith(RobolectricTestRunner.class)
public class PrescSettingActivityTest extends StandInTest {
    private static final String PHONE = "13800000933";

    @Test
    public void switchIsPostedAndReadBack() {
        Host.logInToHome(PHONE);
        // The screen has no starter in the app, so the test opens it.
        PrescSettingActivity setting = Robolectric.buildActivity(PrescSettingActivity.class).setup().get();
        Host.settle(5000);
        View row = (View) Host.withText(setting.getWindow().getDecorView(), "一行显示两味药").getParent();
        assertFalse(row.findViewById(R.id.img_switch).isSelected());
        row.performClick();
        Host.settle(5000);
        Map<String, String> posted = Host.server().lastPosted("v2/doctor/setPrescPageConfig");
        assertEquals("oneLineShowTwoHerb", posted.get("configId"));
        assertEquals("1", posted.get("configContent"));
        assertTrue(row.findViewById(R.id.img_switch).isSelected());
        setting.finish();

        // Opened again, the screen reads the saved settings (no new fetch) and shows the switch on.
        PrescSettingActivity again = Robolectric.buildActivity(PrescSettingActivity.class).setup().get();
        Host.idle();
        View rowAgain = (View) Host.withText(again.getWindow().getDecorView(), "一行显示两味药").getParent();
        assertTrue(rowAgain.findViewById(R.id.img_switch).isSelected());
    }
}
