/*
 * Tests the notice editor reached from the home page's notices list. openNotices logs in and
 * builds HospitalInfoActivity; each test then opens EditNoticeActivity for a text notice or a link
 * notice. The text path writes a PNG into the public pictures folder, picks it through
 * PhotoPickActivity, uploads it, saves and checks the fields posted to v2/doctor/notices; a second
 * test makes the photo upload fail and deletes the picked copy before retrying; the link path
 * pastes from the clipboard, previews in NoticePreviewActivity and sends from there.
 * tapInLatestDialog clicks a view by its text in whichever dialog was shown last.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenmerix.galleryfinal.PhotoPickActivity;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Notices from the home page: a text notice with a photo sent to all patients, and an article-link notice previewed and sent. */
@RunWith(RobolectricTestRunner.class)
public class EditNoticeActivityTest extends StandInTest {
    /**
     * Shared by the two tests that send notices; the retry test uses a number of its own.
     */
    private static final String PHONE = "13800000912";

    private static HospitalInfoActivity openNotices(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        // Empties the queue of started activities, so the next one read is the notices list opened
        // by the tap and not one started while logging in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_set_notice).performClick();
        Host.idle();
        // The notices list is built from the intent queued on the application.
        HospitalInfoActivity notices = Robolectric.buildActivity(HospitalInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        return notices;
    }

    private static void tapInLatestDialog(String text) {
        // The text must be present in the latest dialog; withText finds the view that is clicked.
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void textNoticeWithPhotoIsSentToAllPatients() throws Exception {
        HospitalInfoActivity notices = openNotices(PHONE);
        notices.findViewById(R.id.tv_add_normal).performClick();
        Intent intent = shadowOf(notices).getNextStartedActivity();
        assertEquals(EditNoticeActivity.class.getName(), intent.getComponent().getClassName());
        EditNoticeActivity edit = Robolectric.buildActivity(EditNoticeActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(edit);
        // The editor offers sending to all patients and says 2 patients would receive it.
        assertTrue(texts.toString(), texts.contains("同时群发给患者") && texts.contains("将发送给 2 位患者"));
        // Sending to all is selected from the start, before any tap.
        assertTrue(edit.batchSelected);

        // A photo from the device's pictures, through the app's picker, is uploaded.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "clinic.png");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = edit.findViewById(R.id.gridview_pics);
        // The last tile of the grid is the add tile.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_photo).performClick();
        Host.idle();
        // The second option of the dialog leads to the app's own picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_optionTwo).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), picker.getComponent().getClassName());
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, picker).setup().get();
        // The picker starts a gallery request for a result; it is answered with the file's Uri, as
        // the gallery would.
        ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
        shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Success is judged by the upload toast, polled for as the upload is asynchronous.
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains(edit.getString(R.string.uploadPhotoSuccess)), 10000));

        ((EditText) edit.findViewById(R.id.edit_change)).setText("本周六上午停诊，周日照常。");
        edit.findViewById(R.id.tv_save).performClick();
        Host.settle(5000);
        Map<String, String> posted = Host.server().lastPosted("v2/doctor/notices");
        assertEquals("本周六上午停诊，周日照常。", posted.get("content"));
        assertEquals("normal", posted.get("type"));
        // Posted values are strings, so the flag is compared with "true".
        assertEquals("true", posted.get("batch"));
        // photos is posted as a JSON array; it must hold exactly one uploaded URL, on the test
        // server.
        List<?> photos = new com.google.gson.Gson().fromJson(posted.get("photos"), List.class);
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).toString().startsWith("http://127.0.0.1:"));

        // The count dialog closes the screen; the list shows the new notice.
        tapInLatestDialog(edit.getString(R.string.i_get_it));
        assertTrue(edit.isFinishing());
        Host.settle(5000);
        texts = Host.shownTexts(notices);
        assertTrue(texts.toString(), texts.toString().contains("本周六上午停诊，周日照常。"));
    }

    /** A photo whose upload failed is tapped again after its picked copy is gone: it shows as failed again. */
    @Test
    public void photoGoneBeforeItsRetryShowsAsFailed() throws Exception {
        HospitalInfoActivity notices = openNotices("13800000987");
        notices.findViewById(R.id.tv_add_normal).performClick();
        EditNoticeActivity edit = Robolectric.buildActivity(EditNoticeActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        Host.settle(5000);

        File photo = AddRecordActivityTest.png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "herbs.png"), Color.YELLOW);
        GridView grid = edit.findViewById(R.id.gridview_pics);
        // The upload endpoint answers with error 1001; the finally block lifts this even when an
        // assert fails, so later uploads succeed.
        Host.server().refuse("v2/doctor/createNoticePhoto", "1001", "上传失败");
        try {
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_photo).performClick();
            Host.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_optionTwo).performClick();
            PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class,
                    shadowOf(edit).getNextStartedActivity()).setup().get();
            ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
            shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // Waits until the photo is marked as failed and no upload is running.
            assertTrue(Host.idleUntil(() -> edit.photoInfos.get(0).isShowUploadFail() && !edit.uploading, 10000));
        } finally {
            Host.server().refuse("v2/doctor/createNoticePhoto", null, null);
        }

        // The phone clears the app's cache, which held the picked copy; a tap on its tile retries.
        assertTrue(new File(edit.photoInfos.get(0).getPhotoPath()).delete());
        Host.shownTexts(edit);
        // Tapping the failed tile asks for a retry.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Host.settle(3000);
        // With its file gone, the photo stays marked as failed and no upload is left running.
        assertTrue(edit.photoInfos.get(0).isShowUploadFail());
        assertTrue(!edit.uploading);
    }

    @Test
    public void linkNoticeIsPastedPreviewedAndSent() {
        HospitalInfoActivity notices = openNotices(PHONE);
        String link = "https://example.org/article/1";
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", link));
        notices.findViewById(R.id.tv_add_url).performClick();
        Intent intent = shadowOf(notices).getNextStartedActivity();
        // The link notice differs from the text notice only by the type extra url.
        assertEquals("url", intent.getStringExtra("type"));
        EditNoticeActivity edit = Robolectric.buildActivity(EditNoticeActivity.class, intent).setup().get();
        Host.settle(5000);
        // Tapping 粘贴链接 copies the clipboard's link into btn_paste.
        tapInLatestDialog("粘贴链接");
        assertEquals(link, ((TextView) edit.findViewById(R.id.btn_paste)).getText().toString());

        edit.findViewById(R.id.btn_preview).performClick();
        Host.settle(5000);
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(NoticePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the link as noticeUrl.
        assertEquals(link, preview.getStringExtra("noticeUrl"));

        NoticePreviewActivity page = Robolectric.buildActivity(NoticePreviewActivity.class, preview).setup().get();
        Host.settle(5000);
        ((TextView) page.findViewById(R.id.btn_paste)).setText("冬季养生");
        // Turning on sending to all relabels the save button 更新并发送.
        page.findViewById(R.id.layout_batch_msg).performClick();
        assertEquals("更新并发送", ((TextView) page.findViewById(R.id.tv_save)).getText().toString());
        page.findViewById(R.id.tv_save).performClick();
        Host.settle(5000);
        Map<String, String> posted = Host.server().lastPosted("v2/doctor/notices");
        assertEquals("冬季养生", posted.get("title"));
        // The link is sent as the content, with the title in its own field.
        assertEquals(link, posted.get("content"));
        assertEquals("url", posted.get("type"));
        assertEquals("true", posted.get("batch"));

        tapInLatestDialog(page.getString(R.string.i_get_it));
        // After the dialog, the preview starts the notices list again rather than just finishing.
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(HospitalInfoActivity.class.getName(), back.getComponent().getClassName());
        Host.settle(5000);
        // The new notice may show by its title or by its link.
        assertTrue(Host.shownTexts(notices).toString(), Host.shownTexts(notices).toString().contains("冬季养生")
                || Host.shownTexts(notices).toString().contains(link));
    }
}
