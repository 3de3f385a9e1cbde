/*
 * Covers the prescription-photo upload screen against the test server and MQTT broker. The first
 * test writes a small JPEG to the cache, starts the screen through jumpIntent, waits for the QR
 * step texts, then publishes a patient-agreement message on the doctor's topic; that push must
 * lead to the upload request, switch the button to its finished label and, on click, open the
 * patient profile with ids taken from the message. The second test makes the first page request
 * fail and checks that the refresh control loads the page once the server answers normally again.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import config.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A paper prescription's photo (the home tile's upload): the page shows the patient's QR step;
 * once the patient agrees (pushed over MQTT) the photo uploads, and 完成上传 opens the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadRecipeActivityTest extends StandInTest {

    @Test
    public void photoUploadsWhenThePatientAgreesAndOpensThePatient() throws Exception {
        DoctorEntryActivity home = Host.logInToHome("13800000902");
        // The photo the home tile hands over after the camera (DoctorHospitalFragment).
        File photo = new File(home.getCacheDir(), "recipe.jpg");
        // Any decodable image file will do; the 60×80 bitmap only has to exist on disk so the
        // upload has exactly one photo to send.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Activities queued during login are dropped so that none of them can be read back as the
        // upload screen's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // jumpIntent returns nothing the test uses; it starts the screen from home, so the intent
        // is taken back from home's shadow on the next line.
        UploadRecipeActivity.jumpIntent(home, photo.getPath());
        Intent open = shadowOf(home).getNextStartedActivity();
        UploadRecipeActivity upload = Robolectric.buildActivity(UploadRecipeActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(upload);
        assertTrue(texts.toString(), texts.contains("请患者扫码确认处方照片") && texts.contains("二维码24小时内有效"));
        assertTrue(texts.toString(), texts.contains("患者确认以下处方照（最多3张）"));

        // The patient scans and agrees: the push starts the upload of the photo.
        Host.broker().publish("XLYYDOCTOR_" + BaseConfig.EUID, "{\"msg_id\":\"MQ901\","
                + "\"msg_type\":\"PatientAgreeDoctorUploadPresc\",\"msg_desc\":\"患者已同意\",\"topic_id\":\"T30001\","
                + "\"from\":\"P20001\",\"to\":\"" + BaseConfig.EUID + "\",\"msg_time\":" + System.currentTimeMillis()
                + ",\"channel\":0}");
        TextView done = upload.findViewById(R.id.tv_i_get);
        // The label change is the signal the test waits for, polled for up to 10000 ms, before it
        // reads what the server received.
        assertTrue(Host.idleUntil(() -> "完成上传".equals(done.getText().toString()), 10000));
        Map<String, String> sent = Host.server().lastPosted("v2p7/doctor/presc/doctorUploadPrescription");
        // MAP01 does not appear in the pushed message, so the mapping sent with the upload does
        // not come from the push.
        assertEquals("MAP01", sent.get("mappingId"));
        // Expected to be 1, matching the single photo written to the cache above.
        assertEquals("1", sent.get("#files"));
        assertTrue(Host.toastTexts().contains("上传成功"));

        done.performClick();
        Intent patient = shadowOf(upload).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), patient.getComponent().getClassName());
        // Both ids equal the push's from and topic_id fields, so the profile opened is the one for
        // the patient who agreed.
        assertEquals("P20001", patient.getStringExtra("patientId"));
        assertEquals("T30001", patient.getStringExtra("topicId"));
    }

    /** 刷新 loads the page again after its first load failed. */
    @Test
    public void refreshLoadsThePageAfterAFailedLoad() {
        DoctorEntryActivity home = Host.logInToHome("13800000903");
        // The refusal makes the first page load fail; the second refuse call, with nulls, lifts it
        // only after that first load has settled, so the order of these two calls decides which
        // load fails and which succeeds.
        Host.server().refuse("v2p7/doctor/presc/uploadPrescriptionPage", "1001", "网络繁忙");
        UploadRecipeActivity upload = Robolectric.buildActivity(UploadRecipeActivity.class,
                new Intent(home, UploadRecipeActivity.class)).setup().get();
        Host.settle(5000);
        Host.server().refuse("v2p7/doctor/presc/uploadPrescriptionPage", null, null);

        // Refresh must issue a new page request, because the first one's failure left the QR texts
        // unshown.
        upload.findViewById(R.id.tv_refresh).performClick();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(upload);
        assertTrue(texts.toString(), texts.contains("请患者扫码确认处方照片"));
    }
}
