/*
 * Checks the profile screen from end to end. Tapping the home page's head image opens
 * EditProfileActivity, whose texts are compared with the seeded profile. The test then follows the
 * introduction editor AddReplyActivity, the preview page and the skills page, the last two in
 * BaseWebViewActivity. Saving in the introduction editor or calling saveSkills on the skills
 * page's JavaScript interface must make the profile, still open, show the new value.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.javascript.JSInvoker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile screen, opened from the home page's head, shows the stand-in's profile and opens its entries; the skills
 * page that saves closes and the profile shows the saved skills.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest extends StandInTest {

    @Test
    public void showsTheProfileAndOpensItsEntries() {
        DoctorEntryActivity home = Host.logInToHome("13800000070");
        // Clears the activities queued while logging in, so the next one read is the one opened by
        // the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.img_hos_head).performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), open.getComponent().getClassName());

        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(profile.getWindow().getDecorView());
        // Title and gender are shown on one line, joined by two spaces.
        for (String shown : new String[]{"王明", "主治医师  男", "擅长科室：中医内科", "失眠", "脾胃病",
                "示例中医诊所", "擅长中医内科常见病调理。"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }

        profile.findViewById(R.id.tv_editIntroduction).performClick();
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddReplyActivity.class.getName(), intro.getComponent().getClassName());
        // The introduction editor gets the type 我的简介 and the current introduction as its content.
        assertEquals("我的简介", intro.getStringExtra("type"));
        assertEquals("擅长中医内科常见病调理。", intro.getStringExtra("content"));
        // The introduction typed is saved and read back by the profile.
        AddReplyActivity reply = Robolectric.buildActivity(AddReplyActivity.class, intro).setup().get();
        ((EditText) reply.findViewById(R.id.edit_content)).setText("专攻失眠与脾胃调理。");
        // tv_right saves the introduction and closes the editor.
        reply.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.idleUntil(reply::isFinishing, 10000));
        // The profile, still open, reloads and shows the new introduction.
        assertTrue(Host.idleUntil(() -> Host.visibleTexts(profile.getWindow().getDecorView()).contains("专攻失眠与脾胃调理。"), 10000));

        profile.findViewById(R.id.tv_preview).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview link names the doctor by uid, the phone used to log in.
        assertTrue(preview.getStringExtra("open_url"), preview.getStringExtra("open_url").contains("uid=13800000070"));

        profile.findViewById(R.id.tv_edit_skills).performClick();
        Intent skills = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), skills.getComponent().getClassName());
        // The skills entry opens the authentication sort page in the web view.
        assertTrue(skills.getStringExtra("open_url").contains("v2.1-authentication-sort-app.html"));

        // The page saves the skills: it closes, and the profile reads them again.
        JsonObject organ = Host.seeded("v2/doctor/myOrgan");
        // The served profile gains the skill 针灸 before saving, so the profile's next load returns
        // it.
        organ.getAsJsonObject("doctorInfo").getAsJsonArray("skill").add("针灸");
        Host.server().putData("v2/doctor/myOrgan", organ.toString());
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, skills).setup().get();
        ((JSInvoker) shadowOf(page.mWebView).getJavascriptInterface("JSInvoker")).saveSkills();
        Host.idle();
        // Saving the skills closes the web page, and the profile then shows 针灸.
        assertTrue(page.isFinishing());
        assertTrue(Host.idleUntil(() -> Host.visibleTexts(profile.getWindow().getDecorView()).contains("针灸"), 10000));
    }
}
