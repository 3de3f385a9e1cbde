/*
 * Logs in, taps the comments tile on home and builds AssessmentDetailsActivity from the intent
 * that tap started. After the server answers, the list must hold a single comment whose patient
 * name, texts and time all appear on screen.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab's comments tile opens the patients' comments from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentDetailsActivityTest extends StandInTest {

    @Test
    public void showsPatientComments() {
        DoctorEntryActivity home = Host.logInToHome("13800000087");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_comments).performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssessmentDetailsActivity.class.getName(), open.getComponent().getClassName());

        AssessmentDetailsActivity comments = Robolectric.buildActivity(AssessmentDetailsActivity.class, open).setup().get();
        Host.settle(5000);
        ListView list = comments.findViewById(R.id.list_vg);
        // The adapter is counted rather than the child views, so the data rows are checked whether
        // or not they have been laid out.
        assertEquals(1, list.getAdapter().getCount());
        List<String> texts = Host.shownTexts(comments);
        for (String shown : new String[]{"张三", "心脾两虚", "失眠多梦", "2026-12-01 10:00"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }
    }
}
