/*
 * Logs a doctor in and opens the patient's photo archive with the extras the prescription page
 * sends. It then checks three things: the dated albums the server returns, the full-screen viewer
 * that a photo tap starts, and deleting a photo after the confirm dialog. The archive's adapter
 * mixes date headers and photo rows, so the adapter positions used below count headers too.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PatientInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A patient's archive of prescription photos, by date: view one album full screen, delete a photo. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPicListActivityTest extends StandInTest {

    @Test
    public void albumsShowOpenFullScreenAndADeletablePhotoIsDeleted() {
        DoctorEntryActivity home = Host.logInToHome("13800000069");
        // As the prescription page opens it (HistoryPicListActivity.jumpIntent): action, patient, topic, patient info.
        PatientInfo.UserInfoBean userInfo = new Gson().fromJson(
                "{\"nickName\":\"张三\",\"sex\":\"男\",\"age\":\"45\"}", PatientInfo.UserInfoBean.class);
        // The extras give the action, patient, topic and the patient's info bean parsed from JSON,
        // with withdraw false.
        Intent open = new Intent(home, HistoryPicListActivity.class).putExtra("patientId", "P20001")
                .putExtra("action", "online").putExtra("topicId", "T30001").putExtra("model", userInfo)
                .putExtra("withdraw", false);
        // setup() takes the activity through create, start and resume, and settle then lets the
        // archive request's answer reach the list.
        HistoryPicListActivity archive = Robolectric.buildActivity(HistoryPicListActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(archive);
        assertTrue(texts.toString(), texts.contains("2026-12-01"));
        assertTrue(texts.contains("2026-11-20"));
        RecyclerView albums = archive.findViewById(R.id.recycler_view);
        // Two date headers plus three photos: the header at 0, that date's photos at 1 and 2, the
        // next header at 3 and its photo at 4.
        assertEquals(5, albums.getAdapter().getItemCount()); // two dates, three photos

        // The second photo of 2026-12-01 opens that album full screen at its place.
        View second = albums.findViewHolderForAdapterPosition(2).itemView;
        // Position 2 is the first date's second photo, after its header at 0 and its first photo
        // at 1.
        second.findViewById(R.id.img_photo).performClick();
        Host.idle();
        // The viewer is not launched; the shadow only records the intent the archive started, so
        // its extras can be read.
        Intent full = shadowOf(archive).getNextStartedActivity();
        assertEquals(PicsViewActivity.class.getName(), full.getComponent().getClassName());
        // Only the tapped album's two URLs are passed, and they are built on the local server's
        // port because that port is read at run time.
        assertEquals(Arrays.asList("http://127.0.0.1:" + Host.server().port() + "/files/presc-a1.jpg", "http://127.0.0.1:" + Host.server().port() + "/files/presc-a2.jpg"),
                full.getStringArrayListExtra("PIC_URLS"));
        // POS is the zero-based place of the tapped photo within its album, so the second photo
        // gives 1.
        assertEquals(1, full.getIntExtra("POS", -1));

        // Only the doctor's own upload can be deleted; after confirming, the server is asked.
        assertEquals(View.GONE, second.findViewById(R.id.img_delete).getVisibility());
        // The photo at position 1 is the one whose delete icon shows, unlike the photo at 2
        // checked above.
        View first = albums.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_delete).getVisibility());
        first.findViewById(R.id.img_delete).performClick();
        Host.idle();
        // The confirm dialog is read as the most recently shown dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.visibleTexts(dialog).toString(), Host.visibleTexts(dialog).contains("是否确认删除此图片?"));
        View sure = Host.withText(dialog, "确定");
        assertNotNull(sure);
        sure.performClick();
        Host.settle(5000);
        // The delete post carries the deleted photo's URL and the patient id taken from the
        // launching intent.
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/files/presc-a1.jpg",
                Host.server().lastPosted("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture").get("picUrl"));
        assertEquals("P20001",
                Host.server().lastPosted("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture").get("patientId"));
    }
}
