/*
 * Drives the about screen the way a user reaches it: log in, switch to the me tab, tap about, then
 * build the activity from the captured intent, because Robolectric records started activities
 * instead of launching them. Each later tap is checked through the toasts shown or the next
 * recorded intent.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** About us, from the "me" tab: the stand-in's footer, a manual update check (no update) and the agreement link. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends StandInTest {

    @Test
    public void showsTheFooterChecksForUpdatesAndOpensTheAgreement() {
        DoctorEntryActivity home = Host.logInToHome("13800000100");
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        // Clearing the recorded intents first makes the read below return the about screen's
        // intent, not one queued by login or the tab switch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_aboutUs).performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(about.getWindow().getDecorView());
        assertTrue(texts + " has the copyright", texts.contains("本地演示服务"));
        assertTrue(texts + " has the app name", texts.contains("示例应用"));

        about.findViewById(R.id.layout_check_update).performClick();
        Host.settle(5000);
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("当前已是最新版本"));
        // A check that finds no newer version only shows a toast and leaves the screen open.
        assertTrue(!about.isFinishing());

        about.findViewById(R.id.tv_agreement).performClick();
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The expected link is built from the test server's port, so it matches whatever port the
        // server bound in this run.
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/web/agreement-doctor.html", agreement.getStringExtra("open_url"));
    }
}
