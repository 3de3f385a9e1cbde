package com.zenmerix.mp.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Refund detail of a consult order (the chat's refund entry is an empty stub, so it is opened directly). */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest extends StandInTest {
    private static final String PHONE = "13800000915";

    @Test
    public void refundShowsPatientAmountAndReason() {
        Host.logInToHome(PHONE);
        // The screen has no starter in the app, so the test opens it.
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("msg_id", "M1")).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(refund);
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("李医生") && texts.contains("30.00")
                && texts.contains("退款中,请耐心等待") && texts.contains("医生未及时回复"));
    }
}
