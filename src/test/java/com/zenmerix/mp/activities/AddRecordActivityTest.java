/*
 * Covers the record form opened from a patient's profile: a new record with typed text, a new
 * record with two photos, an edit and delete of an own record, and a failed photo upload retried
 * after its file was removed. Each test clicks in PatientInfoActivity, takes the recorded intent
 * and builds the next activity from it by hand, because Robolectric only records starts. A save is
 * checked twice: in the fields the test server last received for the endpoint, and in the
 * patient's history once the profile has settled. The helpers make a PNG, pick it through
 * PhotoPickActivity and wait on the application's toast list.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenmerix.galleryfinal.PhotoPickActivity;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;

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

/** A new own record written from the patient's profile is saved and shows in the patient's history (tall screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddRecordActivityTest extends StandInTest {

    @Test
    public void savesNewRecordIntoHistory() {
        // Each test opens a patient through PatientInfoActivityTest.openFromPatientsTab with its
        // own phone number, and builds the profile from the intent it returns.
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                PatientInfoActivityTest.openFromPatientsTab("13800000074")).setup().get();
        Host.settle(5000);
        // Intents recorded during setup are dropped, so the next read returns the one started by
        // the add tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        info.findViewById(R.id.tv_add_history).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddRecordActivity.class.getName(), add.getComponent().getClassName());
        // The patient's name is handed to the form as the nickName string extra.
        assertEquals("张三", add.getStringExtra("nickName"));

        AddRecordActivity record = Robolectric.buildActivity(AddRecordActivity.class, add).setup().get();
        Host.settle(3000);
        ((EditText) record.findViewById(R.id.et_main)).setText("头痛两天");
        ((EditText) record.findViewById(R.id.et_diag_content)).setText("头风");
        // 辨证思路 from the hint's link, written on its own screen.
        android.widget.TextView hint = record.findViewById(R.id.tv_recognize_hint);
        ((android.text.Spanned) hint.getText()).getSpans(0, hint.length(), android.text.style.ClickableSpan.class)[0].onClick(hint);
        // Clicking the hint's first ClickableSpan starts AddReplyActivity for a result. The test
        // builds that screen from the recorded intent, types into it, taps its right button, and
        // then passes the reply's result code and intent back to the form, as the system would on
        // return.
        ShadowActivity.IntentForResult think = shadowOf(record).getNextStartedActivityForResult();
        AddReplyActivity thought = Robolectric.buildActivity(AddReplyActivity.class, think.intent).setup().get();
        ((EditText) thought.findViewById(R.id.edit_content)).setText("风邪上扰");
        thought.findViewById(R.id.tv_right).performClick();
        shadowOf(record).receiveResult(think.intent, shadowOf(thought).getResultCode(), shadowOf(thought).getResultIntent());
        record.findViewById(R.id.tv_save).performClick();
        // The assertion needs idleUntil to report that the form finished within 10000 ms of the
        // save tap.
        assertTrue(Host.idleUntil(record::isFinishing, 10000));
        assertTrue(Host.toastTexts().contains("保存成功"));
        Map<String, String> posted = Host.server().lastPosted("v2p7/doctor/newMedicalRecordDetail");
        assertEquals("P20001", posted.get("patientId"));
        assertEquals("头痛两天", posted.get("mainComplaint"));
        // sickHistory was never typed on this screen, so the posted value has to come from data
        // the form loaded for the patient.
        assertEquals("青霉素、高血压", posted.get("sickHistory"));

        Host.settle(5000);
        List<String> shown = Host.visibleTexts(info.getWindow().getDecorView());
        // A history row shows the label, two spaces and the diagnosis. No shown text may contain
        // "null", which guards against an absent field being printed as a word.
        assertTrue(shown.toString(), shown.contains("诊断  头风") && shown.stream().noneMatch(t -> t.contains("null")));

        // The record opens with its 辨证思路 once.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        info.findViewById(R.id.tv_view_diagnosis).performClick();
        ViewRecordActivity view = Robolectric.buildActivity(ViewRecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        shown = Host.visibleTexts(view.getWindow().getDecorView());
        // Exactly one shown text holds the reasoning, so it is neither missing nor repeated in the
        // record view.
        assertEquals(shown.toString(), 1, shown.stream().filter(t -> t.contains("风邪上扰")).count());

        // The new record opens for editing as it was written.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // findViewById returns the first matching icon, and after the save that is the new
        // record's row.
        info.findViewById(R.id.img_edit_history_diag).performClick();
        AddRecordActivity again = Robolectric.buildActivity(AddRecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        // The edit form must load the saved complaint and diagnosis unchanged.
        assertEquals("头痛两天", ((EditText) again.findViewById(R.id.et_main)).getText().toString());
        assertEquals("头风", ((EditText) again.findViewById(R.id.et_diag_content)).getText().toString());
    }

    /** Two photos picked from the device's pictures through the app's picker are uploaded, saved with the record and shown in its history row. */
    @Test
    public void savesRecordWithTwoPhotosIntoHistory() throws IOException {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                PatientInfoActivityTest.openFromPatientsTab("13800000077")).setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        info.findViewById(R.id.tv_add_history).performClick();
        AddRecordActivity record = Robolectric.buildActivity(AddRecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(3000);

        // The pictures go in the public pictures directory, where a gallery pick would point. png
        // creates the folder if it is missing.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // pickFromGallery waits for each upload's toast before returning, so the second pick
        // starts only after the first upload has finished.
        pickFromGallery(record, png(new File(pictures, "tongue.png"), Color.RED));
        pickFromGallery(record, png(new File(pictures, "face.png"), Color.BLUE));

        ((EditText) record.findViewById(R.id.et_main)).setText("舌红苔黄");
        ((EditText) record.findViewById(R.id.et_diag_content)).setText("湿热");
        record.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.idleUntil(record::isFinishing, 10000));
        // photos is posted as a JSON array string. Gson parses it into a List so that its size,
        // and later its exact URLs, can be compared.
        List<?> photos = new com.google.gson.Gson().fromJson(
                Host.server().lastPosted("v2p7/doctor/newMedicalRecordDetail").get("photos"), List.class);
        assertEquals(2, photos.size());

        // The history row of the new record shows both photos; one opens the viewer with both.
        Host.settle(5000);
        Host.shownTexts(info);
        LinearLayout strip = info.findViewById(R.id.layout_plan_ads);
        // One strip child is expected per photo, so two photos give 2.
        assertEquals(2, strip.getChildCount());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tapping the second photo (index 1) has to open PicsViewActivity with both URLs in the
        // posted order and POS set to the tapped index, 1.
        strip.getChildAt(1).findViewById(R.id.img_pic).performClick();
        Host.idle();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PicsViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(photos, view.getStringArrayListExtra("PIC_URLS"));
        assertEquals(1, view.getIntExtra("POS", -1));
    }

    /** The newest own record in the history is edited (its detail loaded first) and then deleted after a confirm. */
    @Test
    public void editsAndDeletesOwnRecord() {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                PatientInfoActivityTest.openFromPatientsTab("13800000083")).setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The first row's edit icon is the newest own record's. The intent carries isOwn as the
        // string "true" and the record's diagnosisId, which the later post and delete are checked
        // against.
        info.findViewById(R.id.img_edit_history_diag).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddRecordActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("true", open.getStringExtra("isOwn"));
        String diagnosisId = open.getStringExtra("diagnosisId");

        AddRecordActivity edit = Robolectric.buildActivity(AddRecordActivity.class, open).setup().get();
        // The form loads the record's detail after it is built, so the fields are read only after
        // settling.
        Host.settle(5000);
        assertEquals("头晕", ((EditText) edit.findViewById(R.id.et_main)).getText().toString());
        assertEquals("眩晕", ((EditText) edit.findViewById(R.id.et_diag_content)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_diag_content)).setText("肝阳上亢");
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.idleUntil(edit::isFinishing, 10000));
        Map<String, String> posted = Host.server().lastPosted("v2p7/doctor/editOwnMedicalRecordDetail");
        assertEquals(diagnosisId, posted.get("diagnosisId"));
        assertEquals("肝阳上亢", posted.get("diagnosisContent"));
        // The posted date must be in yyyy-MM-dd form, for example 2026-12-01. A time part or any
        // other layout fails the regex.
        assertTrue(posted.get("date"), posted.get("date").matches("\\d{4}-\\d{2}-\\d{2}"));
        Host.settle(5000);
        assertTrue(Host.shownTexts(info).toString(), Host.shownTexts(info).contains("诊断  肝阳上亢"));

        info.findViewById(R.id.img_del_history_diag).performClick();
        Host.idle();
        // getLatestDialog returns the most recently shown dialog, which here is the delete
        // confirm.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.visibleTexts(confirm.getWindow().getDecorView()).contains("是否确认删除此病历"));
        confirm.findViewById(R.id.btn_ok).performClick();
        Host.settle(5000);
        // The delete is sent with the same diagnosisId the edit intent carried, and the edited row
        // is then gone from the history.
        assertEquals(diagnosisId, Host.server().lastPosted("v2p7/doctor/deleteOwnMedicalRecord").get("diagnosisId"));
        assertTrue(Host.shownTexts(info).toString(), !Host.shownTexts(info).contains("诊断  肝阳上亢"));
    }

    /** A photo whose upload failed is tapped again after its picked copy is gone: no progress watcher stays on the shared upload client. */
    @Test
    public void photoGoneBeforeItsRetryLeavesNoProgressWatcher() throws IOException {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class,
                PatientInfoActivityTest.openFromPatientsTab("13800000988")).setup().get();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        info.findViewById(R.id.tv_add_history).performClick();
        AddRecordActivity record = Robolectric.buildActivity(AddRecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(3000);

        File photo = png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pulse.png"), Color.GREEN);
        GridView grid = record.findViewById(R.id.gridview_pics);
        // The server is set to refuse uploads with code 1001 and a message. The finally block
        // passes nulls so that the refusal is lifted even when an assertion inside fails.
        Host.server().refuse("file/uploadImg", "1001", "上传失败");
        try {
            Host.shownTexts(record);
            // This repeats the steps of pickFromGallery, but the expected toast is the refusal:
            // code and message joined by a comma.
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_photo).performClick();
            Host.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_optionTwo).performClick();
            PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class,
                    shadowOf(record).getNextStartedActivity()).setup().get();
            ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
            shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("1001,上传失败"), 10000));
        } finally {
            Host.server().refuse("file/uploadImg", null, null);
        }

        // The phone clears the app's cache, which held the picked copy; a tap on the tile retries.
        File[] picked = new File(record.getCacheDir(), "galleryfinal").listFiles();
        // The picker left exactly one copy in the cache's galleryfinal folder. Deleting it makes
        // the retry find no file.
        assertEquals(1, picked.length);
        assertTrue(picked[0].delete());
        Host.shownTexts(record);
        // After the failed upload, the photo occupies tile 0, so an item click at position 0
        // retries it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Host.idle();
        assertTrue(Host.toastTexts().contains("文件不存在"));
        // The shared RetrofitManager OkHttp builder may hold no UpLoadProgressInterceptor whose
        // path is the deleted copy's path.
        assertTrue(RetrofitManager.getInstance().getOkhttpBuilder().interceptors().stream().noneMatch(i ->
                i instanceof UpLoadProgressInterceptor && picked[0].getPath().equals(((UpLoadProgressInterceptor) i).getPath())));
        // The retry is shown as failed, so a further tap is not turned away as an upload in progress.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Host.idle();
        assertFalse(Host.toastTexts().contains("照片正在上传中，请稍等"));
    }

    /** Taps the grid's add tile, chooses the gallery and picks file in the system gallery; waits for its upload. */
    private static void pickFromGallery(AddRecordActivity record, File file) {
        Host.shownTexts(record);
        GridView grid = record.findViewById(R.id.gridview_pics);
        // The last grid child is the add tile, so the tap on its image opens the source dialog;
        // tv_optionTwo is the gallery choice.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_photo).performClick();
        Host.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_optionTwo).performClick();
        Intent picker = shadowOf(record).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), picker.getComponent().getClassName());
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, picker).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
        // PhotoPickActivity forwards the request to the system gallery as an ACTION_PICK for a
        // result, which the test answers with a file URI.
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The newest toast is kept by reference, so a new toast with the same text still ends the
        // wait below.
        Toast before = lastToast();
        shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(Host.idleUntil(() -> lastToast() != before, 10000));
        // The first text in the new toast's view must be the upload-success string.
        assertEquals(record.getString(R.string.uploadPhotoSuccess), Host.visibleTexts(lastToast().getView()).get(0));
    }

    /**
     * Returns the newest toast the application has shown, or null when there is none. The wait
     * above compares this by reference.
     */
    private static Toast lastToast() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Writes a small PNG picture to file. */
    static File png(File file, int color) throws IOException {
        // mkdirs lets the write succeed on a fresh test file system. Its result is not checked,
        // because the folder may already exist.
        file.getParentFile().mkdirs();
        // A 64x64 ARGB_8888 bitmap filled with one colour. Callers pass different colours, so each
        // picked file has different contents.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
