/*
 * Hosts OnlineServiceFragment by itself in a bare FragmentActivity after logging in. It checks the
 * picture-consult prices, daily limit and quiet hours rendered from the server's data, then taps
 * the picture switch and reads the form posted to doctor/new/info/editConsult. Host.logInToHome
 * runs first; its home screen is not used, only the logged-in state it leaves behind.
 */
package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Online service settings: shows the picture consult's prices, limit and quiet hours; its switch posts the edit. */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceFragmentTest extends StandInTest {
    private static final String PHONE = "13800000935";

    @Test
    public void showsPicServiceAndPostsSwitch() {
        Host.logInToHome(PHONE);
        // Nothing in the app hosts this fragment, so the test hosts it in a plain activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once into the activity's root content frame, so its
        // view exists before the settle lets its requests finish.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OnlineServiceFragment.newInstance()).commitNow();
        Host.settle(5000);
        View root = activity.findViewById(android.R.id.content);
        List<String> texts = Host.visibleTexts(root);
        // The matches are exact strings, so prices must show with one decimal after "¥ " and the
        // limit with its unit.
        assertTrue(texts.toString(), texts.contains("¥ 30.0") && texts.contains("¥ 20.0") && texts.contains("5次"));
        assertTrue(texts.toString(), texts.contains("22:00-07:30"));

        root.findViewById(R.id.img_pic).performClick();
        Host.settle(5000);
        Map<String, String> posted = Host.server().lastPosted("doctor/new/info/editConsult");
        assertEquals("textPic", posted.get("serviceType"));
        // The tap posts the switched-off state "0", while price and limit go out as shown, 30.0
        // and 5.
        assertEquals("0", posted.get("serviceIsSelected"));
        assertEquals("30.0", posted.get("servicePrice"));
        assertEquals("5", posted.get("serviceOrderLimit"));
    }
}
