/*
 * Opens the free-consult settings through jumpIntent and checks each change against the server. It
 * first reads the shown status, quota, time and switch. It then picks a new quota from a list and
 * announces the consult twice, with announce types 0 and 1. Along the way it copies the share
 * link, then switches the consult off. Reopening afterwards shows the off state again, so the
 * label is read back from the server rather than kept on screen.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import config.BaseConfig;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Free-consult settings (no entry in the app opens them): status, switch, quota from the list, announcing and sharing. */
@RunWith(RobolectricTestRunner.class)
public class FreeConsultSettingActivityTest extends StandInTest {
    private static final String PHONE = "13800000920";

    /**
     * Builds the screen from the intent jumpIntent started and settles, so the loaded settings are
     * on screen before it returns. getNextStartedActivity removes the intent it returns, so a
     * second call opens a fresh one.
     */
    private static FreeConsultSettingActivity open(android.app.Activity from) {
        FreeConsultSettingActivity.jumpIntent(from);
        FreeConsultSettingActivity screen = Robolectric.buildActivity(FreeConsultSettingActivity.class,
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        return screen;
    }

    @Test
    public void settingsAreChangedAndTheConsultAnnounced() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        // Clearing the launches queued while logging in makes open pick up the settings screen's
        // own intent.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        FreeConsultSettingActivity screen = open(home);
        List<String> texts = Host.shownTexts(screen);
        // The quota line reads remaining over total: 3 left out of 10.
        assertTrue(texts.toString(), texts.contains("正在义诊") && texts.contains("当前剩余名额：3 / 10 人")
                && texts.contains("12月20日 9点") && texts.contains("10人") && texts.contains("已开启"));

        screen.findViewById(R.id.tv_people_num).performClick();
        Host.settle(5000);
        // Picking "20人" posts the number alone as quota, "20", while the label keeps the 人 suffix.
        Host.pickInLatestList("20人");
        Host.settle(5000);
        assertEquals("20", Host.server().lastPosted("v2/doctor/volunteer/updateQuota").get("quota"));
        assertEquals("20人", ((TextView) screen.findViewById(R.id.tv_people_num)).getText().toString());

        // Announcing again opens the share sheet; the link is copied; contacts are notified.
        screen.findViewById(R.id.tv_notify_again).performClick();
        Host.settle(5000);
        // The notify button posts announce type 0; sharing to contacts below posts type 1.
        assertEquals("0", Host.server().lastPosted("v2/doctor/volunteer/volunteerAnnounce").get("announceType"));
        Dialog share = ShadowDialog.getLatestDialog();
        Host.clickInDialog("复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built from the local server's port and BaseConfig.EUID.
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/web/volunteer.html?euid=" + BaseConfig.EUID, clipboard.getText().toString());
        share.findViewById(R.id.tv_share_contact).performClick();
        Host.settle(5000);
        assertEquals("1", Host.server().lastPosted("v2/doctor/volunteer/volunteerAnnounce").get("announceType"));
        assertTrue(Host.toastTexts().contains("已成功发送义诊通知"));

        // Turned off, and read back so on reopening.
        screen.findViewById(R.id.tv_switch).performClick();
        Host.settle(5000);
        assertEquals("0", Host.server().lastPosted("v2/doctor/volunteer/updateVolunteerSwitch").get("volunteerSwitch"));
        assertEquals("未开启", ((TextView) screen.findViewById(R.id.tv_switch)).getText().toString());
        // The first screen is finished before reopening, so the second screen's label can only
        // come from the stored switch.
        screen.finish();
        FreeConsultSettingActivity again = open(home);
        assertEquals("未开启", ((TextView) again.findViewById(R.id.tv_switch)).getText().toString());
    }
}
