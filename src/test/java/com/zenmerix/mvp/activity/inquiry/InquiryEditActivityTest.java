/*
 * Walks InquiryEditActivity through two flows and checks the JSON it posts to inquirySave. The
 * first flow creates a form with action "configuration" and adds questions through
 * QuestionMultiActivity and QuestionEssayActivity, whose results the test hands back itself with
 * receiveResult. It then follows the form onto the defaults screen, the detail screen and
 * SendInquiryActivity. The second flow edits an existing form while another editor saves it first,
 * then takes the keep-mine branch of the conflict dialog. rowText and childWithText read rows of
 * lists that were laid out first, and the other test classes share childWithText.
 */
package com.zenmerix.mvp.activity.inquiry;

import static com.zenmerix.host.Host.layOut;
import static com.zenmerix.mvp.activity.inquiry.InquiryActivityTest.openForms;
import static com.zenmerix.mvp.activity.inquiry.InquiryActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.time.Duration;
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
 * Writing an inquiry form: a new one with a single-choice and an essay question, saved, made the
 * default for adult women and sent to a patient; and an existing one edited question by question,
 * saved over a version saved meanwhile elsewhere. Each tap is followed by an idle: bound views drop
 * a second tap until the main looper has run.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryEditActivityTest extends StandInTest {

    @Test
    public void createsAFormMakesItTheDefaultForAdultWomenAndSendsItToAPatient() {
        // The controller is kept so the list can be paused and resumed to reload after results
        // come back.
        ActivityController<InquiryActivity> formsCtl = openForms("13800000121");
        InquiryActivity forms = formsCtl.get();
        forms.findViewById(R.id.tv_create_inquiry).performClick();
        Host.idle();
        ShadowActivity.IntentForResult create = shadowOf(forms).getNextStartedActivityForResult();
        // "configuration" marks a new form; the same value comes back as the save's action.
        assertEquals("configuration", create.intent.getStringExtra("intentAction"));
        InquiryEditActivity edit = Robolectric.buildActivity(InquiryEditActivity.class, create.intent).setup().get();
        waitFor(() -> edit.inquiryFatherBean != null);
        // A new form starts from the sample questions.
        assertEquals("示例问诊单", edit.titleEdit.getText().toString());
        assertTrue(Host.shownTexts(edit).contains("示例：您是否发热？"));

        // A single-choice question: it starts with the option 正常, a blank row waits below.
        edit.tvAddQus.performClick();
        Host.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_radio_choice).performClick();
        Host.idle();
        ShadowActivity.IntentForResult radio = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(1, radio.intent.getIntExtra("intentQusType", 0));
        QuestionMultiActivity multi = Robolectric.buildActivity(QuestionMultiActivity.class, radio.intent).setup().get();
        multi.editQusTitle.setText("是否口渴");
        LinearLayout rows = multi.layoutOptionContainer;
        // Two rows: the prefilled 正常 and one blank row for the next option.
        assertEquals(2, rows.getChildCount());
        assertEquals("正常", ((EditText) rows.getChildAt(0).findViewById(R.id.edit_option)).getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(R.id.edit_option)).setText("口渴");
        // Typing into the last blank row appends another blank, so the count goes from 2 to 3; the
        // saved options still hold only the two filled entries.
        assertEquals(3, rows.getChildCount());
        multi.findViewById(R.id.tv_qus_next).performClick();
        Host.idle();
        // Finishing after "next" shows the question passed validation and set its result.
        assertTrue(multi.isFinishing());
        shadowOf(edit).receiveResult(radio.intent, shadowOf(multi).getResultCode(), shadowOf(multi).getResultIntent());

        // An essay question, its answer hint preset from the settings of the type.
        edit.tvAddQus.performClick();
        Host.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_essay).performClick();
        Host.idle();
        ShadowActivity.IntentForResult essayIntent = shadowOf(edit).getNextStartedActivityForResult();
        QuestionEssayActivity essay = Robolectric.buildActivity(QuestionEssayActivity.class, essayIntent.intent).setup().get();
        // The essay hint is filled from the type's settings before any typing, and it is saved as
        // the placeholder even though it is left unedited.
        assertEquals("请详细描述您的情况", essay.editPreset.getText().toString());
        essay.editQusTitle.setText("饮食情况");
        essay.findViewById(R.id.tv_qus_next).performClick();
        Host.idle();
        assertTrue(essay.isFinishing());
        shadowOf(edit).receiveResult(essayIntent.intent, shadowOf(essay).getResultCode(), shadowOf(essay).getResultIntent());

        // The sample questions gave way to the two new ones.
        List<String> texts = Host.shownTexts(edit);
        // Each question is shown with its number and type label in the row above its title.
        for (String shown : new String[] {"第1题（单选题）", "是否口渴", "第2题（问答题）", "饮食情况"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }
        assertFalse(texts.contains("示例：您是否发热？"));
        edit.titleEdit.setText("女性问诊单");
        edit.descriptionEdit.setText("月经及饮食");
        edit.toolbar.tvRight.performClick();
        Host.idle();
        waitFor(edit::isFinishing);
        assertTrue(Host.toastTexts().contains("保存成功"));
        Map<String, String> saved = Host.server().lastPosted("v2p7/doctor/inquiry/inquirySave");
        // A new form posts no inquiryId, and a first save always asks the server to check for
        // conflicts.
        assertNull(saved.get("inquiryId"));
        assertEquals("configuration", saved.get("action"));
        assertEquals("true", saved.get("checkConflict"));
        JsonObject content = JsonParser.parseString(saved.get("content")).getAsJsonObject();
        assertEquals("女性问诊单", content.get("title").getAsString());
        assertEquals("月经及饮食", content.get("subTitle").getAsString());
        JsonArray subjects = content.getAsJsonArray("subjects");
        assertEquals(2, subjects.size());
        assertEquals(1, subjects.get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals("是否口渴", subjects.get(0).getAsJsonObject().get("label").getAsString());
        // Comparing the raw array checks both the option order and that the trailing blank row was
        // dropped.
        assertEquals("[\"正常\",\"口渴\"]", subjects.get(0).getAsJsonObject().get("options").toString());
        assertEquals(3, subjects.get(1).getAsJsonObject().get("type").getAsInt());
        assertEquals("请详细描述您的情况", subjects.get(1).getAsJsonObject().get("placeholder").getAsString());

        // Back on the list, the new form reads back from the stand-in.
        shadowOf(forms).receiveResult(create.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        formsCtl.pause().resume();
        waitFor(() -> Host.shownTexts(forms).contains("女性问诊单"));

        // The default for adult women: the second row of the defaults screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        forms.findViewById(R.id.tv_setting_inquiry).performClick();
        Host.idle();
        InquiryDefaultActivity defaults = Robolectric.buildActivity(InquiryDefaultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Collecting texts lays out the list, which rowText needs before it can reach rows by
        // child index.
        Host.shownTexts(defaults);
        // (The other test of this class may have retitled that form 通用问诊单（修订）.)
        assertTrue(rowText(defaults.listInquiry, 1, R.id.tv_inquiry_title).startsWith("通用问诊单"));
        assertEquals("成年女性问诊单", rowText(defaults.listInquiry, 1, R.id.tv_inquiry_type));
        defaults.listInquiry.getChildAt(1).findViewById(R.id.tv_change_inquiry).performClick();
        Host.idle();
        // The wait requires the "成女" title because an earlier dialog may still be the latest when
        // the sheet has not yet opened.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) instanceof TextView
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString().contains("成女"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Layout creates the recycler's rows so childWithText can find the new form among them.
        layOut(sheet.getWindow().getDecorView());
        assertEquals("确定将此问诊单设为成女默认问诊单吗？",
                ((TextView) sheet.findViewById(R.id.tv_dialog_title)).getText().toString());
        RecyclerView choices = sheet.findViewById(R.id.recycler_inquiry);
        childWithText(choices, "女性问诊单").performClick();
        Host.idle();
        sheet.findViewById(R.id.tv_next).performClick();
        Host.idle();
        waitFor(() -> Host.toastTexts().contains("修改成功"));
        Host.shownTexts(defaults);
        // Only row 1 changes; row 0 keeps the old form as the adult men's default.
        assertEquals("女性问诊单", rowText(defaults.listInquiry, 1, R.id.tv_inquiry_title));
        assertTrue(rowText(defaults.listInquiry, 0, R.id.tv_inquiry_title).startsWith("通用问诊单"));

        // The list reads the defaults back: the old form stays the adult men's.
        formsCtl.pause().resume();
        // Before the change the old form showed the combined badge "成男 成女·默认". Both separate
        // badges appearing shows the list has reloaded and split the defaults between the two
        // forms.
        waitFor(() -> Host.shownTexts(forms).contains("成女·默认") && Host.shownTexts(forms).contains("成男·默认"));
        View newRow = childWithText(forms.listInquiry, "女性问诊单");
        assertEquals("成女·默认", ((TextView) newRow.findViewById(R.id.tv_default_type)).getText().toString());

        // The form itself, then sent: after the version check, to a patient found by name.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        newRow.performClick();
        Host.idle();
        Intent viewIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The new form's id is assigned by the server, so it is taken from the intent and used in
        // the checks below.
        String inquiryId = viewIntent.getStringExtra("intentInquiryId");
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class, viewIntent).setup().get();
        waitFor(() -> detail.fatherBean != null);
        // The texts are joined so parts shown inside longer strings still match with contains.
        String shown = String.join("|", Host.shownTexts(detail));
        for (String part : new String[] {"女性问诊单", "月经及饮食", "是否口渴", "正常", "口渴", "饮食情况", "请详细描述您的情况"}) {
            assertTrue(shown + " has " + part, shown.contains(part));
        }
        detail.tvSend.performClick();
        Host.idle();
        // No other version exists this time, so the check passes without a dialog and the picker
        // starts directly.
        waitFor(() -> Host.nextStartedActivity() != null);
        assertEquals(inquiryId, Host.server().lastPosted("v2p7/doctor/inquiry/inquirySendConflictCheck").get("inquiryId"));
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendInquiryActivity.class.getName(), pick.getComponent().getClassName());

        SendInquiryActivity send = Robolectric.buildActivity(SendInquiryActivity.class, pick).setup().get();
        // Two patients are listed before any search.
        waitFor(() -> send.patientAdapter.getCount() == 2);
        assertEquals("全部患者", send.tvTitleSearch.getText().toString());
        send.editSearch.setText("李");
        // Typing filters the list to one patient and renames the heading after the search term.
        waitFor(() -> send.patientAdapter.getCount() == 1);
        assertEquals("“李”的搜索结果", send.tvTitleSearch.getText().toString());
        Host.shownTexts(send);
        View patient = childWithText(send.listAllPatient, "李四（复诊）");
        // The tap sends the form through applyForReInquiry with this form's id and patient P20002,
        // then the picker finishes.
        send.listAllPatient.performItemClick(patient, 0, 0);
        waitFor(send::isFinishing);
        assertTrue(Host.toastTexts().contains("发送成功"));
        Map<String, String> sent = Host.server().lastPosted("doctor/applyForReInquiry");
        assertEquals(inquiryId, sent.get("inquiryId"));
        assertEquals("P20002", sent.get("patientId"));
    }

    @Test
    public void editsTheQuestionsOfAFormAndKeepsMineOverAVersionSavedMeanwhile() {
        InquiryActivity forms = openForms("13800000122").get();
        Host.shownTexts(forms);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The row click is posted to a handler, so the detail intent is read only after the idle.
        childWithText(forms.listInquiry, "通用问诊单").performClick(); // the row posts to the screen's handler
        Host.idle();
        Intent viewIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class, viewIntent).setup().get();
        waitFor(() -> detail.fatherBean != null);
        detail.toolbar.tvRight.performClick();
        Host.idle();
        ShadowActivity.IntentForResult editIntent = shadowOf(detail).getNextStartedActivityForResult();
        // 1022 is the request code the detail screen uses to start the editor, and its result is
        // handed back under the same intent at the end.
        assertEquals(1022, editIntent.requestCode);
        InquiryEditActivity mine = Robolectric.buildActivity(InquiryEditActivity.class, editIntent.intent).setup().get();
        assertEquals("通用问诊单", mine.titleEdit.getText().toString());

        // Meanwhile the same form is saved from another screen.
        InquiryDetailActivity otherDetail = Robolectric.buildActivity(InquiryDetailActivity.class, viewIntent).setup().get();
        waitFor(() -> otherDetail.fatherBean != null);
        otherDetail.toolbar.tvRight.performClick();
        Host.idle();
        InquiryEditActivity other = Robolectric.buildActivity(InquiryEditActivity.class,
                shadowOf(otherDetail).getNextStartedActivityForResult().intent).setup().get();
        other.titleEdit.setText("通用问诊单（他处修改）");
        other.toolbar.tvRight.performClick();
        Host.idle();
        waitFor(other::isFinishing);

        // Delete the first question, move the essay question up, edit the multiple-choice one.
        RecyclerView list = mine.recyclerInquiry;
        Host.shownTexts(mine);
        childWithText(list, "是否怕冷").findViewById(R.id.tv_qus_delete).performClick();
        Host.idle();
        // The looper clock is advanced 600 ms so any delayed main-thread work after the delete has
        // run before the list is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Host.shownTexts(mine);
        childWithText(list, "其他不适").findViewById(R.id.tv_qus_move_up).performClick();
        Host.idle();
        // Each step collects texts again so the rows found next reflect the previous change.
        Host.shownTexts(mine);
        childWithText(list, "近期症状").findViewById(R.id.tv_qus_edit).performClick();
        Host.idle();
        ShadowActivity.IntentForResult qus = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(1025, qus.requestCode);
        // Request code 1025 marks a question edit, and type 2 routes the multiple-choice question
        // to QuestionMultiActivity with its title prefilled.
        assertEquals(2, qus.intent.getIntExtra("intentQusType", 0));
        QuestionMultiActivity multi = Robolectric.buildActivity(QuestionMultiActivity.class, qus.intent).setup().get();
        assertEquals("近期症状", multi.editQusTitle.getText().toString());
        multi.editQusTitle.setText("近期有哪些症状");
        multi.findViewById(R.id.tv_qus_next).performClick();
        Host.idle();
        shadowOf(mine).receiveResult(qus.intent, shadowOf(multi).getResultCode(), shadowOf(multi).getResultIntent());
        List<String> texts = Host.shownTexts(mine);
        // After the delete and the move, 其他不适 comes first, so its row label reads as question 1 of
        // the essay type.
        assertTrue(texts + "", texts.indexOf("其他不适") >= 0 && texts.indexOf("其他不适") < texts.indexOf("近期有哪些症状"));
        assertEquals("第1题（问答题）", texts.get(texts.indexOf("其他不适") - 1));
        assertFalse(texts.contains("是否怕冷"));
        mine.titleEdit.setText("通用问诊单（修订）");

        // The save meets the other version; the doctor keeps hers.
        mine.toolbar.tvRight.performClick();
        Host.idle();
        // The first save posts checkConflict "true". The server reports the other version, and the
        // two-button dialog appears instead of the editor finishing.
        waitFor(() -> InquiryDetailActivityTest.dialogOffers("保留我的版本"));
        Dialog conflict = ShadowDialog.getLatestDialog();
        assertEquals("true", Host.server().lastPosted("v2p7/doctor/inquiry/inquirySave").get("checkConflict"));
        TextView keepMine = conflict.findViewById(R.id.btn_ok);
        assertEquals("保留我的版本", keepMine.getText().toString());
        assertEquals("使用已保存的版本", ((TextView) conflict.findViewById(R.id.btn_cancel)).getText().toString());
        // Keeping mine posts the same content again with checkConflict "false" and the existing id
        // Q101, and the editor then finishes.
        keepMine.performClick();
        Host.idle();
        waitFor(mine::isFinishing);
        Map<String, String> saved = Host.server().lastPosted("v2p7/doctor/inquiry/inquirySave");
        assertEquals("Q101", saved.get("inquiryId"));
        assertEquals("false", saved.get("checkConflict"));
        JsonObject content = JsonParser.parseString(saved.get("content")).getAsJsonObject();
        assertEquals("通用问诊单（修订）", content.get("title").getAsString());
        JsonArray subjects = content.getAsJsonArray("subjects");
        // Two subjects remain after the delete, in the order produced by the move.
        assertEquals(2, subjects.size());
        assertEquals("其他不适", subjects.get(0).getAsJsonObject().get("label").getAsString());
        assertEquals("近期有哪些症状", subjects.get(1).getAsJsonObject().get("label").getAsString());

        // The form screen shows the saved form, and so does a fresh load.
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        // The detail screen takes the new title from the result intent without reloading, and the
        // fresh instance below shows the server holds the same.
        shadowOf(detail).receiveResult(editIntent.intent, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        assertEquals("通用问诊单（修订）", detail.tvInquiryTitle.getText().toString());
        InquiryDetailActivity again = Robolectric.buildActivity(InquiryDetailActivity.class, viewIntent).setup().get();
        waitFor(() -> again.fatherBean != null);
        assertEquals("通用问诊单（修订）", again.tvInquiryTitle.getText().toString());
        // layoutQusContainer has one child per question, and both saved questions are present.
        assertEquals(2, again.layoutQusContainer.getChildCount());
    }

    /**
     * Rows are taken by child index, so the list must be laid out and the row on screen; the id
     * must name a TextView.
     */
    static String rowText(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The child of the list that shows text (the list laid out first). */
    static View childWithText(ViewGroup list, String text) {
        // The first child whose visible texts include text is returned, so duplicates later in the
        // list are never reached.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test here instead of with a null pointer in the caller.
        throw new AssertionError("no row shows " + text);
    }
}
