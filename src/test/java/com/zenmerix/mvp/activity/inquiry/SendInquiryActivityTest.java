/*
 * Drives the inquiry flow from the form list through a form's detail to the patient picker, with
 * 25 patients served for the picker's patient list. After the first load shows 20 rows, a drag on
 * the last row must bring in the remaining five. The test then checks three things: no patient
 * appears twice, the page counter reads 2, and the 25th patient can be scrolled into view.
 */
package com.zenmerix.mvp.activity.inquiry;

import static com.zenmerix.mvp.activity.inquiry.InquiryActivityTest.openForms;
import static com.zenmerix.mvp.activity.inquiry.InquiryActivityTest.waitFor;
import static com.zenmerix.mvp.activity.inquiry.InquiryEditActivityTest.childWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mvp.bean.group.GroupPatientBean;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The patient picker a form is sent from: more patients than one page. */
@RunWith(RobolectricTestRunner.class)
public class SendInquiryActivityTest extends StandInTest {

    @Test
    public void pagesPatientsWhenScrolledToTheEnd() {
        // Builds 25 patient objects as one JSON array body, comma-separated. For i = 1 this gives
        // id "P5" + 101 = "P5101", and the ids run to "P5125", so each row has a distinct id.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            rows.append(i > 1 ? "," : "").append("{\"patientId\": \"P5").append(100 + i).append("\", \"topicId\": \"\",")
                    .append(" \"patientName\": \"患者").append(i).append("\", \"markedName\": \"\", \"patientHeadUrl\": \"\",")
                    .append(" \"patientSex\": 0, \"patientAge\": 40, \"grouped\": false}");
        }
        // Every request to this path is answered with all 25 rows and hasNext false.
        Host.server().putData("v2/doctor/group/listPatient", "{\"hasNext\": false, \"patientList\": [" + rows + "]}");

        InquiryActivity forms = openForms("13800000133").get();
        Host.shownTexts(forms);
        // Clears earlier starts so the next lookup returns the activity started by this click and
        // nothing older.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        childWithText(forms.listInquiry, "通用问诊单").performClick();
        Host.idle();
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The send button is only tapped once the form's detail has loaded.
        waitFor(() -> detail.fatherBean != null);
        detail.tvSend.performClick();
        Host.idle();
        waitFor(() -> Host.nextStartedActivity() != null);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SendInquiryActivity send = Robolectric.buildActivity(SendInquiryActivity.class, pick).setup().get();
        // The first page must hold exactly 20 rows before the drag starts.
        waitFor(() -> send.patientAdapter.getCount() == 20);

        // Dragged to the last row and let go: the rest come as the second page, once each.
        send.listAllPatient.setSelection(19);
        Host.shownTexts(send);
        // The touch starts in the middle of the last laid-out row. For a row spanning 1800 to
        // 1900, y is 1850 and the finger moves up to 1550, which scrolls the list toward its end.
        android.view.View last = send.listAllPatient.getChildAt(send.listAllPatient.getChildCount() - 1);
        float y = (last.getTop() + last.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        send.listAllPatient.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        send.listAllPatient.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y - 300, 0));
        send.listAllPatient.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y - 300, 0));
        // Runs delayed main-looper work for two seconds so the scroll can finish and trigger the
        // next load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> send.patientAdapter.getCount() >= 25);
        // Waits longer after reaching 25 so that a second, duplicate load would also arrive before
        // the exact count is checked.
        Host.settle(3000);
        assertEquals(25, send.patientAdapter.getCount());
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < send.patientAdapter.getCount(); i++) {
            ids.add(((GroupPatientBean) send.patientAdapter.getItem(i)).getPatientId());
        }
        // Counting distinct ids catches a page appended twice even if the row count happened to
        // match.
        assertEquals(25, ids.size());
        assertEquals(2, send.pageNo);

        android.widget.ListView list = send.listAllPatient;
        list.setSelection(24);
        // Re-measures at the list's current size so rows for the new selection are created before
        // their texts are read.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(Host.visibleTexts(list).toString(), Host.visibleTexts(list).contains("患者25"));
    }
}
