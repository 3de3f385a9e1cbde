/*
 * Covers the send button of InquiryDetailActivity when the form has been saved as a newer version
 * by another screen after this one loaded it. openAndSaveElsewhere sets this up with two detail
 * screens built from one intent, and the second saves through InquiryEditActivity. Send then posts
 * inquirySendConflictCheck with the stale version and gets a two-button dialog. The two tests take
 * each button. dialogOffers is also used by InquiryEditActivityTest for its save-conflict dialog.
 */
package com.zenmerix.mvp.activity.inquiry;

import static com.zenmerix.mvp.activity.inquiry.InquiryActivityTest.openForms;
import static com.zenmerix.mvp.activity.inquiry.InquiryActivityTest.waitFor;
import static com.zenmerix.mvp.activity.inquiry.InquiryEditActivityTest.childWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sending a form whose version was saved meanwhile elsewhere: the doctor sends the form shown
 * directly, or updates to the saved version and sends that.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryDetailActivityTest extends StandInTest {

    @Test
    public void sendsTheShownFormDirectlyAfterAVersionConflict() {
        // The form stays at version 1 on this screen while the second screen saves it, and the
        // check asserted below posts that 1.
        InquiryDetailActivity detail = openAndSaveElsewhere("13800000131", "儿童问诊单", "儿童问诊单（他处修改）");

        // The version check finds the other version; the doctor sends the form shown.
        detail.tvSend.performClick();
        Host.idle();
        // The wait matches the button label and not just any dialog, since the latest dialog may
        // still be an earlier one.
        waitFor(() -> dialogOffers("直接发送"));
        Map<String, String> check = Host.server().lastPosted("v2p7/doctor/inquiry/inquirySendConflictCheck");
        assertEquals("Q102", check.get("inquiryId"));
        assertEquals("1", check.get("inquiryVersion"));
        Dialog conflict = ShadowDialog.getLatestDialog();
        assertEquals("更新内容", ((TextView) conflict.findViewById(R.id.btn_ok)).getText().toString());
        TextView sendDirect = conflict.findViewById(R.id.btn_cancel);
        assertEquals("直接发送", sendDirect.getText().toString());
        // "直接发送" first saves the shown content again with checkConflict "false", overriding the
        // other version, and then opens the patient picker.
        sendDirect.performClick();
        Host.idle();
        // Waiting for the started activity also covers the save that comes before it.
        waitFor(() -> Host.nextStartedActivity() != null);
        Map<String, String> saved = Host.server().lastPosted("v2p7/doctor/inquiry/inquirySave");
        assertEquals("Q102", saved.get("inquiryId"));
        assertEquals("false", saved.get("checkConflict"));
        // The saved title is the one this screen showed, not otherTitle, so the version saved
        // elsewhere is overwritten.
        assertEquals("儿童问诊单", JsonParser.parseString(saved.get("content")).getAsJsonObject().get("title").getAsString());
        Intent pick = Host.nextStartedActivity();
        assertEquals(SendInquiryActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("Q102", pick.getStringExtra("intentInquiryId"));
    }

    @Test
    public void updatesToTheSavedVersionAndSendsThatAfterAVersionConflict() {
        InquiryDetailActivity detail = openAndSaveElsewhere("13800000132", "失眠问诊单", "失眠问诊单（他处修改）");
        detail.tvSend.performClick();
        Host.idle();
        waitFor(() -> dialogOffers("直接发送"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // 更新内容
        Host.idle();
        // "更新内容" replaces the shown content with the saved version and starts nothing; sending
        // happens only on the next tap.
        assertEquals("失眠问诊单（他处修改）", detail.tvInquiryTitle.getText().toString());
        assertEquals(null, Host.nextStartedActivity());

        // The version shown is now the saved one: the check passes and the patients open.
        detail.tvSend.performClick();
        Host.idle();
        waitFor(() -> Host.nextStartedActivity() != null);
        // After the one save elsewhere, the form's version went from 1 to 2; posting 2 passes the
        // check, so no dialog appears and the picker opens.
        assertEquals("2", Host.server().lastPosted("v2p7/doctor/inquiry/inquirySendConflictCheck").get("inquiryVersion"));
        assertEquals(SendInquiryActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    /** Whether the latest dialog is a two-button one with a button labelled label. */
    static boolean dialogOffers(String label) {
        Dialog latest = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.btn_ok, R.id.btn_cancel}) {
            // A null dialog yields false instead of throwing, so this can be polled inside waitFor
            // before any dialog exists.
            View button = latest == null ? null : latest.findViewById(id);
            // The instanceof test also rejects a missing view, since findViewById returns null for
            // an id the dialog lacks.
            if (button instanceof TextView && label.equals(((TextView) button).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the form titled title from the forms list, then saves it from another screen under
     * otherTitle (a new version) while the first one stays open.
     */
    private static InquiryDetailActivity openAndSaveElsewhere(String phone, String title, String otherTitle) {
        InquiryActivity forms = openForms(phone).get();
        Host.shownTexts(forms);
        // Clearing here makes sure the intent read after the row click is the detail screen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        childWithText(forms.listInquiry, title).performClick(); // the row posts to the screen's handler
        // The row click is posted to a handler, so the started activity can be read only after
        // this idle.
        Host.idle();
        Intent viewIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class, viewIntent).setup().get();
        waitFor(() -> detail.fatherBean != null);
        assertTrue(Host.shownTexts(detail).contains(title));

        // A second instance built from the same intent loads the same version, and its toolbar
        // button opens the editor for the save elsewhere.
        InquiryDetailActivity otherDetail = Robolectric.buildActivity(InquiryDetailActivity.class, viewIntent).setup().get();
        waitFor(() -> otherDetail.fatherBean != null);
        otherDetail.toolbar.tvRight.performClick();
        Host.idle();
        InquiryEditActivity other = Robolectric.buildActivity(InquiryEditActivity.class,
                shadowOf(otherDetail).getNextStartedActivityForResult().intent).setup().get();
        other.titleEdit.setText(otherTitle);
        other.toolbar.tvRight.performClick();
        Host.idle();
        waitFor(other::isFinishing);
        // The editor started by the other screen is cleared, so the tests' next-started checks see
        // only what the send button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return detail;
    }
}
