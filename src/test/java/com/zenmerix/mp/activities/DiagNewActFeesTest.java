package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fees and the doctor's advice on the prescription page, for a doctor who may charge them:
 * the consult fee picked from the server's options, the follow-up plan set on its own screen, the
 * advice written on its own screen; the totals follow and the advice goes with the prescription.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiagNewActFeesTest extends StandInTest {

    @Test
    public void consultFeeFollowupPlanAndAdviceReachThePageAndTheSend() throws Exception {
        // A doctor whose prescriptions carry fees: the detail shows the fee rows.
        JsonObject detail = Host.seeded("prescribe");
        detail.addProperty("prescCanAddFee", true);
        detail.addProperty("consultFeeShow", true);
        Host.server().putData("prescribe", detail.toString());
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000814");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        View page = diag.getWindow().getDecorView();
        TextView total = diag.findViewById(R.id.tv_cost_total);
        // 30 g x 0.12 = 3.6 a dose, 7 doses.
        assertTrue(Host.visibleTexts(page).toString(), Host.visibleTexts(page).contains("¥3.6/剂 × 7剂 = ¥25.2"));
        assertEquals("¥25.2", total.getText().toString());

        // Consult fee: chosen among the server's options, saved, counted.
        Host.touch(diag.findViewById(R.id.edit_consult_fee));
        Host.settle(3000);
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("诊费由患者随药费一并支付"));
        Host.pickInLatestList("20");
        Host.settle(3000);
        assertEquals("20", Host.server().lastPosted("prescribeApi/med/prescribe/saveConsultFee").get("consultFee"));
        assertEquals("¥ 20", ((EditText) diag.findViewById(R.id.edit_consult_fee)).getText().toString());
        assertEquals("¥45.2", total.getText().toString());

        // Follow-up plan: switched on and chosen on its screen, 30 a day for the 7 days.
        Host.touch(diag.findViewById(R.id.edit_presc_fee));
        ShadowActivity.IntentForResult followup = shadowOf(diag).getNextStartedActivityForResult();
        assertEquals(FollowupManagerActivity.class.getName(), followup.intent.getComponent().getClassName());
        assertEquals(1029, followup.requestCode);
        FollowupManagerActivity manager = Robolectric.buildActivity(FollowupManagerActivity.class, followup.intent).setup().get();
        Host.settle(5000);
        manager.findViewById(R.id.tv_switch).performClick();
        Host.settle(3000);
        ((ListView) manager.findViewById(R.id.list_service)).performItemClick(null, 1, 1);
        assertTrue(Host.idleUntil(manager::isFinishing, 10000));
        shadowOf(diag).receiveResult(followup.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        Host.settle(3000);
        List<String> texts = Host.visibleTexts(page);
        assertEquals("标准方案", ((EditText) diag.findViewById(R.id.edit_presc_fee)).getText().toString());
        assertTrue(texts.toString(), texts.contains("¥30/天 × 7天 = ¥210"));
        assertEquals("¥255.2", total.getText().toString());

        // Doctor's advice: written on its screen, shown on the page.
        Host.touch(diag.findViewById(R.id.et_doctor_advice));
        ShadowActivity.IntentForResult advise = shadowOf(diag).getNextStartedActivityForResult();
        assertEquals(DoctorAdviceActivity.class.getName(), advise.intent.getComponent().getClassName());
        assertEquals(1030, advise.requestCode);
        DoctorAdviceActivity advice = Robolectric.buildActivity(DoctorAdviceActivity.class, advise.intent).setup().get();
        Host.settle(5000);
        ((ViewGroup) advice.findViewById(R.id.flow_layout_taboo)).getChildAt(0).performClick();
        advice.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.idleUntil(advice::isFinishing, 10000));
        String written = shadowOf(advice).getResultIntent().getStringExtra("advice");
        assertTrue(written, written.startsWith("忌辛辣"));
        shadowOf(diag).receiveResult(advise.intent, shadowOf(advice).getResultCode(), shadowOf(advice).getResultIntent());
        Host.settle(3000);
        assertEquals(written, ((EditText) diag.findViewById(R.id.et_doctor_advice)).getText().toString());

        // Sent with the advice and the weights shown to the patient before buying.
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("气虚");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("乏力");
        diag.findViewById(R.id.tv_next_step).performClick();
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted("prescribeApi/med/prescribe/prescribeSend");
        assertEquals(written, sent.get("supplement"));
        assertEquals("0", sent.get("hideWeight"));
    }
}
