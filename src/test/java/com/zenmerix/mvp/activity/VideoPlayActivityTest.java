/*
 * Follows the home tab's common-questions link into the web page screen, then has the page's
 * JSInvoker bridge ask for a video. It builds the started video screen and checks that its
 * VideoView is given the URL and starts. Pausing and resuming the activity controller must pause
 * and restart playback, which is tracked through ShadowVideoView's state.
 */
package com.zenmerix.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.javascript.JSInvoker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** A video a web page asks to play (the home page's common questions) plays with its controls. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends StandInTest {

    @Test
    public void aPagesVideoPlaysAndPausesWithTheScreen() {
        DoctorEntryActivity home = Host.logInToHome("13800000036");
        // Emptied so the next started activity read after the tap is the one the tap opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The view is looked up inside the fragment tagged home, since the tab's views are in that
        // fragment's own view tree.
        home.getSupportFragmentManager().findFragmentByTag("home").getView()
                .findViewById(R.id.tv_common_questions).performClick();
        Intent qa = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseConfigration.HOSTWEB + "/qa.html", qa.getStringExtra("open_url"));
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, qa).setup().get();
        // The web screen must load the same open_url it was given.
        assertEquals(BaseConfigration.HOSTWEB + "/qa.html", shadowOf(page.mWebView).getLastLoadedUrl());

        // The page's script asks the app to play a video.
        String video = BaseConfigration.HOST + "/files/intro.mp4";
        ((JSInvoker) shadowOf(page.mWebView).getJavascriptInterface("JSInvoker")).playVideo(video);
        // Idles the main looper so that whatever the bridge call posts runs and the start of the
        // video screen is recorded.
        Host.idle();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra(VideoPlayActivity.VIDEO_URL));

        // The controller is kept so that its pause and resume can drive the activity lifecycle
        // below; after setup alone the video is in the START state.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        ShadowVideoView shown = shadowOf(controller.get().video);
        assertEquals(video, shown.getVideoURIString());
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());
        // A lifecycle pause must reach the VideoView, and a resume then restarts it from the
        // paused state.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shown.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());
    }
}
