/*
 * Tests what happens when the prescription page is sent or left. The send cases cover a server
 * refusal with code 1038 that is confirmed and retried, a prescription written for the second
 * patient, and an external prescription. Another case checks that leaving unsent saves a draft.
 * Each test opens the page for its own phone number and reads the server's last recorded post for
 * the endpoint involved. Two tests then walk from DiagNewActTest.home through the sent list into a
 * detail, to check what was stored.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The prescription page's send when the server asks for a confirmation first, and its draft
 * kept when the doctor leaves without sending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiagNewActSendTest extends StandInTest {
    /**
     * The one send endpoint is used both to set the server's refusal and to read what the page
     * posted.
     */
    private static final String SEND = "prescribeApi/med/prescribe/prescribeSend";

    @Test
    public void doseWarningIsConfirmedAndThePrescriptionSentAgain() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000905");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("失眠");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("心脾两虚");

        // The server asks the doctor to confirm the doses (code 1038) before it takes the prescription.
        Host.server().refuse(SEND, "1038", "黄芪剂量超过常用量，请确认");
        diag.findViewById(R.id.tv_next_step).performClick();
        Host.settle(5000);
        // The first post goes out without the confirmation, and the refusal answers it.
        assertEquals("false", Host.server().lastPosted(SEND).get("signConfirmed"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        View root = confirm.getWindow().getDecorView();
        assertTrue(Host.visibleTexts(root).toString(), Host.visibleTexts(root).contains("黄芪剂量超过常用量，请确认"));
        // This call, with null code and message, comes before the confirm and only sets up the
        // server for the retry. The assertions after it need the second send to finish the page.
        Host.server().refuse(SEND, null, null);
        // 确认用药 takes effect once the doctor ticks that the doses were checked.
        confirm.findViewById(R.id.tv_choose).performClick();
        // clickText returns whether a view with that text was found and clicked, so a missing
        // button fails here.
        assertTrue(Host.clickText(root, "确认用药"));
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted(SEND);
        // The retry must carry the confirmation, which distinguishes it from the first post.
        assertEquals("true", sent.get("signConfirmed"));
        assertEquals("失眠", sent.get("bianBing"));
    }

    /** Prescribing for 李四 shows and sends 李四; the sent detail shows the doses sent. */
    @Test
    public void prescribesForTheSecondPatientWithTheDosesSent() {
        // This overload opens the page for patient P20002. Both names are checked, so a page still
        // showing the first patient fails.
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000907", 2, "P20002");
        assertTrue(Host.shownTexts(diag).toString(), Host.shownTexts(diag).contains("李四") && !Host.shownTexts(diag).contains("张三"));
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("失眠");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("心脾两虚");
        ((EditText) diag.findViewById(R.id.edit_totalNum)).setText("5");
        diag.findViewById(R.id.tv_next_step).performClick();
        // The toasts serve as the failure message, so a rejected send shows why the page stayed
        // open.
        assertTrue(Host.toastTexts().toString(), Host.idleUntil(diag::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted(SEND);
        assertEquals("李四", sent.get("patientName"));
        assertEquals("5", sent.get("totalNum"));

        // The sent list's first row opens its detail: 李四's, with the 5 doses sent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The sent list is reached from the home screen held in DiagNewActTest.home, and the
        // started activity is read from the application, whose queue was just cleared.
        DiagNewActTest.home.findViewById(R.id.layout_service).performClick();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        Host.shownTexts(orders);
        ListView list = orders.findViewById(R.id.list_prescription);
        // The first row is expected to be the prescription just sent, so the detail must show 李四
        // and 共 5 剂.
        list.performItemClick(list.getChildAt(0), 0, 0);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        String shown = Host.shownTexts(order).toString();
        assertTrue(shown, shown.contains("李四") && shown.contains("共 5 剂") && !shown.contains("张三"));
    }

    /** A prescription turned external and sent lists as external. */
    @Test
    public void sentPrescriptionKeepsItsType() {
        // The seeded detail's consultInfo is changed before the page opens, so the page reads the
        // changed detail.
        com.google.gson.JsonObject detail = Host.seeded("prescribe");
        detail.getAsJsonObject("consultInfo").addProperty("pharmacySwitch", true);
        Host.server().putData("prescribe", detail.toString());
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000854");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        // Switching to external comes before the fields are filled and the page is sent.
        diag.findViewById(R.id.tv_out).performClick();
        Host.settle(3000);
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("失眠");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("心脾两虚");
        ((EditText) diag.findViewById(R.id.edit_supplement)).setText("煎汤外洗患处，早晚各一次");
        diag.findViewById(R.id.tv_next_step).performClick();
        assertTrue(Host.toastTexts().toString(), Host.idleUntil(diag::isFinishing, 10000));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DiagNewActTest.home.findViewById(R.id.layout_service).performClick();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        ListView list = orders.findViewById(R.id.list_prescription);
        // The list item is read as a Prescribed model, so the stored type is checked directly
        // rather than through displayed text.
        assertEquals("externalPresc", ((com.zenmerix.mp.models.Prescribed) list.getItemAtPosition(0)).getPrescType());
        // Its detail keeps the 用药说明 sent.
        OrderDetailActivity sent = OrderDetailActivityTest.openFirstRow(orders);
        // The stored instructions may appear inside a longer line, so any text containing them
        // passes.
        assertTrue(Host.shownTexts(sent).toString(), Host.shownTexts(sent).stream().anyMatch(t -> t.contains("用药说明：煎汤外洗患处，早晚各一次")));
    }

    @Test
    public void leavingUnsentKeepsTheDraft() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000906");
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("眩晕");
        ((EditText) diag.findViewById(R.id.edit_totalNum)).setText("5");
        // The edits are settled before back is pressed, so the draft that is saved holds them.
        Host.settle(3000);

        diag.findViewById(R.id.img_back).performClick();
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        // Leaving posts to the save endpoint rather than the send, and the patient, diagnosis and
        // dose count typed above are all carried over.
        Map<String, String> draft = Host.server().lastPosted("prescribeApi/med/prescribe/prescribeSave");
        assertEquals("P20001", draft.get("patientId"));
        assertEquals("眩晕", draft.get("bianBing"));
        assertEquals("5", draft.get("totalNum"));
    }
}
