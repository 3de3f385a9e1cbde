/*
 * Tests the record-photo grid on the prescription page, driving it through a single long test. The
 * grid's add tile is tapped twice with no test code in between: the first tap posts a reminder to
 * the patient and the second opens the camera-or-album chooser. A camera result then leads to an
 * upload, and the photo is deleted again through its confirm dialog. Each step reads the server's
 * recorded posts and the grid's item count, so every later step depends on the state the earlier
 * ones leave.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.galleryfinal.PhotoPickActivity;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The record photos of the prescription page: the patient is asked to allow uploads, a photo
 * taken is uploaded, then deleted after the confirmation; "view all" opens the patient's archive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DDescFragmentTest extends StandInTest {

    @Test
    public void recordPhotoIsUploadedAfterConsentAndDeleted() throws Exception {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000907");
        RecyclerView grid = diag.findViewById(R.id.recycler_record);
        Host.shownTexts(diag);
        assertEquals(1, grid.getAdapter().getItemCount()); // the add tile

        // Not allowed yet: the tile asks the patient to allow uploads.
        grid.getChildAt(0).performClick();
        // The recorded reminder post is read only after this settle, so the patient id check sees
        // the post made by the first tap.
        Host.settle(3000);
        assertEquals("P20001", Host.server().lastPosted("v2p7/doctor/presc/reminderPatientAgreeDoctorUpload").get("patientId"));

        // Allowed: the tile offers camera or album; the photo taken is uploaded.
        grid.getChildAt(0).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // Clearing the queue first makes the next read return the picker that this tap starts, not
        // an activity queued earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        choose.findViewById(R.id.tv_optionOne).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is built from the captured intent, and setup runs its lifecycle, which starts
        // the camera intent for result that the next line reads.
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, picker).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera intent's output URI decides the name: its last path segment becomes a file in
        // the page's external pictures directory, so the picker finds a photo where it asked the
        // camera to write one.
        TakePhotoFragmentTest.writePhoto(new File(diag.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // The result carries an empty Intent, so nothing but the file written above describes the
        // photo.
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The upload runs after the result, so the test waits up to 15000 for its post before
        // reading anything from it.
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted(
                "v2p7/doctor/presc/uploadDoctorUploadEntityOrganPrescPicture") != null, 15000));
        Host.settle(3000);
        // The value "1" matches the one photo file written above.
        assertEquals("1", Host.server().lastPosted("v2p7/doctor/presc/uploadDoctorUploadEntityOrganPrescPicture").get("#files"));
        // Two items means the add tile plus the uploaded photo.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Deleted after confirming: the server is asked, the photo leaves the grid.
        Host.shownTexts(diag);
        // Only photo tiles have a delete icon, so the loop keeps the last such child. If no child
        // has one, photo stays null and the click below fails.
        View photo = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.img_delete) != null) {
                photo = grid.getChildAt(i);
            }
        }
        photo.findViewById(R.id.img_delete).performClick();
        // The confirm dialog is the one shown last, opened by the delete tap just above.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.visibleTexts(confirm).contains("是否确认删除此图片?"));
        assertTrue(Host.clickText(confirm, "确定"));
        Host.settle(3000);
        String url = Host.server().lastPosted("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture").get("picUrl");
        // The URL is passed as the assertion message, so a failure shows what was posted.
        assertTrue(url, url.contains("/files/"));
        assertEquals(1, grid.getAdapter().getItemCount());

        // 查看全部: the patient's archive of record photos.
        diag.findViewById(R.id.tv_view_all).performClick();
        // The archive is started from the activity, so it is read from the activity's shadow
        // rather than the application's.
        Intent all = shadowOf(diag).getNextStartedActivity();
        assertEquals(HistoryPicListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("P20001", all.getStringExtra("patientId"));
        assertEquals("online", all.getStringExtra("action"));
    }
}
