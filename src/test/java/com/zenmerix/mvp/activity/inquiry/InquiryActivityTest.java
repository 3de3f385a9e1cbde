/*
 * Drives the inquiry-forms screen under Robolectric, with each test logging in under its own phone
 * number and checking both what the screen shows and what it posted to Host.server(). openForms
 * reaches InquiryActivity the way a doctor does: it taps the home tile and builds the activity
 * from the captured intent. It returns the controller so callers can later pause and resume the
 * list. The app's requests answer on other threads, so each tap is followed by Host.idle, and
 * every result is awaited through idleUntil with a 10-second limit. InquiryDetailActivityTest and
 * InquiryEditActivityTest import openForms and waitFor statically.
 */
package com.zenmerix.mvp.activity.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The inquiry-form settings, opened from the home screen's inquiry tile: the forms with their
 * default badges, the inquiry switch, deleting a form and creating one from the template library.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryActivityTest extends StandInTest {

    @Test
    public void showsTheFormsWithDefaultBadgesAndSwitchesInquiryOn() {
        // openForms has already waited for the adapter to hold at least one row, so the list can
        // be read at once.
        InquiryActivity forms = openForms("13800000111").get();
        List<String> texts = Host.shownTexts(forms);
        // Badge lines carry every group a form is the default for, so "成男 成女·默认" marks one form as
        // the default of two groups.
        for (String shown : new String[] {"通用问诊单", "成男 成女·默认", "初诊患者通用", "儿童问诊单", "儿童·默认"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }
        // The switch starts unselected, so the single click below is expected to turn it on.
        assertFalse(forms.tvInquirySwitch.isSelected());

        forms.tvInquirySwitch.performClick();
        Host.idle();
        // The selected state flips only after the switchConfig request answers, so a plain assert
        // right after idle could fail; the on state is posted as target "1".
        assertTrue(Host.idleUntil(() -> forms.tvInquirySwitch.isSelected(), 10000));
        Map<String, String> posted = Host.server().lastPosted("v2/doctor/switchConfig");
        assertEquals("inquiry", posted.get("type"));
        assertEquals("1", posted.get("target"));
        assertTrue(Host.toastTexts().contains("修改成功"));

        // Opened again, the screen reads the switch back from the stand-in.
        InquiryActivity again = Robolectric.buildActivity(InquiryActivity.class, forms.getIntent()).setup().get();
        // A non-null adapter marks the load as done, and the switch is checked only after that.
        waitFor(() -> again.adapter != null);
        assertTrue(again.tvInquirySwitch.isSelected());
    }

    @Test
    public void deletesAFormThatIsNoDefault() {
        InquiryActivity forms = openForms("13800000112").get();
        Host.shownTexts(forms);
        // The default form refuses; the other one is deleted.
        pickFromRowMenu(forms.listInquiry, 0, "删除");
        waitFor(() -> Host.toastTexts().contains("默认问诊单不能删除"));
        assertNull(Host.server().lastPosted("v2p7/doctor/inquiry/inquiryDel"));

        // The texts are collected again so that row 2 is laid out; it is expected to be 失眠问诊单,
        // whose id Q103 the delete request must carry.
        assertTrue(Host.shownTexts(forms).contains("失眠问诊单"));
        pickFromRowMenu(forms.listInquiry, 2, "删除");
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("删除成功"), 10000));
        assertEquals("Q103", Host.server().lastPosted("v2p7/doctor/inquiry/inquiryDel").get("inquiryId"));
        // The row leaves the live list without a reload, and the fresh instance below shows that
        // the server dropped it too.
        assertFalse(Host.shownTexts(forms).contains("失眠问诊单"));

        InquiryActivity again = Robolectric.buildActivity(InquiryActivity.class, forms.getIntent()).setup().get();
        waitFor(() -> again.adapter != null);
        List<String> texts = Host.shownTexts(again);
        assertTrue(texts.contains("通用问诊单"));
        assertFalse(texts.contains("失眠问诊单"));
    }

    @Test
    public void createsAFormFromTheTemplateLibrary() {
        ActivityController<InquiryActivity> formsCtl = openForms("13800000113");
        InquiryActivity forms = formsCtl.get();
        forms.findViewById(R.id.tv_modify_inquiry).performClick();
        Host.idle();
        // Both conditions are needed: the sheet loads asynchronously, and until then
        // getLatestDialog may be null or an earlier dialog without the recycler.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_inquiry) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A RecyclerView creates its child rows only during layout, so without this getChildAt(0)
        // below would return null.
        Host.layOut(sheet.getWindow().getDecorView());
        assertEquals("确定使用此问诊单吗？", ((TextView) sheet.findViewById(R.id.tv_dialog_title)).getText().toString());
        RecyclerView templates = sheet.findViewById(R.id.recycler_inquiry);
        assertEquals(1, templates.getAdapter().getItemCount());
        View tick = templates.getChildAt(0).findViewById(R.id.view_selected);
        assertNotNull("the form's row shows a tick", tick.getBackground());
        // The drawable state is recorded before the click, so the comparison below proves the
        // drawn background changed and not just the selected flag.
        Drawable.ConstantState unticked = tick.getBackground().getCurrent().getConstantState();
        templates.getChildAt(0).performClick();
        Host.idle();
        // The picked form shows its tick.
        Host.layOut(sheet.getWindow().getDecorView());
        View ticked = templates.getChildAt(0).findViewById(R.id.view_selected);
        assertTrue(ticked.isSelected() && ticked.getWidth() > 0);
        assertNotSame(unticked, ticked.getBackground().getCurrent().getConstantState());
        sheet.findViewById(R.id.tv_next).performClick();
        Host.idle();
        // The editor is started for a result from the forms screen, so that result can be handed
        // back to it at the end.
        ShadowActivity.IntentForResult editIntent = shadowOf(forms).getNextStartedActivityForResult();
        assertEquals(InquiryEditActivity.class.getName(), editIntent.intent.getComponent().getClassName());
        // The template id R201 and the action "repository" make the editor load from the library
        // instead of from the doctor's own forms; the save below posts both values back.
        assertEquals("R201", editIntent.intent.getStringExtra("intentInquiryId"));
        assertEquals("repository", editIntent.intent.getStringExtra("intentAction"));

        // The editor shows the template; saved, it becomes a form of mine.
        InquiryEditActivity edit = Robolectric.buildActivity(InquiryEditActivity.class, editIntent.intent).setup().get();
        // A non-null inquiryFatherBean marks the template as loaded into the editor.
        waitFor(() -> edit.inquiryFatherBean != null);
        List<String> texts = Host.shownTexts(edit);
        assertEquals("脾胃问诊单模板", edit.titleEdit.getText().toString());
        assertTrue(texts + "", texts.contains("饭后是否胀满"));
        assertTrue(texts + "", texts.contains("大便情况"));
        edit.titleEdit.setText("脾胃问诊单");
        edit.toolbar.tvRight.performClick();
        Host.idle();
        // The editor finishes only once the save has answered, so waiting for isFinishing also
        // waits for the inquirySave post read next.
        assertTrue(Host.idleUntil(edit::isFinishing, 10000));
        Map<String, String> saved = Host.server().lastPosted("v2p7/doctor/inquiry/inquirySave");
        assertEquals("R201", saved.get("inquiryId"));
        assertEquals("repository", saved.get("action"));
        assertTrue(saved.get("content"), saved.get("content").contains("饭后是否胀满"));

        // Results between separately built activities are not passed on, so the test hands the
        // editor's result over itself; the pause and resume cycle is what is expected to make the
        // list reload and show the new title.
        shadowOf(forms).receiveResult(editIntent.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        formsCtl.pause().resume();
        waitFor(() -> Host.shownTexts(forms).contains("脾胃问诊单"));
    }

    /** Logs in, opens the home screen and taps its inquiry tile, as a doctor would. */
    static ActivityController<InquiryActivity> openForms(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        // Activities started during login are cleared, so the next started activity read below is
        // the one from the inquiry tile.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_inquiry).performClick();
        Host.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InquiryActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<InquiryActivity> forms = Robolectric.buildActivity(InquiryActivity.class, next).setup();
        // Waiting for a non-empty adapter lets every caller read rows straight after the call.
        waitFor(() -> forms.get().adapter != null && forms.get().adapter.getCount() > 0);
        return forms;
    }

    /** Long-presses a row of the list and picks an option of the menu that pops up. */
    static void pickFromRowMenu(ListView list, int row, String option) {
        // getChildAt counts laid-out children, so the row must already be on screen; callers
        // collect shownTexts first for that reason.
        list.getChildAt(row).performLongClick();
        Host.idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        ListView options = pop.getContentView().findViewById(R.id.listView_option);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Each option view is built from the adapter instead of taken from the popup's
            // children, so the match works even if the popup was never laid out; the index is
            // passed as both position and id.
            View item = options.getAdapter().getView(i, null, options);
            if (Host.visibleTexts(item).contains(option)) {
                options.performItemClick(item, i, i);
                Host.idle();
                return;
            }
        }
        // A missing option fails the test instead of leaving the screen unchanged.
        throw new AssertionError("no " + option + " in the menu");
    }

    /** Idles the main looper until the condition holds (the app's requests answer on other threads). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        // The failure message lists the toasts, so an error the app reported shows up in the test
        // output.
        assertTrue("toasts " + Host.toastTexts(), Host.idleUntil(condition, 10000));
    }
}
