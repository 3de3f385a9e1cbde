/*
 * Checks the home tab (tag "home") of the logged-in shell. It looks at the texts built from the
 * server's main-page data, which screen each tile starts and with which extras, and that main-page
 * data without the doctorPoped block still renders. It also follows the prescription-photo path
 * from the consent dialog through the picker and a played camera to the upload screen. Started
 * screens come from Robolectric's queue of activities started on the application, so the queue is
 * cleared before each group of taps. opens takes one queued intent per tap, while nextScreen skips
 * intents that name no component.
 */
package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.zenmerix.galleryfinal.PhotoPickActivity;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.AssessmentDetailsActivity;
import com.zenmerix.mp.activities.BookingActivity;
import com.zenmerix.mp.activities.DirectDiagActivity;
import com.zenmerix.mp.activities.DoctorCardActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.EditProfileActivity;
import com.zenmerix.mp.activities.HospitalInfoActivity;
import com.zenmerix.mp.activities.OrderListActivity;
import com.zenmerix.mp.activities.ServiceSettingActivity;
import com.zenmerix.mp.activities.TplTypeActivity;
import com.zenmerix.mp.activities.UploadRecipeActivity;
import com.zenmerix.mp.activities.WelcomeWordsActivity;
import com.zenmerix.mvp.activity.article.MyArticleActivity;
import com.zenmerix.mvp.activity.inquiry.InquiryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The home page shows the stand-in's data and each entry tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DoctorHospitalFragmentTest extends StandInTest {

    @Test
    public void showsTheHomeDataAndItsTilesOpenTheirScreens() {
        DoctorEntryActivity home = Host.logInToHome("13800000050");
        // visibleTexts gives the fragment's shown strings as a List, so contains needs each whole
        // string to match exactly.
        List<String> texts = Host.visibleTexts(
                home.getSupportFragmentManager().findFragmentByTag("home").getView());
        for (String shown : new String[]{"王明医生", "示例中医诊所", "图文咨询已开启"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }
        // This drops intents queued during login, so the first opens call reads the tile's own
        // intent and not a leftover.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Each opens call takes exactly one queued intent. If a tile started two screens, every
        // later check would read the wrong one.
        assertEquals(EditProfileActivity.class.getName(), opens(home, R.id.img_hos_head).getComponent().getClassName());
        assertEquals(AssessmentDetailsActivity.class.getName(), opens(home, R.id.layout_comments).getComponent().getClassName());
        assertEquals(ServiceSettingActivity.class.getName(), opens(home, R.id.layout_online).getComponent().getClassName());
        assertEquals(HospitalInfoActivity.class.getName(), opens(home, R.id.tv_set_notice).getComponent().getClassName());
        assertEquals(MyArticleActivity.class.getName(), opens(home, R.id.tv_article).getComponent().getClassName());
        assertEquals(BookingActivity.class.getName(), opens(home, R.id.tv_booking).getComponent().getClassName());
        assertEquals(DirectDiagActivity.class.getName(), opens(home, R.id.tv_direct).getComponent().getClassName());
        Intent card = opens(home, R.id.tv_open_code);
        assertEquals(DoctorCardActivity.class.getName(), card.getComponent().getClassName());
        // Only the presence of "doctor_info" is checked, not its content.
        assertTrue(card.hasExtra("doctor_info"));
        assertEquals(OrderListActivity.class.getName(), opens(home, R.id.layout_service).getComponent().getClassName());
        Intent inquiry = opens(home, R.id.layout_inquiry);
        assertEquals(InquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        assertTrue(inquiry.hasExtra("intentInquirySwitch"));
        assertEquals(TplTypeActivity.class.getName(), opens(home, R.id.tv_templateType).getComponent().getClassName());
        assertEquals(WelcomeWordsActivity.class.getName(), opens(home, R.id.layout_welcome_words).getComponent().getClassName());

        // The patient count switches the shell to the contacts tab.
        home.findViewById(R.id.layout_patient_num).performClick();
        Host.settle(3000);
        // Checking both tags shows the tab switch hid or removed the home fragment, not just that
        // it showed contacts alongside.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("contact").isVisible());
        assertTrue(!home.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    @Test
    public void homeDataWithoutThePopupBlockStillShows() {
        String page = "v2/doctor/mainPage";
        JsonObject data = Host.seeded(page);
        // The seeded page is a JsonObject. Removing "doctorPoped" and putting it back as the page
        // response before login makes the home load parse data without that key.
        data.remove("doctorPoped");
        Host.server().putData(page, data.toString());
        try {
            DoctorEntryActivity home = Host.logInToHome("13800007001");
            List<String> texts = Host.visibleTexts(
                    home.getSupportFragmentManager().findFragmentByTag("home").getView());
            assertTrue(texts.toString(), texts.contains("王明医生"));
        } finally {
            // The restore sits in finally, so the trimmed page never reaches later tests.
            Host.server().putData(page, Host.seeded(page).toString());
        }
    }

    @Test
    public void prescriptionPhotoIsTakenCompressedAndHandedToTheUpload() throws Exception {
        DoctorEntryActivity home = Host.logInToHome("13800000051");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The tip from the home data asks first; the doctor confirms the patient agreed.
        home.findViewById(R.id.tv_upload_recipe).performClick();
        // One idle runs the click's pending work, so the tip dialog exists before its texts are
        // read.
        Host.idle();
        assertTrue(Host.dialogTexts().contains("请确认患者已授权上传处方照片"));
        Host.clickInDialog("患者已授权");
        // nextScreen is used instead of opens because the consent click may queue intents without
        // a component ahead of the picker.
        Intent picker = nextScreen();
        assertEquals(PhotoPickActivity.class.getName(), picker.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the picker is built
        // from the captured intent. Its setup is what starts the camera for result.
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, picker).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera (played here) writes a large photo where the app asked for it.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No real camera runs, so the test writes the file itself in the app's external pictures
        // directory, named by the last segment of the output URI the picker asked for.
        File photo = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // Random(1) fills every fourth pixel in each direction, 300 × 400 = 120,000 noisy pixels.
        // At JPEG quality 100 this stays large, and it is the same on every run.
        Bitmap bitmap = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 1600; y += 4) {
            for (int x = 0; x < 1200; x += 4) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        long taken = photo.length();
        // The photo must exceed 100 × 1024 = 102,400 bytes so the compression branch is taken.
        assertTrue(taken > 100 * 1024);
        // Clearing here means the wait below only sees what the camera result starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // receiveResult hands RESULT_OK to the picker together with the original camera request
        // intent, which tells it which request is being answered.
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        // Over 100 KB: compressed into the cache first, the original removed, then the upload screen.
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        Intent upload = nextScreen();
        assertEquals(UploadRecipeActivity.class.getName(), upload.getComponent().getClassName());
        File compressed = new File(upload.getStringExtra("path"));
        assertTrue(compressed.exists());
        assertTrue(compressed.length() < taken);
        assertTrue(!photo.exists());
    }

    /** The next started screen (requests for permissions left aside). */
    private static Intent nextScreen() {
        // Intents are taken off the queue until one names a component. Intents without a component
        // are dropped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        // The toasts are added to the failure message, so a tap that showed an error explains why
        // nothing started.
        throw new AssertionError("no screen started " + Host.toastTexts());
    }

    /**
     * Taps the tile, idles once and takes the next queued intent as it is, without skipping. It
     * fails with the tile's resource entry name when nothing was started.
     */
    private static Intent opens(DoctorEntryActivity home, int tile) {
        home.findViewById(tile).performClick();
        Host.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.getResources().getResourceEntryName(tile) + " opens a screen " + Host.toastTexts(),
                next != null);
        return next;
    }
}
