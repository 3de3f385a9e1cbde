/*
 * Logs a doctor in, opens the "me" tab and taps its invite row, which starts the invite screen.
 * That screen is then built from the captured intent and its loaded record is checked. The share
 * button opens a dialog, and picking the chat share with no client installed must give a toast and
 * close the dialog.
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

/** Inviting doctors from the "me" tab: the stand-in's invite record, then the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class InviteDoctorActivityTest extends StandInTest {

    @Test
    public void showsTheInviteRecordAndShares() {
        DoctorEntryActivity home = Host.logInToHome("13800000120");
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        // Earlier starts from login and home are dropped, so the next intent read is the one the
        // invite row starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_invite_doctor).performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InviteDoctorActivity.class.getName(), open.getComponent().getClassName());

        // The captured intent is built by hand because a started intent is only recorded, never
        // launched.
        InviteDoctorActivity invite = Robolectric.buildActivity(InviteDoctorActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(invite.getWindow().getDecorView());
        // The earnings text reads zero for this account's record.
        assertTrue(texts + " has the earnings", texts.contains("0元"));
        assertTrue(invite.findViewById(R.id.tv_inviteShare).isEnabled());
        // msgTitle is read straight from the activity field that holds the share message title.
        assertEquals("邀请您加入", invite.msgTitle);

        invite.findViewById(R.id.tv_inviteShare).performClick();
        Host.idle();
        assertTrue(invite.shareDialog.isShowing());
        // No WeChat client on this device: the app says so instead of sharing.
        invite.shareView.findViewById(R.id.img_weChat).performClick();
        Host.idle();
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("未安装微信客户端"));
        // The share dialog is closed after the toast, not left open.
        assertTrue(!invite.shareDialog.isShowing());
    }
}
