/*
 * Goes from the "me" tab through account management to the close-account screen and applies to
 * close the account. The button starts enabled with the apply label. The confirm dialog's left
 * button sends the apply request, which shows a toast, relabels the button and disables it.
 */
package com.zenmerix.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Applying to close the account from the "me" tab's account management. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountActivityTest extends StandInTest {

    @Test
    public void appliesToCloseTheAccount() {
        DoctorEntryActivity home = Host.logInToHome("13800000110");
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        // Clears earlier starts so the next lookup returns the screen this click opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_account_manager).performClick();
        Host.idle();
        Intent manager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountManagerActivity.class.getName(), manager.getComponent().getClassName());
        AccountManagerActivity accounts = Robolectric.buildActivity(AccountManagerActivity.class, manager).setup().get();
        accounts.binding.tvCloseAccount.performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloseAccountActivity.class.getName(), open.getComponent().getClassName());

        CloseAccountActivity close = Robolectric.buildActivity(CloseAccountActivity.class, open).setup().get();
        // Settles so the screen's initial state has loaded before the button is checked.
        Host.settle(5000);
        assertEquals("申请注销", close.binding.tvClose.getText().toString());
        assertTrue(close.binding.tvClose.isEnabled());

        close.binding.tvClose.performClick();
        Host.idle();
        // The confirm dialog is the latest one shown, and its left button carries the confirm
        // action.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        TextView sure = confirm.findViewById(R.id.tv_left);
        assertEquals("确认注销", sure.getText().toString());
        sure.performClick();
        Host.settle(5000);
        // A recorded post shows the apply request reached the server. Its contents are not
        // checked.
        assertNotNull(Host.server().lastPosted("v2/doctor/applyCancel"));
        assertTrue(Host.toastTexts().contains("您已提交注销申请！"));
        assertEquals("已申请注销", close.binding.tvClose.getText().toString());
        // After applying, the button stays disabled so the request cannot be sent again.
        assertFalse(close.binding.tvClose.isEnabled());
    }
}
