/*
 * Calls Pay directly from a logged-in home screen with a small charge JSON. It checks the request
 * code, the target screen and the charge extra of the started-for-result intent. It then builds
 * that payment screen and checks that it finishes at once with a cancelled result.
 */
package com.zenmerix.mp.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Paying a charge: Pay starts the payment entry screen for request 200, which answers unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends StandInTest {
    private static final String PHONE = "13800000931";

    @Test
    public void payAnswersUnpaidForRequest200() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        // Nothing in the app calls Pay, so the test does, from the home screen.
        new Pay(null, home).pay("{\"id\":\"ch_1\",\"amount\":100}");
        // Pay starts its screen for a result from the home activity, so the intent is read from
        // the home's shadow, not from the application's started queue.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(WXPayEntryActivity.class.getName(), started.intent.getComponent().getClassName());
        // The charge JSON must arrive unchanged under this exact extra key.
        assertEquals("{\"id\":\"ch_1\",\"amount\":100}",
                started.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));

        // Built by hand from the captured intent; setup runs the lifecycle through resume, and by
        // then the screen is already finishing.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, started.intent).setup().get();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        // The result is reported twice: by the RESULT_CANCELED code and by the pay_result extra
        // set to cancel.
        assertEquals("cancel", result.getStringExtra("pay_result"));
    }
}
