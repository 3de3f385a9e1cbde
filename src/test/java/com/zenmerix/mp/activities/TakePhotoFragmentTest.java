/*
 * Walks the photo prescription from choosing a pharmacy to confirming it. photograph first checks
 * that a photo is refused before a pharmacy is picked. It then chooses the second pharmacy, plays
 * the camera by writing a JPEG at the path the capture intent asked for, and waits for the upload.
 * The test then checks that the uploaded photo draws no overlay and generates the prescription.
 * Next it follows the UngeneratedActivity that is started, puts a ToConfirm row on the server and
 * opens that row from the waiting list. openPhotoTab and photograph are package-level statics that
 * other tests in the package can call.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.galleryfinal.PhotoPickActivity;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.TobeGeneratedFragment;
import com.zenmerix.mp.fragments.prescNew.TakePhotoFragment;
import com.zenmerix.mp.models.PhotoPrescModel;
import com.zenmerix.mp.widgets.UploadImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * The photo prescription (the prescribing page's photo tab): a pharmacy chosen, the paper
 * prescription photographed and uploaded, then generated; the page hands over to the pending
 * prescription's page; priced by the pharmacist, it opens from 待确诊 for confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TakePhotoFragmentTest extends StandInTest {
    private static final String PHONE = "13800000901";

    @Test
    public void photographedPrescriptionIsUploadedAndGenerated() throws Exception {
        DiagNewAct diag = DiagNewActTest.openPrescribing(PHONE, 2, "P20002");
        openPhotoTab(diag);
        photograph(diag);
        // photograph already waited for tv_complete to become enabled, which marks the end of the
        // upload.
        View complete = diag.findViewById(R.id.tv_complete);
        // The photo shows uploaded, under no overlay: no progress text, no fill but a clear one.
        UploadImageView photo = diag.findViewById(R.id.img_upload);
        // Math.max keeps both sizes at least 1, because Bitmap.createBitmap throws for a zero
        // width or height when the view has not been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, photo.getWidth()), Math.max(1, photo.getHeight()), Bitmap.Config.ARGB_8888));
        photo.draw(canvas);
        // The legacy canvas shadow records draw calls. No text calls means no progress text, and
        // an alpha of 0 on every rectangle's paint means any fill drawn is fully transparent.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(0, drawn.getTextHistoryCount());
        for (int i = 0; i < drawn.getRectPaintHistoryCount(); i++) {
            assertEquals(0, Color.alpha(drawn.getDrawnRect(i).paint.getColor()));
        }
        ((EditText) diag.findViewById(R.id.edit_photo_supplement)).setText("早晚各一次");
        // Cleared so getNextStartedActivity below returns the activity that completing starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Times at minute resolution are taken before and after generating. If the minute rolls
        // over during the click, the upload time checked at the end may be either one.
        String before = minute.format(new Date());
        complete.performClick();
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        String after = minute.format(new Date());
        Map<String, String> gen = Host.server().lastPosted("v2/doctor/presc/photoPrescGen");
        assertEquals("P20002", gen.get("patientId"));
        assertEquals("早晚各一次", gen.get("supplement"));
        // photoPrescDatas is a JSON string, checked by substring: it must carry the pid PH01 and a
        // /files/ path returned by the upload.
        assertTrue(gen.get("photoPrescDatas"), gen.get("photoPrescDatas").contains("\"pid\":\"PH01\"")
                && gen.get("photoPrescDatas").contains("/files/"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UngeneratedActivity.class.getName(), next.getComponent().getClassName());
        // The id the stand-in gave the new photo prescription.
        assertTrue(next.getStringExtra("photoPrescId"), next.getStringExtra("photoPrescId").matches("PP\\d+"));

        // The pending prescription's page shows what was uploaded, waiting for the pharmacist's pricing.
        UngeneratedActivity page = Robolectric.buildActivity(UngeneratedActivity.class, next).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(page);
        assertTrue(texts.toString(), texts.contains("处方待划价") && texts.contains("药师划价中") && texts.contains("示例中药房"));
        TobeGeneratedFragment pricing = (TobeGeneratedFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.frameLayout_ungenerated);
        assertEquals("早晚各一次", pricing.supplement);
        String shown = ((PhotoPrescModel) pricing.listViewGenerated.getAdapter().getItem(1)).getPhotos().get(0);
        // Item 1 of the adapter is a PhotoPrescModel. Its first photo must appear in the generated
        // data, so the page shows the uploaded address.
        assertTrue(shown, gen.get("photoPrescDatas").contains(shown));

        // Priced, it waits in 待确诊; opened there, it shows its own patient (李四 and her phone)
        // and the time it was posted.
        String id = next.getStringExtra("photoPrescId");
        // Seeds the waiting list with one ToConfirm photo row that has the new id, patient P20002
        // and createTime after. UndoneListActivityTest.openFirstRow then gives the intent that
        // opening this row starts.
        Host.server().putData("v2/doctor/presc/waitingPhotoPrescList", "[{\"prescId\":\"" + id + "\",\"patientId\":\"P20002\","
                + "\"topicId\":\"T30002\",\"patientName\":\"李四\",\"createTime\":\"" + after + "\",\"prescType\":\"photo\",\"prescStatus\":\"ToConfirm\"}]");
        UngeneratedActivity confirm = Robolectric.buildActivity(UngeneratedActivity.class, UndoneListActivityTest.openFirstRow()).setup().get();
        Host.settle(5000);
        texts = Host.shownTexts(confirm);
        // The page must show this prescription's own patient: one phone number is required and the
        // other must be absent.
        assertTrue(texts.toString(), texts.contains("处方待确认") && texts.contains("李四 女 32岁")
                && texts.contains("13900002003") && !texts.contains("13900002002"));
        assertTrue(texts.toString(), texts.contains("上传时间：" + before) || texts.contains("上传时间：" + after));
    }

    /**
     * Tab switching is checked by polling for up to 10 s. It waits until currentFragment is a
     * TakePhotoFragment whose view has been created.
     */
    static void openPhotoTab(DiagNewAct diag) {
        diag.findViewById(R.id.tab_photo).performClick();
        assertTrue(Host.idleUntil(() -> diag.currentFragment instanceof TakePhotoFragment
                && diag.currentFragment.getView() != null, 10000));
    }

    /** Chooses the pharmacy and takes one photo, which uploads. */
    static void photograph(DiagNewAct diag) throws Exception {
        // No photo before a pharmacy is chosen.
        diag.findViewById(R.id.img_addPhoto).performClick();
        // With no pharmacy chosen, the add-photo tap only shows this toast and starts nothing.
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("请先选择药房"));

        // The pharmacies of the stand-in, by dosage form: 示例中药房 chosen.
        diag.findViewById(R.id.tv_chooseStatePharmacy).performClick();
        Host.settle(3000);
        Dialog pharmacies = ShadowDialog.getLatestDialog();
        ListView list = pharmacies.findViewById(R.id.list_pharmacy);
        // Two pharmacies are listed. Position 1 sets the label to "饮片 示例中药房", the dosage form
        // followed by the name.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("饮片 示例中药房", ((android.widget.TextView) diag.findViewById(R.id.tv_chooseStatePharmacy)).getText().toString());

        // The camera (played here) takes the photo; it is uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        diag.findViewById(R.id.img_addPhoto).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), picker.getComponent().getClassName());
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, picker).setup().get();
        // Setting up the picker starts the camera for a result. The last segment of its
        // EXTRA_OUTPUT uri names the file written under the app's Pictures directory, so the OK
        // result below finds a real image there.
        ShadowActivity.IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(diag.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        View complete = diag.findViewById(R.id.tv_complete);
        // The upload is done when tv_complete becomes enabled, within 15 s. The createPhoto post
        // must then report one file under "#files".
        assertTrue(Host.idleUntil(complete::isEnabled, 15000));
        assertEquals("1", Host.server().lastPosted("v2/doctor/presc/createPhoto").get("#files"));
    }

    /** A photo over 100 KB, as a camera writes it (smaller ones are not compressed). */
    static void writePhoto(File photo) throws Exception {
        // A random value at every fourth pixel in both directions leaves few flat areas for JPEG
        // to shrink, so even at quality 100 the file stays large. The fixed seed 2 gives the same
        // pixels on every run.
        Bitmap bitmap = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        Random random = new Random(2);
        for (int y = 0; y < 1600; y += 4) {
            for (int x = 0; x < 1200; x += 4) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        // try-with-resources closes the stream, so the whole JPEG is on disk before the picker's
        // result is delivered.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
