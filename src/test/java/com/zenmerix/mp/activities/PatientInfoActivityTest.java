/*
 * Robolectric tests that drive the patient profile screen against the server behind Host.server(),
 * checking the texts shown, the intents started and the fields the server records as posted. Most
 * tests get their starting intent from openFromPatientsTab, which logs in with a phone number,
 * switches to the patients tab and returns the intent that tapping the first patient starts; the
 * test then builds PatientInfoActivity from that intent and waits with Host.settle. Robolectric
 * records started activities but does not run them, so each child screen is built from its
 * captured intent, and where a result matters it is handed back to the profile with receiveResult.
 * Tests that replace a seeded response with putData or refuse put it back in a finally block, so
 * later tests start from the seed.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenmerix.galleryfinal.PhotoPickActivity;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.ContactsFragment;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mvp.bean.prescribe.RecordPhotoInfo;
import com.zenmerix.mvp.db.DBTopic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * (A tall screen, so that the history rows below the profile are laid out.) A patient opened from the patients tab
 * shows the stand-in's profile and history; the remark is edited; the chat and a diagnosis open; an organ photo is
 * uploaded and deleted; an inquiry in the history opens and its photo is hidden. A patient whose basic info the
 * server asks for gets it completed before a photo; a doctor who has not agreed to the cooperation agreement agrees
 * before the chat; a local doctor chooses among the patient's consultation topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientInfoActivityTest extends StandInTest {

    /**
     * The phone used here leads to the first patient, whose fixed profile, history and diagnosis
     * texts are checked before the remark is edited through AddReplyActivity and read back from
     * the server.
     */
    @Test
    public void showsProfileAndHistoryAndEditsRemark() {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                openFromPatientsTab("13800000071")).setup().get();
        // Waits up to 5 s so the profile requests have answered before any text is read.
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(info.getWindow().getDecorView());
        // Each string must equal a whole visible text, because List.contains compares entries
        // exactly; the diagnosis label with its two spaces has to match the rendered text
        // character for character.
        for (String shown : new String[]{"张三", "男", "45岁 · 杭州", "青霉素", "高血压", "未备注", "诊断  眩晕"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }

        // The remark is not edited in place: the button starts AddReplyActivity for a result, and
        // the type extra and request code 200 are pinned so a change to either fails here.
        info.findViewById(R.id.tv_change_remark).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(AddReplyActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("修改备注", edit.intent.getStringExtra("type"));
        assertEquals(200, edit.requestCode);

        // The edit screen is built from the captured intent, because Robolectric does not launch
        // it.
        AddReplyActivity reply = Robolectric.buildActivity(AddReplyActivity.class, edit.intent).setup().get();
        ((EditText) reply.findViewById(R.id.edit_content)).setText("复诊患者");
        // Saving posts modifyRemark and finishes the reply screen; the test waits up to 10 s for
        // the finish before reading back the posted fields.
        reply.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.idleUntil(reply::isFinishing, 10000));
        assertEquals("P20001", Host.server().lastPosted("v2/doctor/patient/modifyRemark").get("patientId"));
        assertEquals("复诊患者", Host.server().lastPosted("v2/doctor/patient/modifyRemark").get("remark"));
        // Hands the reply screen's result code and data back to the profile; the new remark is
        // checked on the profile only after this hand-off.
        shadowOf(info).receiveResult(edit.intent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        assertTrue(Host.visibleTexts(info.getWindow().getDecorView()).contains("复诊患者"));

        // The profile read again from the stand-in keeps the remark.
        PatientInfoActivity again = Robolectric.buildActivity(PatientInfoActivity.class, info.getIntent()).setup().get();
        // A second profile built from the same intent reads the patient from the server again, so
        // the remark must have been stored by the server and not only set in the first screen's
        // views.
        Host.settle(5000);
        assertTrue(Host.visibleTexts(again.getWindow().getDecorView()).contains("复诊患者"));
    }

    /** Each patient of the patients tab opens as themself; a remark given shows in the tab as soon as it is saved. */
    @Test
    public void eachPatientOpensAsThemselfAndTheRemarkListsInTheTab() {
        // Logs in with its own phone, then opens the patients tab directly rather than through
        // openFromPatientsTab, so the tab fragment stays at hand for the last check.
        DoctorEntryActivity home = Host.logInToHome("13800007405");
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        ContactsFragment tab = (ContactsFragment) home.getSupportFragmentManager().findFragmentByTag("contact");
        // Clears intents started earlier, so getNextStartedActivity returns the one that the row
        // tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ListView) tab.getView().findViewById(R.id.listView_contacts)).performItemClick(null, 2, 2);
        // The tap above is at position 2, one past the position 1 that openFromPatientsTab uses,
        // and it must open patient P20002.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("P20002", open.getStringExtra("patientId"));
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(info.getWindow().getDecorView());
        // The negative checks catch the screen showing the first patient's name, allergy or
        // diagnosis instead of this patient's.
        assertTrue(texts.toString(), texts.contains("李四") && texts.contains("女") && !texts.contains("张三") && !texts.contains("青霉素")
                && !texts.contains("诊断  眩晕")); // 张三's record is not in 李四's history

        // The same remark flow as the first test, but without handing a result back: the check is
        // on the patients tab instead of the profile.
        info.findViewById(R.id.tv_change_remark).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        AddReplyActivity reply = Robolectric.buildActivity(AddReplyActivity.class, edit.intent).setup().get();
        ((EditText) reply.findViewById(R.id.edit_content)).setText("老病人");
        reply.findViewById(R.id.tv_right).performClick();
        // Waits up to 10 s for the reply screen to finish after its save.
        assertTrue(Host.idleUntil(reply::isFinishing, 10000));
        // The tab reloads by itself once the remark is saved (UpdateRemark).
        assertTrue(Host.idleUntil(() -> Host.visibleTexts(tab.getView()).contains("(老病人)"), 10000));
    }

    /** The profile's buttons open the patient's chat and start a diagnosis for the patient. */
    @Test
    public void opensChatAndDiagnosis() {
        // Each test logs in with its own phone, and each gets a patient whose id the assertions
        // expect.
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                openFromPatientsTab("13800000088")).setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The consult button is meant to open the chat for the patient's existing topic.
        info.findViewById(R.id.tv_goto_consult).performClick();
        // The intent is polled for rather than read right after the click, because it may be
        // started only after further work on the main looper.
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
        // The topic travels as a serialized DBTopic under the key topicBean inside the bundle
        // extra; its id must be the patient's topic T30001.
        assertEquals("T30001", ((DBTopic) chat.getBundleExtra("bundle").getSerializable("topicBean")).getTopicId());

        // Started intents are not cleared between the two clicks: getNextStartedActivity already
        // took the chat intent off the queue, so the next one is the diagnosis.
        info.findViewById(R.id.tv_goto_diagnosis).performClick();
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        Intent diagnose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiagNewAct.class.getName(), diagnose.getComponent().getClassName());
        // The patient id is looked for in the string form of all extras, so the check holds
        // whichever key carries it.
        assertTrue(diagnose.getExtras().toString(), diagnose.getExtras().toString().contains("P20001"));
    }

    /** An organ photo picked from the device's pictures is uploaded for the patient, shown, and deleted again. */
    @Test
    public void uploadsAndDeletesOrganPhoto() throws IOException {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                openFromPatientsTab("13800000090")).setup().get();
        Host.settle(5000);
        Host.shownTexts(info);
        RecyclerView photos = info.findViewById(R.id.recycler_record);
        // With no photos yet the adapter holds only the add tile, so a count of 1 means the record
        // is empty and child 0 is that tile.
        assertEquals(1, photos.getAdapter().getItemCount()); // the add tile
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        photos.getChildAt(0).performClick();
        Host.idle();
        // Tapping the add tile shows a dialog; its second option starts PhotoPickActivity, whose
        // intent is read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_optionTwo).performClick();
        Intent picker = shadowOf(info).getNextStartedActivity();
        PhotoPickActivity pick = Robolectric.buildActivity(
                PhotoPickActivity.class, picker).setup().get();
        // The picker in turn asks the gallery for a result, which the test answers below with a
        // file URI.
        ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
        // Writes a real 64 by 64 red PNG into the public pictures folder so that the upload has an
        // existing file to read.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "tongue.png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the gallery request with RESULT_OK and the file's URI acts as the user's
        // choice of that picture.
        shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        String upload = "v2p7/doctor/presc/uploadDoctorUploadEntityOrganPrescPicture";
        // The upload runs asynchronously, so the test waits until the server has recorded a post
        // to the upload path before it checks the posted fields.
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted(upload) != null, 10000));
        assertEquals("P20001", Host.server().lastPosted(upload).get("patientId"));
        assertEquals("profile", Host.server().lastPosted(upload).get("action"));
        // Two items now: the add tile plus the uploaded photo.
        assertEquals(2, photos.getAdapter().getItemCount());

        // Uploaded, the photo can be deleted.
        Host.shownTexts(info);
        // Polls for up to 10 s until the photo tile's delete icon is visible, reading the screen
        // again on each try so the tile's current state is seen.
        assertTrue(Host.idleUntil(() -> {
            Host.shownTexts(info);
            return photos.getChildAt(1).findViewById(R.id.img_delete).getVisibility() == View.VISIBLE;
        }, 10000));
        photos.getChildAt(1).findViewById(R.id.img_delete).performClick();
        Host.settle(5000);
        Map<String, String> deleted = Host.server().lastPosted("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture");
        assertEquals("P20001", deleted.get("patientId"));
        // picUrl must be the address the server handed back for the upload, which starts with the
        // local server's host.
        assertTrue(deleted.get("picUrl"), deleted.get("picUrl").startsWith("http://127.0.0.1:"));
        // After the delete, only the add tile is left.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    /** An organ photo whose upload failed is tapped again after its file is gone: no progress watcher stays on the shared upload client. */
    @Test
    public void organPhotoGoneBeforeItsRetryLeavesNoProgressWatcher() throws IOException {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                openFromPatientsTab("13800000989")).setup().get();
        Host.settle(5000);
        Host.shownTexts(info);
        RecyclerView photos = info.findViewById(R.id.recycler_record);
        // AddRecordActivityTest.png writes a green image file at the given path and returns it.
        File file = AddRecordActivityTest.png(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "pulse.png"), Color.GREEN);
        String upload = "v2p7/doctor/presc/uploadDoctorUploadEntityOrganPrescPicture";
        // refuse makes the server answer every post to the upload path with this error code and
        // message; the finally block switches it off so later uploads succeed.
        Host.server().refuse(upload, "1001", "上传失败");
        try {
            photos.getChildAt(0).performClick();
            Host.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_optionTwo).performClick();
            PhotoPickActivity pick = Robolectric.buildActivity(
                    PhotoPickActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
            ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
            shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
            // A failed upload shows the server's message as a toast, and the photo stays in the
            // list marked as failed.
            assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("上传失败"), 10000));
        } finally {
            Host.server().refuse(upload, null, null);
        }

        // The photo's file is gone from the phone; a tap on its tile retries the upload.
        String path = info.recordPhotoAdapter.data.stream().filter(RecordPhotoInfo::isShowUploadFail)
                .findFirst().get().getPhotoPath();
        // Deletes the failed photo's file from disk, so the retry below finds no file to send.
        assertTrue(new File(path).delete());
        Host.shownTexts(info);
        // Child 1 is the failed photo's tile, because child 0 is the add tile.
        photos.getChildAt(1).performClick();
        Host.idle();
        // The retry stops with a toast that names the missing file instead of posting.
        assertTrue(Host.toastTexts().contains("文件不存在"));
        // No UpLoadProgressInterceptor for this path may remain on the singleton RetrofitManager's
        // OkHttp builder; a leftover one would stay on that builder for the rest of the run.
        assertTrue(RetrofitManager.getInstance().getOkhttpBuilder().interceptors().stream().noneMatch(i ->
                i instanceof UpLoadProgressInterceptor && path.equals(((UpLoadProgressInterceptor) i).getPath())));
    }

    /** An inquiry in the history opens its page; its tongue photo is hidden from the history through its menu. */
    @Test
    public void opensInquiryAndHidesItsPhoto() {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                openFromPatientsTab("13800000091")).setup().get();
        Host.settle(5000);
        // The inquiry link must be shown before inquiryRow searches the history rows for it.
        assertTrue(Host.shownTexts(info).toString(), Host.shownTexts(info).contains("查看问诊单"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The row is found by its visible link text rather than by position in the history.
        View row = inquiryRow(info);
        row.findViewById(R.id.tv_go_inquiry).performClick();
        Host.idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("open_url");
        // The web page's URL must carry both the patient id and the inquiry id as query
        // parameters.
        assertTrue(url, url.contains("inquiry-detail.html") && url.contains("patientId=P20001") && url.contains("inquiryId=Q60001"));

        // layout_ads holds the row's tongue photos; the seeded inquiry has exactly one.
        LinearLayout tongue = row.findViewById(R.id.layout_ads);
        assertEquals(1, tongue.getChildCount());
        // A long press on the photo opens a PopupWindow menu whose first option hides the picture.
        tongue.getChildAt(0).findViewById(R.id.img_pic).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = menu.getContentView().findViewById(R.id.listView_option);
        // performItemClick is given a view made by the adapter, because the popup's list may have
        // no laid-out children to pass.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Host.settle(5000);
        // The posted pictureId is the picture's full URL, built here from the running server's
        // port.
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/files/tongue1.jpg", Host.server().lastPosted("v2p7/doctor/hiddenPicture").get("pictureId"));
        // inquiryRow is called again instead of reusing row, so the check reads whatever row the
        // history shows after the hide.
        assertEquals(0, ((LinearLayout) inquiryRow(info).findViewById(R.id.layout_ads)).getChildCount());
    }

    /** The server asks for the patient's basic info: adding an organ photo completes it first, then the picker opens. */
    @Test
    public void completesBasicInfoBeforeAddingPhoto() {
        // Host.seeded returns the seeded response for the path; the test sets
        // userInfo.updatePatientBasicInfo to true and serves the changed copy.
        String path = "v2p7/doctor/getPatientInfo";
        JsonObject patient = Host.seeded(path);
        patient.getAsJsonObject("userInfo").addProperty("updatePatientBasicInfo", true);
        Host.server().putData(path, patient.toString());
        try {
            PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                    openFromPatientsTab("13800007403")).setup().get();
            Host.settle(5000);
            Host.shownTexts(info);
            RecyclerView photos = info.findViewById(R.id.recycler_record);
            // With that flag set, tapping the add tile starts EditInfoDialogActivity for request
            // 201 instead of showing the photo dialog.
            photos.getChildAt(0).performClick();
            ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
            assertEquals(EditInfoDialogActivity.class.getName(), edit.intent.getComponent().getClassName());
            assertEquals(201, edit.requestCode);
            // The dialog receives the patient's current name to fill in.
            assertEquals("张三", edit.intent.getStringExtra("name"));

            EditInfoDialogActivity dialog = Robolectric.buildActivity(EditInfoDialogActivity.class, edit.intent).setup().get();
            // The dialog explains that records cannot be uploaded until the patient's info is
            // complete.
            assertTrue(Host.visibleTexts(dialog.getWindow().getDecorView()).contains("患者信息不完整，无法上传病历\n请先完善患者信息"));
            // Picks female and enters 2 years and 3 months before saving.
            dialog.findViewById(R.id.tv_female).performClick();
            ((EditText) dialog.findViewById(R.id.et_age)).setText("2");
            ((EditText) dialog.findViewById(R.id.et_month)).setText("3");
            dialog.findViewById(R.id.tv_save).performClick();
            assertTrue(Host.idleUntil(dialog::isFinishing, 10000));
            Map<String, String> written = Host.server().lastPosted("v2p7/doctor/writePatientInfo");
            assertEquals("P20001", written.get("patientId"));
            assertEquals("女", written.get("sex"));
            // The year and month entries 2 and 3 reach the server as the single age value 3002,
            // while the profile shows them as years and months.
            assertEquals("3002", written.get("age"));

            // The profile is read again with the completed info, and the photo picker opens.
            Host.settle(5000);
            // No result is handed back here, so the reloaded profile and the picker dialog below
            // come from the save itself, not from a delivered activity result.
            List<String> texts = Host.visibleTexts(info.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("女") && texts.contains("2岁3个月 · 杭州"));
            // The newest dialog must be the photo source dialog, recognised by its second option.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_optionTwo) != null);
        } finally {
            // Puts the seeded patient info back whatever happened above.
            Host.server().putData(path, Host.seeded(path).toString());
        }
    }

    /** A doctor who has not agreed to the cooperation agreement agrees from the profile, and the chat opens. */
    @Test
    public void agreesToTheAgreementBeforeTheChat() {
        // The seeded mainPage response gets doctorInfo.agreeCooperation set to 0 and is served in
        // place of the seed.
        String path = "v2/doctor/mainPage";
        JsonObject home = Host.seeded(path);
        home.getAsJsonObject("doctorInfo").addProperty("agreeCooperation", "0");
        Host.server().putData(path, home.toString());
        try {
            PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                    openFromPatientsTab("13800007404")).setup().get();
            Host.settle(5000);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // With the agreement not accepted, the consult button starts AgreementWebViewActivity
            // instead of the chat, and it does so at once, so the intent is read without polling.
            info.findViewById(R.id.tv_goto_consult).performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AgreementWebViewActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("patientInfo", open.getStringExtra("from"));

            AgreementWebViewActivity agreement = Robolectric.buildActivity(AgreementWebViewActivity.class, open).setup().get();
            // Gives the agreement screen 3 s to load before its button is pressed.
            Host.settle(3000);
            agreement.findViewById(R.id.btn_ok).performClick();
            assertTrue(Host.idleUntil(agreement::isFinishing, 10000));
            // Accepting must post to doctorAgreeCooperation before the screen finishes.
            assertTrue(Host.server().lastPosted("v2/doctor/doctorAgreeCooperation") != null);
            // The chat then opens without another click on the profile and without a result being
            // handed back.
            assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("T30001", ((DBTopic) chat.getBundleExtra("bundle").getSerializable("topicBean")).getTopicId());
        } finally {
            // Puts the seeded mainPage response back.
            Host.server().putData(path, Host.seeded(path).toString());
        }
    }

    /** A local doctor (account type 6) with two consultation topics for the patient chooses the one to open. */
    @Test
    public void localDoctorChoosesTheConsultationTopic() {
        String path = "v2/doctor/login";
        // Host.seed() holds the seeded login response; its userType is set to 6 so the account
        // logs in as a local doctor.
        JsonObject account = Host.seed().getAsJsonObject("login");
        account.addProperty("userType", 6);
        // Served before the login in openFromPatientsTab, so the changed type takes effect for
        // this test.
        Host.server().putData(path, account.toString());
        try {
            PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                    openFromPatientsTab("13800007405")).setup().get();
            Host.settle(5000);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            info.findViewById(R.id.tv_goto_consult).performClick();
            // For this account type the consult button shows a chooser dialog of the patient's
            // topics instead of opening a chat.
            Host.settle(5000);
            android.app.Dialog chooser = ShadowDialog.getLatestDialog();
            assertTrue(Host.visibleTexts(chooser.getWindow().getDecorView()).contains("选择患者张三的会诊对话"));
            RecyclerView topics = chooser.findViewById(R.id.rv_dialog_data);
            // The chooser's list is measured and laid out by hand, 1080 wide and at most 1920
            // tall, so its rows exist as children before they are read and clicked.
            topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            topics.layout(0, 0, 1080, 1920);
            // Both topics must be listed, in this order, each as one text.
            assertEquals(java.util.Arrays.asList("专家医生 李医生", "专家医生 赵医生"), Host.visibleTexts(topics));
            // Child 1 is the second topic, T30012, which the started chat must carry.
            topics.getChildAt(1).performClick();
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("T30012", ((DBTopic) chat.getBundleExtra("bundle").getSerializable("topicBean")).getTopicId());
            // The chooser closes once a topic is chosen.
            assertTrue(!chooser.isShowing());
        } finally {
            // Restores the seeded login response.
            Host.server().putData(path, Host.seed().getAsJsonObject("login").toString());
        }
    }

    /** The history row that shows the inquiry link. */
    private static View inquiryRow(PatientInfoActivity info) {
        // shownTexts is called first, as the other tests do before reading the screen's children.
        Host.shownTexts(info);
        // Only the history's attached children are scanned; the tall screen qualifier on the class
        // gives the history room to lay its rows out.
        ViewGroup history = info.findViewById(R.id.listView_medical);
        for (int i = 0; i < history.getChildCount(); i++) {
            if (Host.visibleTexts(history.getChildAt(i)).contains("查看问诊单")) {
                return history.getChildAt(i);
            }
        }
        // Failing with the shown texts makes a missing row easy to diagnose.
        throw new AssertionError("no inquiry row in " + Host.shownTexts(info));
    }

    /** Logs in, opens the patients tab and taps the first patient; returns the intent it starts. */
    public static Intent openFromPatientsTab(String phone) {
        // Logs in through Host.logInToHome and taps the patients tab button on the home screen.
        DoctorEntryActivity home = Host.logInToHome(phone);
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        // The tab's fragment is found by its tag, contact.
        View contacts = home.getSupportFragmentManager().findFragmentByTag("contact").getView();
        // Clears earlier started intents so the one returned is the intent from the tap below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ListView) contacts.findViewById(R.id.listView_contacts)).performItemClick(null, 1, 1);
        // Returns the intent, not an activity, so each caller builds PatientInfoActivity from it
        // and can check its extras first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
