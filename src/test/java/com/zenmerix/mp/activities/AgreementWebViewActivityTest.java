/*
 * Opens a consult from the consult tab as a doctor whose agreement flag is set to "0" in the
 * cached DoctorInfoSingle, so the list click detours to AgreementWebViewActivity first. Agreeing
 * there posts to the server, sets the cached flag to "1", finishes the screen and then starts
 * DoctorConsultIMActivity.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.single.DoctorInfoSingle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A doctor who has not agreed to the cooperation agreement agrees to it before opening a consult. */
@RunWith(RobolectricTestRunner.class)
public class AgreementWebViewActivityTest extends StandInTest {

    @Test
    public void agreeingRecordsItAndOpensTheConsult() {
        DoctorEntryActivity home = Host.logInToHome("13800000090");
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        // The stand-in's doctor has agreed already; this one has not.
        DoctorInfoSingle.getInstance(RuntimeEnvironment.getApplication()).getDoctorInfo().setAgreeCooperation("0");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ListView consults = home.findViewById(R.id.listview_consult);
        // performItemClick needs the child view, position and id. Position 0 is the first consult,
        // and it reappears as the pos extra "0" next to from "ConsultFrag".
        consults.performItemClick(consults.getChildAt(0), 0, consults.getItemIdAtPosition(0));
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgreementWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("0", open.getStringExtra("pos"));
        assertEquals("ConsultFrag", open.getStringExtra("from"));

        AgreementWebViewActivity agreement = Robolectric.buildActivity(AgreementWebViewActivity.class, open).setup().get();
        Host.settle(3000);
        // The web fragment must have built its view before the agree button is pressed.
        assertNotNull(agreement.webViewFragment.getView());
        agreement.findViewById(R.id.btn_ok).performClick();
        assertTrue(Host.idleUntil(() -> agreement.isFinishing(), 10000));
        assertNotNull(Host.server().lastPosted("v2/doctor/doctorAgreeCooperation"));
        assertTrue(Host.toastTexts().contains("提交成功"));
        assertEquals("1", DoctorInfoSingle.getInstance(RuntimeEnvironment.getApplication()).getDoctorInfo().getAgreeCooperation());
        // The looper is idled again before the next start is read, so work posted around the
        // finish has run.
        Host.idle();
        Intent consult = Host.nextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), consult.getComponent().getClassName());
    }
}
