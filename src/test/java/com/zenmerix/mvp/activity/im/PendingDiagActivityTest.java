/*
 * Starts with a prescription open in DiagNewAct through DiagNewActTest.openPrescribing, then
 * reaches PendingDiagActivity from the consult tab. It checks the list before and after that
 * prescription is sent. The activity is kept in an ActivityController so that pause then resume
 * replays coming back, which reloads the list. The last reload runs after the server's
 * waitingSendList is set to an empty array, to reach the empty view. The same ListView object is
 * checked across every reload.
 */
package com.zenmerix.mvp.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DiagNewAct;
import com.zenmerix.mp.activities.DiagNewActTest;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mvp.db.DBTopic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** 待发诊断: the consults whose diagnosis is not sent yet, reloaded on return, each opening its chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PendingDiagActivityTest extends StandInTest {

    @Test
    public void listsConsultsAwaitingDiagnosisAndDropsSentOnes() {
        // 张三's prescription is being written (his consult waits for it).
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000062");
        // home is a static field of DiagNewActTest that openPrescribing sets, so it is read after
        // that call.
        DoctorEntryActivity home = DiagNewActTest.home;
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Clearing first makes nextStartedActivity return the pending screen's intent.
        consult.getView().findViewById(R.id.layout_to_diag).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(PendingDiagActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<PendingDiagActivity> controller = Robolectric.buildActivity(PendingDiagActivity.class, open).setup();
        PendingDiagActivity pending = controller.get();
        Host.settle(5000);
        ListView list = pending.findViewById(R.id.listview_consult);
        // Two consults wait at first, 张三's and 李四's.
        assertEquals(2, list.getAdapter().getCount());
        // Newest first, each row with the last message of its chat.
        assertTrue(Host.visibleTexts(list.getAdapter().getView(0, null, list)).contains("复诊，上次的药吃完了。"));

        // 张三's prescription is sent: coming back shows 李四 alone.
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("失眠");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("心脾两虚");
        // The next-step button sends the prescription once the herbs, disease and symptom are
        // filled. Waiting up to 10 s for diag to finish makes sure the send is done before the
        // list reloads.
        diag.findViewById(R.id.tv_next_step).performClick();
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        // The reload drops the count from 2 to 1, leaving T30002.
        controller.pause().resume();
        Host.settle(5000);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("T30002", ((DBTopic) list.getAdapter().getItem(0)).getTopicId());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The row click starts the chat with the topic under "topicBean" inside the "bundle"
        // extra.
        list.performItemClick(null, 0, 0);
        Intent chat = Host.nextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("T30002", ((DBTopic) chat.getBundleExtra("bundle").getSerializable("topicBean")).getTopicId());

        // Nothing left to diagnose: the empty view replaces the list.
        Host.server().putData("v2/doctor/chat/waitingSendList", "[]");
        controller.pause().resume();
        Host.settle(5000);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.empty_view).getVisibility());
    }
}
