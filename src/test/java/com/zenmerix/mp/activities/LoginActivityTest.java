/*
 * Drives the code login from start to end. It types the phone number, requests a code, waits for
 * the server to record it and types that code back. It then ticks the agreement and logs in.
 * Success is judged by the home shell being started, the saved login flag and the user id and
 * ticket held in BaseConfig; building the home shell must then show no SDK setup-failure toast.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.application.ZhongYiBangApplication;

import config.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Requesting an SMS login code and logging in with it lands on the home shell. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInTest {
    private static final String PHONE = "13800000020";

    @Test
    public void requestsACodeAndLogsInWithIt() {
        // The MQTT service is bound before the login screen is created.
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.edTel.setText(PHONE);
        assertTrue(login.tvVerificationCode.isEnabled());
        login.tvVerificationCode.performClick();
        // The main looper is idled for up to 10 seconds until the server has recorded a code for
        // this number.
        assertTrue(Host.idleUntil(() -> Host.server().lastSmsCode(PHONE) != null, 10000));
        // The code button's state becomes "waiting" once a code is sent.
        assertEquals("waiting", login.tvVerificationCode.getState());

        // Login stays disabled until the code is typed and the agreement box is ticked.
        assertFalse(login.tvLogin.isEnabled());
        login.edVerificationCode.setText(Host.server().lastSmsCode(PHONE));
        login.imgLoginCheck.performClick();
        assertTrue(login.tvLogin.isEnabled());
        login.tvLogin.performClick();

        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorEntryActivity.class.getName(), next.getComponent().getClassName());
        // The login flag is read from the application's shared preferences.
        assertTrue(ZhongYiBangApplication.preferences.getBoolean("login", false));
        assertEquals(PHONE, BaseConfig.UID);
        assertNotNull(BaseConfig.TICKET);
        assertFalse(BaseConfig.TICKET.isEmpty());

        // Home starts the Umeng SDK, which finds its asms library and shows no toast.
        Robolectric.buildActivity(DoctorEntryActivity.class, next).setup();
        Host.settle(3000);
        // The exact failure text of the SDK's setup is checked as never shown.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }
}
