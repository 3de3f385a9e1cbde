package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home shell switches its four tabs, each showing data from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DoctorEntryActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void switchesItsFourTabs() {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, "13800000030")).setup().get();
        Host.settle(5000);
        assertShows(home, "home", "示例中医诊所");

        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        assertShows(home, "consult", "张三");

        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        assertShows(home, "contact", "患者通讯录(2人)");

        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        assertShows(home, "setting", null);

        home.findViewById(R.id.hospital_fragment_select).performClick();
        Host.settle(5000);
        assertShows(home, "home", "王医生医生");
    }

    /** Only the tab tagged tag is shown, and it shows text (when given). */
    private static void assertShows(DoctorEntryActivity home, String tag, String text) {
        for (String t : new String[]{"home", "consult", "contact", "setting"}) {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag(t);
            assertEquals(t + " shown", t.equals(tag), f.isVisible());
        }
        if (text != null) {
            Fragment shown = home.getSupportFragmentManager().findFragmentByTag(tag);
            assertTrue(Host.visibleTexts(shown.getView()) + " has " + text,
                    Host.visibleTexts(shown.getView()).contains(text));
        }
    }
}
