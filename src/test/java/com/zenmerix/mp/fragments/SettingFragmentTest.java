/*
 * Exercises the "me" tab (tag "setting") of the home shell. Menu rows start their screens, and
 * logout returns to the login screen and clears the saved account. The private-account switch asks
 * for an SMS code before it flips. The privacy rows start system settings, contact-us starts the
 * dialer, and clearing chat data empties the local messages and topics. Screens come from
 * Robolectric's started-activity queue through two helpers: opens takes whatever comes next, while
 * opened clears the queue first and skips intents without a component. homeOnMeTab binds the MQTT
 * service and waits for the doctor's topic subscription before opening the tab, so broker messages
 * reach the app.
 */
package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.AboutUsActivity;
import com.zenmerix.mp.activities.BlacklistActivity;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.EditProfileActivity;
import com.zenmerix.mp.activities.InviteDoctorActivity;
import com.zenmerix.mp.activities.MedPartnerAccountActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mvp.activity.parent.PartnerDoctorActivity;
import com.zenmerix.mvp.activity.setting.AcquiredFlagActivity;
import com.zenmerix.mvp.activity.subAccount.StudentAccountActivity;
import com.zenmerix.mvp.db.DBManager;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.setting.AccountManagerActivity;
import com.zenmerix.mvp.setting.PrivacyManagerActivity;
import com.zenmerix.mp.activities.LoginActivity;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.login.ForgetPassWdActivity;

import config.BaseConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "me" tab's menu opens its screens; logging out goes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends StandInTest {
    private static final String PHONE = "13800000040";

    @Test
    public void menuOpensItsScreensAndLogoutGoesBackToLogin() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        // Clearing here is what lets opens take each row's intent in order, since opens itself
        // never clears.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertEquals(AboutUsActivity.class.getName(), opens(home, R.id.tv_aboutUs).getComponent().getClassName());
        assertEquals(BlacklistActivity.class.getName(), opens(home, R.id.tv_blackList).getComponent().getClassName());
        Intent changePwd = opens(home, R.id.tv_changePwd);
        assertEquals(ForgetPassWdActivity.class.getName(), changePwd.getComponent().getClassName());
        // Changing the password reuses the forgot-password screen, handed the account's phone as
        // "uid".
        assertEquals(PHONE, changePwd.getStringExtra("uid"));

        home.findViewById(R.id.logout).performClick();
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        assertEquals(LoginActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        // A null default means this passes only if "doctorEUid" was reset to an empty string;
        // removing the key would fail the check.
        assertEquals("", ZhongYiBangApplication.preferences.getString("doctorEUid", null));
        // Building LoginActivity from the logout intent runs its setup. The default of true then
        // makes the check pass only if "login" was stored as false.
        Robolectric.buildActivity(LoginActivity.class, Host.nextStartedActivity()).setup();
        assertFalse(ZhongYiBangApplication.preferences.getBoolean("login", true));
    }

    @Test
    public void privateAccountSwitchAsksForAnSmsCodeThenSwitches() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        // tvNewVersion, tvSwitch and dialogUtil are read straight from the fragment, which works
        // because this test sits in the same package.
        SettingFragment setting = (SettingFragment) home.getSupportFragmentManager().findFragmentByTag("setting");
        // The update check: the stand-in has no newer version.
        assertEquals("当前已是最新版本", setting.tvNewVersion.getText().toString());
        // The starting state is recorded so the test holds whichever way the account's switch
        // begins.
        boolean before = setting.tvSwitch.isSelected();

        setting.tvSwitch.performClick();
        Host.settle(5000);
        // The type posted is "off" when the switch was selected and "on" otherwise. The unchanged
        // selection below shows that this first post alone does not flip it.
        assertEquals(before ? "off" : "on", Host.server().lastPosted("v2/doctor/switchPrivateAccount").get("type"));
        assertTrue(setting.dialogUtil.getDialog().isShowing());
        assertEquals(before, setting.tvSwitch.isSelected());

        View dialog = setting.dialogUtil.getLayout();
        dialog.findViewById(R.id.tv_get_code).performClick();
        // This waits up to 10000 ms for a code request posted with action "spa".
        assertTrue(Host.idleUntil(() -> "spa".equals(
                Host.server().lastPosted("v2/doctor/getAuthCode").get("action")), 10000));
        Host.settle(3000);
        ((EditText) dialog.findViewById(R.id.edit_verification_code)).setText(Host.server().lastSmsCode(PHONE));
        dialog.findViewById(R.id.tv_sure).performClick();
        Host.settle(5000);
        // The confirming post must carry that same code as authCode. Only after it does the
        // selection flip and the dialog close.
        assertEquals(Host.server().lastSmsCode(PHONE),
                Host.server().lastPosted("v2/doctor/switchPrivateAccount").get("authCode"));
        assertEquals(!before, setting.tvSwitch.isSelected());
        assertFalse(setting.dialogUtil.getDialog().isShowing());
    }

    @Test
    public void otherRowsOpenTheirScreensAndContactUsDials() {
        // A separate phone number keeps this account's data apart from the other tests.
        DoctorEntryActivity home = homeOnMeTab("13800000041");

        assertEquals(MedPartnerAccountActivity.class.getName(), opened(home, R.id.tv_diag_history).getComponent().getClassName());
        assertEquals(StudentAccountActivity.class.getName(), opened(home, R.id.tv_stu_account).getComponent().getClassName());
        assertEquals(InviteDoctorActivity.class.getName(), opened(home, R.id.layout_invite_doctor).getComponent().getClassName());
        assertEquals(EditProfileActivity.class.getName(), opened(home, R.id.tv_edit_profile).getComponent().getClassName());
        assertEquals(AccountManagerActivity.class.getName(), opened(home, R.id.tv_account_manager).getComponent().getClassName());
        Intent privacy = opened(home, R.id.tv_privacy_policy);
        assertEquals(BaseWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The URL is compared by prefix, so anything the app appends after the page name is
        // allowed.
        assertTrue(privacy.getStringExtra("open_url").startsWith(BaseConfigration.HOSTWEB + "/agreement-law.html"));
        Intent agreement = opened(home, R.id.tv_agreement);
        assertEquals(BaseWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("open_url").startsWith(BaseConfigration.HOSTWEB + "/agreement-doctor.html"));

        // Partner doctors and pennants list the stand-in's data.
        PartnerDoctorActivity partners = Robolectric.buildActivity(PartnerDoctorActivity.class,
                opened(home, R.id.layout_partner_doctor)).setup().get();
        // Robolectric only records the row's intent, so the partner screen is built from it. The
        // settle lets its list request finish before texts are read.
        Host.settle(5000);
        List<String> shown = Host.shownTexts(partners);
        // These are exact matches, including the two spaces between title and clinic in the last
        // string.
        assertTrue(shown.toString(), shown.contains("合伙医生可互相转诊患者") && shown.contains("李医生")
                && shown.contains("主治医师  城东中医馆"));
        AcquiredFlagActivity flags = Robolectric.buildActivity(AcquiredFlagActivity.class,
                opened(home, R.id.tv_acquired_flag)).setup().get();
        Host.settle(5000);
        shown = Host.shownTexts(flags);
        assertTrue(shown.toString(), shown.contains("妙手回春") && shown.contains("共获得1面锦旗"));

        // Privacy shortcuts: camera, gallery and microphone each open the app's system settings.
        PrivacyManagerActivity privacyManager = Robolectric.buildActivity(PrivacyManagerActivity.class,
                opened(home, R.id.tv_privacy_manager)).setup().get();
        for (int row : new int[]{R.id.tv_cam, R.id.tv_gallery, R.id.tv_mic}) {
            privacyManager.findViewById(row).performClick();
            Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // A "package" URI carrying the app's own package name points the settings screen at
            // this app's details page.
            assertEquals(Uri.fromParts("package", home.getPackageName(), null), settings.getData());
        }

        // Contact us: the service number from the home data, handed to the phone's dialer.
        home.findViewById(R.id.tv_contactUs).performClick();
        Host.idle();
        assertTrue(Host.dialogTexts().contains("4000000000"));
        // Clearing before the dialog button makes the next intent the dial request.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Host.clickInDialog("立即拨号");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills the dialer with the number from the home data; it does not place
        // the call.
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void clearingTheChatDataEmptiesThePhonesStore() {
        DoctorEntryActivity home = homeOnMeTab("13800000042");
        // A patient's message arrives and is kept on the phone.
        Host.broker().publish("XLYYDOCTOR_" + BaseConfig.EUID, "{\"msg_id\":\"MQ42\",\"msg_type\":\"MsgText\","
                + "\"msg_desc\":\"医生您好\",\"topic_id\":\"T30001\",\"from\":\"P20001\",\"to\":\""
                + BaseConfig.EUID + "\",\"msg_time\":1765000000000,\"channel\":0}");
        // The topic matches the subscription homeOnMeTab waited for. Polling up to 10000 ms covers
        // delivery and the write into the message store.
        assertTrue(Host.idleUntil(() -> storedMessages() > 0, 10000));

        home.findViewById(R.id.tv_clearDB).performClick();
        Host.idle();
        assertEquals(0, storedMessages());
        // Checking topic T30001 as well as the message count shows that clearing covers the topic
        // store too.
        assertEquals(null, TopicManager.getInstance(home).getTopicByTopicId("T30001"));
        assertTrue(Host.toastTexts().contains("已清除数据"));
    }

    /**
     * Counts rows in the message database through the application's DBManager.
     */
    private static long storedMessages() {
        return DBManager.getInstance(RuntimeEnvironment.getApplication()).getMsgDB().count();
    }

    /**
     * Binds the MQTT service before logging in, builds the home screen from the intent logIn
     * returns, then waits up to 10000 ms for the broker to hold the doctor's subscription. Only
     * after that does it open the me tab.
     */
    private static DoctorEntryActivity homeOnMeTab(String phone) {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, phone)).setup().get();
        String mqttTopic = "XLYYDOCTOR_" + BaseConfig.EUID;
        assertTrue(Host.idleUntil(() -> Host.broker().subscriptions().contains(mqttTopic), 10000));
        Host.settle(5000);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        return home;
    }

    /** Taps the row and returns the screen it starts (requests for permissions left aside). */
    private static Intent opened(DoctorEntryActivity home, int row) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(row).performClick();
        Host.idle();
        // Queued intents without a component are dropped until a screen is found.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        // The queue ran out without any screen being started by the row.
        throw new AssertionError("row opens nothing");
    }

    /**
     * Takes the next queued intent as it is, without clearing or skipping, so the caller must
     * clear the queue before the first use.
     */
    private static Intent opens(DoctorEntryActivity home, int menuItem) {
        home.findViewById(menuItem).performClick();
        Host.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
