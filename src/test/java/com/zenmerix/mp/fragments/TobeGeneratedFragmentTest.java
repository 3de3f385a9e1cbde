/*
 * Follows a photo prescription still waiting for pharmacist pricing from the undone list into
 * UngeneratedActivity, and checks the TobeGeneratedFragment it hosts. It looks at the status texts
 * from the detail response, a photo enlarged and closed with back, and the contact span that opens
 * a dial dialog. Both the waiting list and the detail are set after login and before the list
 * opens, so each load sees them. UndoneListActivityTest.openFirstRow supplies the intent from the
 * first row.
 */
package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.UndoneListActivityTest;
import com.zenmerix.mp.activities.UngeneratedActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 待确诊 → a photo prescription the pharmacist is still pricing: its status, photos (enlarged and
 * closed with back) and the pharmacist's contact line, which dials.
 */
@RunWith(RobolectricTestRunner.class)
public class TobeGeneratedFragmentTest extends StandInTest {

    @Test
    public void photoPrescriptionAwaitingPharmacistShowsPhotosAndDialsThePharmacist() {
        Host.logInToHome("13800007502");
        Host.server().putData("v2/doctor/presc/waitingPhotoPrescList",
                "[{\"prescId\":\"PP5002\",\"patientId\":\"P20001\",\"topicId\":\"T30001\",\"patientName\":\"张三\","
                + "\"createTime\":\"2026-12-16 09:00\",\"prescType\":\"photo\"}]");
        Host.server().putData("v2p7/doctor/presc/unfinishedPhotoPrescDetail",
                "{\"prescStatus\":\"ToPresc\",\"supplement\":\"\",\"toastInfo\":{\"msgTip\":\"药师正在按照片划价\","
                + "\"msgStatus\":\"药师划价中\",\"contactType\":\"apothecary\",\"phone\":\"4000000001\"},"
                + "\"photoPrescModel\":[{\"prescType\":\"herbPresc\",\"prescLabel\":\"饮片\","
                + "\"pharmacyInfos\":[{\"pid\":\"0\",\"pharmacyName\":\"示例中药房\"}],"
                + "\"photos\":[\"http://127.0.0.1/files/presc-photo-1.jpg\"]}]}");
        // The row hands its prescId on as "photoPrescId", the id the detail page loads by.
        Intent step = UndoneListActivityTest.openFirstRow();
        assertEquals("PP5002", step.getStringExtra("photoPrescId"));

        // The page is built from the row's intent, and idling lets the detail response be applied.
        UngeneratedActivity page = Robolectric.buildActivity(UngeneratedActivity.class, step).setup().get();
        Host.idle();
        TobeGeneratedFragment pricing = (TobeGeneratedFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.frameLayout_ungenerated);
        List<String> texts = Host.shownTexts(page);
        assertTrue(texts.toString(), texts.contains("处方待划价") && texts.contains("药师划价中")
                && texts.contains("药师正在按照片划价") && texts.contains("示例中药房"));

        // A photo opens enlarged; back closes it and leaves the page open.
        ListView list = pricing.listViewGenerated;
        // getView builds row 1 fresh with a null convertView, and a click on its uploaded image is
        // what enlarges the photo.
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_uploaded).performClick();
        assertEquals(View.VISIBLE, pricing.photoView.getVisibility());
        // With the photo shown, back must close it first: the photo hides and the page does not
        // finish.
        page.onBackPressed();
        assertEquals(View.GONE, pricing.photoView.getVisibility());
        assertFalse(page.isFinishing());

        // 联系药师 asks to dial the pharmacist's number.
        TextView contact = pricing.contactView;
        assertTrue(contact.getText().toString().endsWith("联系药师"));
        Spanned line = (Spanned) contact.getText();
        // The text is a Spanned, and calling its first ClickableSpan plays a tap on the linked
        // words. The call throws if the text has no span.
        line.getSpans(0, line.length(), ClickableSpan.class)[0].onClick(contact);
        Host.idle();
        assertTrue(Host.dialogTexts().toString(), Host.dialogTexts().toString().contains("4000000001"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Host.clickInDialog("拨打");
        Intent dial = Host.nextStartedActivity();
        // The number comes from the "phone" field of toastInfo in the detail response.
        assertEquals("tel:4000000001", dial.getDataString());
    }
}
