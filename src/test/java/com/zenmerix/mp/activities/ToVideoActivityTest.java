/*
 * Logs in, switches home to the consult tab and taps its video entry. It then checks that the
 * started intent targets ToVideoActivity, whose collapsing toolbar has the title 待视频 and a height
 * above zero.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 视频 on the consult tab opens the 待视频 page. */
@RunWith(RobolectricTestRunner.class)
public class ToVideoActivityTest extends StandInTest {

    @Test
    public void consultTabOpensTheVideoPage() {
        DoctorEntryActivity home = Host.logInToHome("13800007501");
        home.findViewById(R.id.consult_fragment_select).performClick();
        // Settling lets the consult fragment attach under the tag "consult" before it is looked
        // up.
        Host.settle(5000);
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        // Cleared so nextStartedActivity returns the intent from the video entry tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        consult.getView().findViewById(R.id.layout_to_video).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(ToVideoActivity.class.getName(), open.getComponent().getClassName());

        ToVideoActivity video = Robolectric.buildActivity(ToVideoActivity.class, open).setup().get();
        assertEquals("待视频", video.collapsingToolbarLayout.getTitle().toString());
        // The title is drawn on the header, which has a height to show it.
        assertTrue(video.collapsingToolbarLayout.getHeight() > 0);
    }
}
