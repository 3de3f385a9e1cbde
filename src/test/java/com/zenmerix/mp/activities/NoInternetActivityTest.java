/*
 * Logs a doctor in, then cuts the network by setting the shadow connectivity manager's active
 * network to null and broadcasting the change. It checks that the NoNetworkUtil singleton shows
 * its bar, that tapping the bar starts the help page, and that the help page's back button
 * finishes it.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.NoNetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Losing the network shows the no-network bar; tapping it opens the help page. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetActivityTest extends StandInTest {

    @Test
    public void noNetworkBarOpensTheHelpPage() {
        DoctorEntryActivity home = Host.logInToHome("13800000037");

        // The phone loses its network.
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the manager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Changing the shadow sends no broadcast itself, so the connectivity action is sent by
        // hand for the app's receiver to react.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
        NoNetworkUtil bar = NoNetworkUtil.getInstance();
        assertTrue(bar.dialog.getDialog().isShowing());
        // Earlier starts are dropped so the next intent read is the one the bar's tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        bar.dialog.getLayout().findViewById(R.id.tv_no_internet).performClick();
        // The intent is read from the application because the bar is a dialog, not an activity.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoInternetActivity.class.getName(), help.getComponent().getClassName());

        NoInternetActivity page = Robolectric.buildActivity(NoInternetActivity.class, help).setup().get();
        assertTrue(Host.shownTexts(page).contains("网络连接不可用"));
        page.imgBack.performClick();
        // Back only finishes the page; no other screen is checked.
        assertTrue(page.isFinishing());
    }
}
