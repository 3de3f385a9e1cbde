/*
 * Tests the page that shows a photo prescription waiting for the doctor's confirmation, which is
 * opened through XLRouter.goToUngenerated from the home screen. One test rewrites the seeded
 * detail so the prescription is concentrated, checks that its marked words show coloured, and
 * restores the seed afterwards. The other test enlarges a photo, swipes it and closes it with
 * back, then sends the prescription and follows the handover to the patient's chat. Both tests
 * clear the application's started activities before routing, so the next started activity read is
 * the page itself.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.XLRouter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A photo prescription the pharmacist has priced (status ToConfirm) opens as a preview (the page a
 * generated photo prescription hands over to); the doctor signs and sends it, and the patient's
 * chat opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DPreviewFragmentTest extends StandInTest {

    /**
     * The seeded detail is changed before the page opens, so the page loads the concentrated
     * variant from the server.
     */
    @Test
    public void concentratedPrescriptionShowsItsMarkedWordsColoured() {
        String path = "v2p7/doctor/presc/unfinishedPhotoPrescDetail";
        JsonObject detail = Host.seeded(path);
        JsonObject presc = detail.getAsJsonArray("prescInfos").get(0).getAsJsonObject();
        // Only the first entry of prescInfos is changed.
        presc.addProperty("prescType", "concentratedPresc");
        presc.addProperty("makeMethod", 2);
        presc.addProperty("gramNum", "6");
        presc.addProperty("courseNum", "10");
        Host.server().putData(path, detail.toString());
        // The finally block puts the original seed back, so the class's other test reads the
        // unchanged detail even if an assertion here fails.
        try {
            DoctorEntryActivity home = Host.logInToHome("13800000908");
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            XLRouter.goToUngenerated("PP6001", "P20001", null, "T30001", home);
            UngeneratedActivity page = Robolectric.buildActivity(UngeneratedActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            Host.settle(5000);
            // 【制法】#蜜丸# and 【用量】每日  #1#  次… show the words coloured, without the marks.
            List<String> texts = Host.shownTexts(page);
            // The usage line is built from the fields set above: gramNum "6" gives 每次  6  克 and
            // courseNum "10" gives 约用  10  天, with the marks removed from the text shown.
            assertTrue(texts.toString(), texts.contains("蜜丸") && texts.contains("每日  1  次，每次  6  克，\n约用  10  天"));
            TextView made = (TextView) Host.withText(page.getWindow().getDecorView(), "蜜丸");
            // The span range 0 to 2 covers the whole of 蜜丸, and exactly one colour span is
            // expected over it.
            assertEquals(1, ((Spanned) made.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        } finally {
            Host.server().putData(path, Host.seeded(path).toString());
        }
    }

    @Test
    public void pricedPhotoPrescriptionIsSignedAndSent() {
        DoctorEntryActivity home = Host.logInToHome("13800000908");
        // As TakePhotoFragment hands over after generating.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        XLRouter.goToUngenerated("PP6001", "P20001", null, "T30001", home);
        Intent open = shadowOf(home).getNextStartedActivity();
        UngeneratedActivity page = Robolectric.buildActivity(UngeneratedActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(page);
        assertTrue(texts.toString(), texts.contains("处方待确认") && texts.contains("药师已按处方照片划价"));
        // The second photo, tapped, shows large over the page; the dots follow a swipe; back closes it.
        View big = page.findViewById(R.id.layout_big_picture);
        ViewPager pager = page.findViewById(R.id.viewPager_picture);
        RadioGroup dots = page.findViewById(R.id.radioGroup_picture);
        ((GridView) page.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // The returned texts are unused; the call comes before the overlay's and pager's heights
        // are read.
        Host.shownTexts(page);
        // The enlarged picture must be shown and exactly as tall as its parent, so it covers the
        // page. Its height goes into the message.
        assertTrue(big.getHeight() + " px", big.isShown() && big.getHeight() == ((View) big.getParent()).getHeight());
        // The pager opens at the tapped position and the matching dot is checked.
        assertTrue(pager.getHeight() > 0 && pager.getCurrentItem() == 1 && ((RadioButton) dots.getChildAt(1)).isChecked());
        pager.setCurrentItem(0);
        // Changing the page by code alone must move the checked dot.
        assertTrue(((RadioButton) dots.getChildAt(0)).isChecked());
        // Back first closes the overlay: the view goes GONE and the page is not finishing, so a
        // second back would be needed to leave.
        page.onBackPressed();
        assertTrue(big.getVisibility() == View.GONE && !page.isFinishing());
        TextView send = page.findViewById(R.id.tv_next_step);
        assertEquals("签名确认并发送给患者", send.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        send.performClick();
        // Sending finishes the page, so the server's post is read only after that.
        assertTrue(Host.idleUntil(page::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted("v2p7/doctor/presc/prescribeSend");
        assertEquals("PP6001", sent.get("photoPrescId"));
        assertEquals("P20001", sent.get("patientId"));
        assertEquals("1765850000", sent.get("lastSubmitTime"));
        // The chat is started asynchronously after the send, so the test waits up to 10000 for any
        // started activity before reading it from the application.
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
    }
}
