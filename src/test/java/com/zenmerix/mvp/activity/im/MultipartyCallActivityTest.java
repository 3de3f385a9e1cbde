package com.zenmerix.mvp.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmerix.host.Host;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mvp.single.ConferenceIdSingle;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 三方通话: from a consultation with a community doctor, the doctor's link opens the call page, which places the call. */
@RunWith(RobolectricTestRunner.class)
public class MultipartyCallActivityTest {
    private static final String TOPICS = "v2/doctor/chat/getTopicList";

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() throws Exception {
        // The topic list as seeded again, for the tests after this one.
        Host.server().putData(TOPICS, Host.seeded(TOPICS).toString());
        Host.stopApp();
    }

    @Test
    public void communityDoctorLinkOpensTheCallWhichIsPlaced() throws Exception {
        // 李四's consultation is one with a community doctor.
        JsonObject topics = Host.seeded(TOPICS);
        JsonObject first = topics.getAsJsonArray("topics").get(1).getAsJsonObject();
        first.addProperty("consultationTopic", 1);
        first.add("anotherDoctorInfo", JsonParser.parseString(
                "{\"doctorId\": \"D30077\", \"doctorName\": \"社区钱医生\", \"doctorHeadPic\": \"\"}"));
        Host.server().putData(TOPICS, topics.toString());

        DoctorEntryActivity home = Host.logInToHome("13800000161");
        DoctorConsultIMActivity chat = Host.openChat(home, "T30002");

        // The header names the community doctor as a link; a tap on it opens the call page.
        TextView doctor = chat.findViewById(R.id.tv_consult_doctor);
        assertEquals(View.VISIBLE, doctor.getVisibility());
        assertEquals("会诊医生：社区钱医生", doctor.getText().toString());
        Spanned text = (Spanned) doctor.getText();
        ClickableSpan[] links = text.getSpans(text.toString().indexOf("社区"), text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        links[0].onClick(doctor);
        Intent open = Host.nextStartedActivity();
        assertEquals(MultipartyCallActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("D30077", open.getStringExtra("doctorId"));
        assertEquals("P20002", open.getStringExtra("patientId"));
        assertEquals("T30002", open.getStringExtra("topicId"));

        // The page shows the three parties of this consultation from the server and offers to call.
        MultipartyCallActivity call = Robolectric.buildActivity(MultipartyCallActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(call);
        assertTrue(texts.toString(), texts.contains("三方通话将先呼叫您\n接通后再呼叫社区医生和患者"));
        assertTrue(texts.contains("王明"));
        assertTrue(texts.contains("社区钱医生"));
        assertTrue(texts.contains("李四"));
        assertTrue(texts.contains("点击拨打，系统将依次呼叫三方"));

        // Calling hands the call to the server, whose conference is kept for this consultation.
        FrameLayout footer = call.findViewById(R.id.layout_footer);
        footer.findViewById(R.id.tv_call).performClick();
        Host.settle(5000);
        // The conference the stand-in placed for this consultation.
        String conference = ConferenceIdSingle.getInstance().getId("T30002");
        assertTrue(conference, conference.matches("CF\\d+"));
        texts = Host.shownTexts(call);
        assertTrue(texts.toString(), texts.contains("正在为您接通，请注意接听来电"));
        assertTrue(texts.contains("取消拨打"));

        // Opened again, the page asks the server how the call stands: still calling, it offers to cancel.
        MultipartyCallActivity again = Robolectric.buildActivity(MultipartyCallActivity.class, open).setup().get();
        Host.settle(5000);
        texts = Host.shownTexts(again);
        assertTrue(texts.toString(), texts.contains("正在为您接通，请注意接听来电") && texts.contains("取消拨打"));
    }

}
