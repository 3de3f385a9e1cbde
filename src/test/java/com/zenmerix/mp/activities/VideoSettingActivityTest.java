package com.zenmerix.mp.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 视频 settings: the price row opens the picker, which closes without saving. Its starter, the
 * home's 视频 hint, is built only for a "视频" key that nothing puts in the hints, so the screen is
 * started as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingActivityTest extends StandInTest {

    @Test
    public void priceRowOpensThePickerThatClosesWithoutSaving() {
        Host.logInToHome("13800007504");
        VideoSettingActivity video = Robolectric.buildActivity(VideoSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoSettingActivity.class)).setup().get();
        video.findViewById(R.id.layout_price_setting).performClick();
        assertTrue(video.dialog.isShowing());
        video.sureView.performClick();
        assertFalse(video.dialog.isShowing());
        Host.idle();

        video.findViewById(R.id.layout_price_setting).performClick();
        assertTrue(video.dialog.isShowing());
        video.cancelView.performClick();
        assertFalse(video.dialog.isShowing());
        Host.idle();

        video.findViewById(R.id.tv_back).performClick();
        assertTrue(video.isFinishing());
    }
}
