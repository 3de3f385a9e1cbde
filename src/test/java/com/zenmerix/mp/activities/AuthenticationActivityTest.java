/*
 * Drives AuthenticationActivity, the web view that holds the verification form. The first test
 * rewrites the server's home data so the doctor reads as unVerified, opens the form from home and
 * leaves it through back and "不保存". It then ends a second form through the page's JavaScript
 * bridge and checks that home hides the verify banner once the original data is served again. The
 * second test opens the form directly and checks that "保存" runs submit() in the page and finishes
 * only when that script's callback returns.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.javascript.JSInvoker;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An unverified doctor opens the verification web form from home; the page ends it or back asks. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends StandInTest {

    @Test
    public void unverifiedDoctorFillsTheVerificationForm() throws Exception {
        // The original data is kept so the finally block can put it back even if an assertion
        // fails.
        String mainPage = mainPage();
        JSONObject unverified = new JSONObject(mainPage);
        // Only verifyStatus changes; the rest of the home data stays as served.
        unverified.getJSONObject("doctorInfo").put("verifyStatus", "unVerified");
        Host.server().putData("v2/doctor/mainPage", unverified.toString());
        try {
            DoctorEntryActivity home = Host.logInToHome("13800000035");
            View homeView = home.getSupportFragmentManager().findFragmentByTag("home").getView();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            homeView.findViewById(R.id.layout_verify_status).findViewById(R.id.tv_btn).performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AuthenticationActivity.class.getName(), open.getComponent().getClassName());
            String url = BaseConfigration.HOSTWEB + "/v2.1-authentication-sort.html?doctorId=D10001";
            // startsWith allows further query parameters after doctorId.
            assertTrue(open.getStringExtra("open_url"), open.getStringExtra("open_url").startsWith(url));

            AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class, open).setup().get();
            // The form must load exactly the URL it was started with.
            assertEquals(open.getStringExtra("open_url"), shadowOf(form.mWebView).getLastLoadedUrl());

            // Back asks whether to save; "不保存" leaves the form.
            form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Host.idle();
            assertTrue(Host.dialogTexts().contains(form.getString(R.string.authenticationDialog)));
            Host.clickInDialog("不保存");
            assertTrue(form.isFinishing());

            // The page's own end (JSInvoker.endAuthentication) closes the form and home reloads.
            AuthenticationActivity again = Robolectric.buildActivity(AuthenticationActivity.class, open).setup().get();
            // The verified data is served again before the page ends the form, so the reload that
            // follows on home finds a verified doctor.
            Host.server().putData("v2/doctor/mainPage", mainPage);
            // Robolectric's shadow WebView keeps objects added through addJavascriptInterface by
            // name, so the test can call the page's bridge method directly.
            JSInvoker page = (JSInvoker) shadowOf(again.mWebView).getJavascriptInterface("JSInvoker");
            page.endAuthentication();
            Host.idle();
            assertTrue(again.isFinishing());
            Host.settle(5000);
            // With verifyPassed, both the verify banner and the shared verifyStatus show the
            // verified state.
            assertEquals(View.GONE, homeView.findViewById(R.id.layout_verify_status).getVisibility());
            assertEquals("verifyPassed", BaseConfigration.verifyStatus);
        } finally {
            Host.server().putData("v2/doctor/mainPage", mainPage);
        }
    }

    @Test
    public void saveLeavesOnceThePageHasRunItsSubmit() {
        Host.logInToHome("13800000971");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("open_url", BaseConfigration.HOSTWEB + "/v2.1-authentication-sort.html?doctorId=D10001");
        AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class, open).setup().get();
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        Host.clickInDialog("保存");
        // Choosing save evaluates submit() in the page instead of leaving at once.
        assertEquals("submit()", shadowOf(form.mWebView).getLastEvaluatedJavascript());
        assertFalse(form.isFinishing());
        // Robolectric stores the callback instead of running the script. Passing "null" as the
        // script's result is what lets the form finish.
        shadowOf(form.mWebView).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(form.isFinishing());
    }

    /** The stand-in's home page data as the app reads it. */
    private static String mainPage() throws Exception {
        // The home data is read live over HTTP from the test server, and only its data object is
        // kept, because that inner object is what putData is given.
        try (InputStream in = new URL("http://127.0.0.1:" + Host.server().port() + "/v2/doctor/mainPage").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").toString();
        }
    }
}
