package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The prescription page's send when the server asks for a confirmation first, and its draft
 * kept when the doctor leaves without sending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiagNewActSendTest extends StandInTest {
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
        assertEquals("false", Host.server().lastPosted(SEND).get("signConfirmed"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        View root = confirm.getWindow().getDecorView();
        assertTrue(Host.visibleTexts(root).toString(), Host.visibleTexts(root).contains("黄芪剂量超过常用量，请确认"));
        Host.server().refuse(SEND, null, null);
        // 确认用药 takes effect once the doctor ticks that the doses were checked.
        confirm.findViewById(R.id.tv_choose).performClick();
        assertTrue(Host.clickText(root, "确认用药"));
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted(SEND);
        assertEquals("true", sent.get("signConfirmed"));
        assertEquals("失眠", sent.get("bianBing"));
    }

    @Test
    public void leavingUnsentKeepsTheDraft() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000906");
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("眩晕");
        ((EditText) diag.findViewById(R.id.edit_totalNum)).setText("5");
        Host.settle(3000);

        diag.findViewById(R.id.img_back).performClick();
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        Map<String, String> draft = Host.server().lastPosted("prescribeApi/med/prescribe/prescribeSave");
        assertEquals("P20001", draft.get("patientId"));
        assertEquals("眩晕", draft.get("bianBing"));
        assertEquals("5", draft.get("totalNum"));
    }
}
