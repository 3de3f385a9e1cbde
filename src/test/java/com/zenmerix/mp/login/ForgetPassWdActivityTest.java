/*
 * Drives the password change end to end under Robolectric. It logs in to the home screen, follows
 * the me tab's change-password entry and requests an SMS code. It then fills in that code and a
 * new password, and checks the login post and the return to the home screen. Host.server() records
 * each post by endpoint, and the assertions read those posts back.
 */
package com.zenmerix.mp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.utils.ZhongYiBangUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Changing the password from the "me" tab: an SMS code for the account, then the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassWdActivityTest extends StandInTest {
    /**
     * The account logged in as; the change-password screen must show this number prefilled, and
     * the SMS code is looked up under it.
     */
    private static final String PHONE = "13800000060";

    @Test
    public void setsANewPasswordWithTheSmsCode() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        // Emptying the started-activity queue first makes the next getNextStartedActivity return
        // the screen opened by the change-password tap, not one started during login or the tab
        // switch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_changePwd).performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // Robolectric does not launch started activities itself, so the captured intent is built
        // into the screen by hand, carrying whatever extras the app put on it.
        ForgetPassWdActivity screen = Robolectric.buildActivity(ForgetPassWdActivity.class, open).setup().get();
        EditText phone = screen.findViewById(R.id.et_phonenum);
        assertEquals(PHONE, phone.getText().toString());
        // The number comes prefilled from the account and the field is disabled, so it cannot be
        // edited on this screen.
        assertFalse(phone.isEnabled());
        assertTrue(screen.findViewById(R.id.btn_get_authcode).isEnabled());

        screen.findViewById(R.id.btn_get_authcode).performClick();
        // Waits until the last getAuthCode post carries type changePass, so the code is requested
        // for a password change.
        assertTrue(Host.idleUntil(() -> "changePass".equals(
                Host.server().lastPosted("v2/doctor/getAuthCode").get("type")), 10000));
        Host.settle(3000);
        ((EditText) screen.findViewById(R.id.et_authcode)).setText(Host.server().lastSmsCode(PHONE));
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("newpass123");
        assertTrue(screen.findViewById(R.id.layout_login).isEnabled());
        screen.findViewById(R.id.layout_login).performClick();

        // Success is detected by a new screen being started; the login post is read only after
        // that, so it is the one the confirm tap sent.
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        Map<String, String> posted = Host.server().lastPosted("v2/doctor/login");
        assertEquals("3", posted.get("loginType"));
        // The posted password must equal ZhongYiBangUtil.getMD5 of the typed text, so the hash is
        // sent rather than the plain password.
        assertEquals(ZhongYiBangUtil.getMD5("newpass123"), posted.get("password"));
        assertEquals(DoctorEntryActivity.class.getName(),
                Host.nextStartedActivity().getComponent().getClassName());
    }
}
