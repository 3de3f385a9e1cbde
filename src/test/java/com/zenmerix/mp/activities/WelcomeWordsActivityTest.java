package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's welcome words: the settings from the server, turning auto-welcome off, editing the text. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeWordsActivityTest extends StandInTest {
    private static final String PHONE = "13800000907";

    @Test
    public void autoWelcomeIsTurnedOffAndTextOpensTheEditor() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_welcome_words).performClick();
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeWordsActivity.class.getName(), intent.getComponent().getClassName());

        WelcomeWordsActivity welcome = Robolectric.buildActivity(WelcomeWordsActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(welcome.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("患者发起咨询时自动发送欢迎语"));
        assertTrue(texts.toString(), texts.contains("您好，我是您的医生，请描述您的症状。"));
        TextView onOff = welcome.findViewById(R.id.tv_switch);
        assertEquals("已开启", onOff.getText().toString());

        onOff.performClick();
        Host.settle(5000);
        assertEquals("0", Host.server().lastPosted("v2/doctor/welcome/welcomeConsultOn").get("consultOn"));
        assertEquals("未开启", onOff.getText().toString());

        welcome.findViewById(R.id.tv_modify_word).performClick();
        Intent edit = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AddReplyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("欢迎语", edit.getStringExtra("type"));
        assertEquals("W1", edit.getStringExtra("infoId"));
    }

    /** A voice welcome on the server is deleted after confirming (recording itself needs the speech SDK's engine). */
    @Test
    public void voiceWelcomeIsDeletedAfterConfirming() {
        Host.server().putData("v2/doctor/welcome/welcomeSettingShow", "{\"consultOn\": true, \"consultStr\": \"患者发起咨询时自动发送欢迎语\","
                + " \"welcomeList\": [], \"textWelcome\": [{\"infoId\": \"W1\", \"content\": \"您好，我是您的医生，请描述您的症状。\", \"date\": \"2026-12-01\"}], \"audioWelcome\": [{\"infoId\": \"V1\", \"content\": \"您好，请描述您的症状。\","
                + " \"duration\": 6, \"url\": \"http://127.0.0.1/files/welcome.mp3\"}]}");
        DoctorEntryActivity home = Host.logInToHome("13800000933");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_welcome_words).performClick();
        Host.idle();
        WelcomeWordsActivity welcome = Robolectric.buildActivity(WelcomeWordsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        assertTrue(Host.shownTexts(welcome).toString(), Host.shownTexts(welcome).contains("您好，请描述您的症状。"));

        welcome.findViewById(R.id.img_del_audio).performClick();
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.visibleTexts(dialog).contains("是否删除语音欢迎语？"));
        android.view.View sure = Host.withText(dialog, "确定");
        assertTrue(Host.visibleTexts(dialog).toString(), sure != null && sure.performClick());
        Host.settle(5000);
        java.util.Map<String, String> deleted = Host.server().lastPosted("v2/doctor/welcome/modifyData");
        assertEquals("V1", deleted.get("infoId"));
        assertEquals("audio", deleted.get("type"));
        assertEquals("1", deleted.get("del"));
        Host.server().putData("v2/doctor/welcome/welcomeSettingShow", "{\"consultOn\": true, \"consultStr\": \"患者发起咨询时自动发送欢迎语\","
                + " \"welcomeList\": [], \"textWelcome\": [{\"infoId\": \"W1\", \"content\": \"您好，我是您的医生，请描述您的症状。\","
                + " \"date\": \"2026-12-01\"}], \"audioWelcome\": []}"); // as seeded, for the next test
    }
}
