/*
 * Checks that a web page's JavaScript bridge call `showPrescBtn` reveals the header's right
 * button, labelled 开方, and that tapping the button starts `DiagNewAct`. The test logs in and
 * starts the page through `jumpIntentOpenDiagnosis`. It then builds the started activity from the
 * captured intent and calls the method on the bridge object registered under "JSInvoker", the same
 * object page scripts reach.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.javascript.JSInvoker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A prescription page asks for its 开方 button (JS code 27): the header's right button shows and opens the prescription form. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest extends StandInTest {

    @Test
    public void showPrescBtnShowsTheRightButtonThatPrescribes() {
        DoctorEntryActivity home = Host.logInToHome("13800000036");
        // Clearing queued starts before the jump means `nextStartedActivity` hands back the page's
        // intent, not one left over from logging in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BaseWebViewActivity.jumpIntentOpenDiagnosis(home, BaseConfigration.HOST + "/presc.html", "P20001", false, 5003);
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, Host.nextStartedActivity()).setup().get();
        TextView right = page.findViewById(R.id.tv_right);
        // The button starts hidden, so the later VISIBLE check shows that the bridge call caused
        // the change.
        assertEquals(View.GONE, right.getVisibility());

        ((JSInvoker) shadowOf(page.mWebView).getJavascriptInterface("JSInvoker")).showPrescBtn();
        // Idling drains queued main-looper work, so any view change the bridge call posted has run
        // before the assertions.
        Host.idle();
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("开方", right.getText().toString());
        // Cleared again so the intent read after the click is the one the button started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        right.performClick();
        assertEquals(DiagNewAct.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }
}
