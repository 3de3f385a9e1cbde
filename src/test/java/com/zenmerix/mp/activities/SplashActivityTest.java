/*
 * Builds the launcher activity through its full setup and checks that the signature check shows
 * the pirated-app toast and that the activity is finishing, so it goes no further.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher checks the app's signature first: a rebuilt app is told so and goes no further. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void rebuiltAppStopsAtTheSignatureCheck() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Toast toast = ShadowToast.getLatestToast();
        // The toast is built with its own view, so its message is read from the R.id.txt child of
        // that view.
        TextView text = toast.getView().findViewById(R.id.txt);
        assertEquals("您下载的是盗版app，请在应用市场下载正版app", text.getText().toString());
        assertTrue(controller.get().isFinishing());
    }
}
