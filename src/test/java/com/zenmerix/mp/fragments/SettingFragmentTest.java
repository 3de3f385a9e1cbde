package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.AboutUsActivity;
import com.zenmerix.mp.activities.BlacklistActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.LoginActivity;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.login.ForgetPassWdActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "me" tab's menu opens its screens; logging out goes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private static final String PHONE = "13800000040";

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void menuOpensItsScreensAndLogoutGoesBackToLogin() {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, PHONE)).setup().get();
        Host.settle(5000);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertEquals(AboutUsActivity.class.getName(), opens(home, R.id.tv_aboutUs).getComponent().getClassName());
        assertEquals(BlacklistActivity.class.getName(), opens(home, R.id.tv_blackList).getComponent().getClassName());
        Intent changePwd = opens(home, R.id.tv_changePwd);
        assertEquals(ForgetPassWdActivity.class.getName(), changePwd.getComponent().getClassName());
        assertEquals(PHONE, changePwd.getStringExtra("uid"));

        home.findViewById(R.id.logout).performClick();
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        assertEquals(LoginActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        assertEquals("", ZhongYiBangApplication.preferences.getString("doctorEUid", null));
        Robolectric.buildActivity(LoginActivity.class, Host.nextStartedActivity()).setup();
        assertFalse(ZhongYiBangApplication.preferences.getBoolean("login", true));
    }

    @Test
    public void privateAccountSwitchAsksForAnSmsCodeThenSwitches() {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, PHONE)).setup().get();
        Host.settle(5000);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        SettingFragment setting = (SettingFragment) home.getSupportFragmentManager().findFragmentByTag("setting");
        // The update check: the stand-in has no newer version.
        assertEquals("当前已是最新版本", setting.tvNewVersion.getText().toString());
        boolean before = setting.tvSwitch.isSelected();

        setting.tvSwitch.performClick();
        Host.settle(5000);
        assertEquals(before ? "off" : "on", Host.server().lastPosted("v2/doctor/switchPrivateAccount").get("type"));
        assertTrue(setting.dialogUtil.getDialog().isShowing());
        assertEquals(before, setting.tvSwitch.isSelected());

        View dialog = setting.dialogUtil.getLayout();
        dialog.findViewById(R.id.tv_get_code).performClick();
        assertTrue(Host.idleUntil(() -> "spa".equals(
                Host.server().lastPosted("v2/doctor/getAuthCode").get("action")), 10000));
        Host.settle(3000);
        ((EditText) dialog.findViewById(R.id.edit_verification_code)).setText(Host.server().lastSmsCode(PHONE));
        dialog.findViewById(R.id.tv_sure).performClick();
        Host.settle(5000);
        assertEquals(Host.server().lastSmsCode(PHONE),
                Host.server().lastPosted("v2/doctor/switchPrivateAccount").get("authCode"));
        assertEquals(!before, setting.tvSwitch.isSelected());
        assertFalse(setting.dialogUtil.getDialog().isShowing());
    }

    private static Intent opens(DoctorEntryActivity home, int menuItem) {
        home.findViewById(menuItem).performClick();
        Host.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
