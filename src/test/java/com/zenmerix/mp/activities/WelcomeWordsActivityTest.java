/*
 * Exercises the welcome-words screen, which each test reaches through openFromHome: it logs in,
 * taps the home row, and builds the screen from the intent that tap started. The tests cover the
 * texts loaded from the server, the auto-welcome switch posting consultOn and changing its label,
 * the edit button opening AddReplyActivity with the text welcome's id, deleting a voice welcome
 * through its confirmation dialog, and recording a voice welcome over three seconds long that is
 * previewed, uploaded, saved with its duration, listed and played. The deletion test replaces the
 * server's settings data before opening the screen and puts the seeded form back afterwards.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.AudioUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Home's welcome words: the settings from the server, turning auto-welcome off, editing the text, the voice welcome. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeWordsActivityTest extends StandInTest {
    /**
     * Login number for the first test only; the other tests pass their own numbers to
     * openFromHome.
     */
    private static final String PHONE = "13800000907";

    @Test
    public void autoWelcomeIsTurnedOffAndTextOpensTheEditor() {
        WelcomeWordsActivity welcome = openFromHome(PHONE);
        List<String> texts = Host.visibleTexts(welcome.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("患者发起咨询时自动发送欢迎语"));
        assertTrue(texts.toString(), texts.contains("您好，我是您的医生，请描述您的症状。"));
        TextView onOff = welcome.findViewById(R.id.tv_switch);
        assertEquals("已开启", onOff.getText().toString());

        onOff.performClick();
        Host.settle(5000);
        // The post is checked before the label, so a label that flips without sending consultOn
        // "0" still fails the test.
        assertEquals("0", Host.server().lastPosted("v2/doctor/welcome/welcomeConsultOn").get("consultOn"));
        assertEquals("未开启", onOff.getText().toString());

        welcome.findViewById(R.id.tv_modify_word).performClick();
        Intent edit = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AddReplyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("欢迎语", edit.getStringExtra("type"));
        // W1 is the text welcome's infoId, the same id the server data in the deletion test gives
        // its text entry.
        assertEquals("W1", edit.getStringExtra("infoId"));
    }

    /** A voice welcome on the server is deleted after confirming. */
    @Test
    public void voiceWelcomeIsDeletedAfterConfirming() {
        // The settings now include an audio welcome V1 so there is a voice entry to delete; this
        // has to happen before openFromHome, because the screen reads the settings as it opens.
        Host.server().putData("v2/doctor/welcome/welcomeSettingShow", "{\"consultOn\": true, \"consultStr\": \"患者发起咨询时自动发送欢迎语\","
                + " \"welcomeList\": [], \"textWelcome\": [{\"infoId\": \"W1\", \"content\": \"您好，我是您的医生，请描述您的症状。\", \"date\": \"2026-12-01\"}], \"audioWelcome\": [{\"infoId\": \"V1\", \"content\": \"您好，请描述您的症状。\","
                + " \"duration\": 6, \"url\": \"http://127.0.0.1/files/welcome.mp3\"}]}");
        WelcomeWordsActivity welcome = openFromHome("13800000933");
        assertTrue(Host.shownTexts(welcome).toString(), Host.shownTexts(welcome).contains("您好，请描述您的症状。"));

        welcome.findViewById(R.id.img_del_audio).performClick();
        // The confirmation lives in its own dialog window, so its texts are read from the latest
        // dialog's decor view rather than from the activity.
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.visibleTexts(dialog).contains("是否删除语音欢迎语？"));
        android.view.View sure = Host.withText(dialog, "确定");
        // withText can return null when no 确定 button is shown; the null check folds that case into
        // the assertion, whose message lists the dialog's texts.
        assertTrue(Host.visibleTexts(dialog).toString(), sure != null && sure.performClick());
        Host.settle(5000);
        java.util.Map<String, String> deleted = Host.server().lastPosted("v2/doctor/welcome/modifyData");
        assertEquals("V1", deleted.get("infoId"));
        assertEquals("audio", deleted.get("type"));
        // A deletion is sent as a modifyData post naming the entry V1, its type audio, and del set
        // to 1.
        assertEquals("1", deleted.get("del"));
        Host.server().putData("v2/doctor/welcome/welcomeSettingShow", "{\"consultOn\": true, \"consultStr\": \"患者发起咨询时自动发送欢迎语\","
                + " \"welcomeList\": [], \"textWelcome\": [{\"infoId\": \"W1\", \"content\": \"您好，我是您的医生，请描述您的症状。\","
                + " \"date\": \"2026-12-01\"}], \"audioWelcome\": []}"); // as seeded, for the next test
    }

    /** Holding the microphone over three seconds records a voice welcome, previewed, uploaded and saved with its length, then played. */
    @Test
    public void voiceWelcomeIsRecordedAndSaved() throws Exception {
        WelcomeWordsActivity welcome = openFromHome("13800007506");

        // tv_record opens the recording dialog, whose cv_play view is the microphone that records
        // while it is held.
        welcome.findViewById(R.id.tv_record).performClick();
        android.app.Dialog recorder = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View microphone = recorder.findViewById(R.id.cv_play);
        Host.speakIntoMicrophone();
        microphone.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The press lasts 3300 ms of real time, over the three seconds the recording needs, and
        // the up event's timestamp of 3300 matches that span.
        Thread.sleep(3300);
        microphone.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 3300, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        Host.idle();
        // The 识别完成 text in a dialog shows that the recording was processed before the preview
        // step.
        assertTrue(Host.dialogTexts().toString(), Host.dialogTexts().contains("识别完成"));
        // Preview: the recording plays (Robolectric's player needs the length a real one reads from the file).
        AudioUtil recorded = (AudioUtil) microphone.getTag();
        // The recorder object is taken from the microphone view's tag; its local iat.wav path gets
        // a 4000 ms length so the shadow player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getLocalPath("iat.wav")), new ShadowMediaPlayer.MediaInfo(4000, 0));
        microphone.performClick();
        assertTrue(recorded.getPlayer().isPlaying());
        recorder.findViewById(R.id.tv_save_record).performClick();
        Host.settle(5000);
        // The checks below read the last modifyData post, the one sent by saving.
        java.util.Map<String, String> saved = Host.server().lastPosted("v2/doctor/welcome/modifyData");
        assertEquals("audio", saved.get("type"));
        // The recorded length depends on real timing, so only a lower bound is checked; an integer
        // above 3 means at least 4.
        assertTrue(saved.get("duration"), Integer.parseInt(saved.get("duration")) > 3);
        // The uploaded file's address has to point at the local test server, whatever port it was
        // given.
        assertTrue(saved.get("url"), saved.get("url").startsWith("http://127.0.0.1:"));
        // The saved length is listed followed by a space and ”, for example "4 ”" for a duration
        // of 4.
        assertTrue(Host.shownTexts(welcome).toString(), Host.shownTexts(welcome).contains(saved.get("duration") + " ”"));
        // The saved welcome plays from its address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(welcome, Uri.parse(saved.get("url"))), new ShadowMediaPlayer.MediaInfo(4000, 0));
        welcome.findViewById(R.id.view_audio).performClick();
        // Playback is detected through the frame animation running on imgAudioView, not through
        // the player itself.
        assertTrue(((AnimationDrawable) welcome.imgAudioView.getDrawable()).isRunning());
    }

    /** Home's 欢迎语 row opens the welcome screen. */
    private static WelcomeWordsActivity openFromHome(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        // Activities started by the login are cleared so the intent read after the tap is the
        // welcome screen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_welcome_words).performClick();
        // The queue is read only after idling, so a start posted to the main looper by the click
        // is included.
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeWordsActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeWordsActivity welcome = Robolectric.buildActivity(WelcomeWordsActivity.class, intent).setup().get();
        // The screen's settings request gets time to finish before any test reads its texts.
        Host.settle(5000);
        return welcome;
    }
}
