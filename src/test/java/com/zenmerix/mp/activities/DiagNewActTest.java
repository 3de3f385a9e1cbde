package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Prescribing for a patient (PatientInfoActivity's prescribe button): three herbs from the herb
 * editor, a price from the stand-in's unit prices, doses, a prescribing thought, sent; the chat
 * and the sent list show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiagNewActTest extends StandInTest {
    private static final String PHONE = "13800000801";
    public static DoctorEntryActivity home;

    @Test
    public void prescribesThreeHerbsAndSends() {
        DiagNewAct diag = openPrescribing(PHONE);
        assertTrue(Host.visibleTexts(diag.getWindow().getDecorView()).contains("示例中药房"));

        // Herbs: the editor searches the pharmacy's herbs, adds three and sets their weights.
        diag.findViewById(R.id.tv_edit_herb).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(diag).getNextStartedActivityForResult();
        assertEquals(EditHerbAct.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1008, edit.requestCode);
        EditHerbAct editor = Robolectric.buildActivity(EditHerbAct.class, edit.intent).setup().get();
        addHerb(editor, "黄芪", "30");
        addHerb(editor, "当归", "10");
        addHerb(editor, "fl", "15"); // 茯苓 by its pinyin initials
        editor.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));
        assertTrue(Host.server().lastPosted("v2/doctor/presc/editHerbWeight").get("herbs").contains("当归"));
        shadowOf(diag).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Host.settle(3000);
        // 30 g x 0.12 + 10 g x 0.20 + 15 g x 0.08 = 6.8 a dose.
        List<String> texts = Host.visibleTexts(diag.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("3味药 单剂 ¥6.8"));

        // Doses: 10 doses, one a day, in two takes; the price follows the doses.
        ((EditText) diag.findViewById(R.id.edit_totalNum)).setText("10");
        ((EditText) diag.findViewById(R.id.edit_dailyNum)).setText("1");
        ((EditText) diag.findViewById(R.id.edit_time)).setText("2");
        Host.settle(3000);
        texts = Host.visibleTexts(diag.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("¥6.8/剂 × 10剂 = ¥68"));

        // The prescribing thought, written on its own screen, goes with the prescription.
        diag.findViewById(R.id.tv_write).performClick();
        ShadowActivity.IntentForResult write = shadowOf(diag).getNextStartedActivityForResult();
        assertEquals(ThoughtActivity.class.getName(), write.intent.getComponent().getClassName());
        ThoughtActivity thought = Robolectric.buildActivity(ThoughtActivity.class, write.intent).setup().get();
        ((EditText) thought.findViewById(R.id.edit_change)).setText("健脾养心");
        thought.findViewById(R.id.toolbar).findViewById(R.id.tv_right).performClick();
        assertTrue(thought.isFinishing());
        shadowOf(diag).receiveResult(write.intent, shadowOf(thought).getResultCode(), shadowOf(thought).getResultIntent());
        assertEquals(View.VISIBLE, diag.findViewById(R.id.tv_written).getVisibility());

        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("失眠");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("心脾两虚");
        diag.findViewById(R.id.tv_next_step).performClick();
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted("prescribeApi/med/prescribe/prescribeSend");
        assertEquals("10", sent.get("totalNum"));
        assertEquals("失眠", sent.get("bianBing"));
        assertEquals("心脾两虚", sent.get("symptom"));
        assertEquals("健脾养心", sent.get("thought"));

        // The chat with the patient opens and shows the prescription sent.
        Intent chatIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorConsultIMActivity.class.getName(), chatIntent.getComponent().getClassName());
        DoctorConsultIMActivity chat = Robolectric.buildActivity(DoctorConsultIMActivity.class, chatIntent).setup().get();
        assertTrue(Host.idleUntil(() -> chat.adapter.getMessages().stream()
                .anyMatch(m -> "MsgDiagnosis".equals(m.getMsgType())), 10000));
        String sentId = chat.adapter.getMessages().stream()
                .filter(m -> "MsgDiagnosis".equals(m.getMsgType())).findFirst().get().getMsgDesc();

        // The sent list shows it first, with its price: 6.8 a dose x 10 doses.
        home.findViewById(R.id.layout_service).performClick();
        Intent ordersIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, ordersIntent).setup().get();
        Host.settle(5000);
        texts = Host.shownTexts(orders);
        assertTrue(texts.toString(), texts.contains("全部\n2"));
        ListView list = orders.findViewById(R.id.list_prescription);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P20001", detail.getStringExtra("patientId"));
        assertEquals(sentId, detail.getStringExtra("diagnosisId"));

        // It opens with its own herbs and diagnosis.
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        Host.settle(5000);
        String shown = Host.shownTexts(order).toString();
        assertTrue(shown, shown.contains("黄芪") && shown.contains("茯苓") && shown.contains("心脾两虚") && !shown.contains("杏仁"));
    }

    /** Opens the herb editor from the page, adds name/weight pairs, and returns its result to the page. */
    public static void editHerbs(DiagNewAct diag, String... namesAndWeights) {
        diag.findViewById(R.id.tv_edit_herb).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(diag).getNextStartedActivityForResult();
        EditHerbAct editor = Robolectric.buildActivity(EditHerbAct.class, edit.intent).setup().get();
        for (int i = 0; i < namesAndWeights.length; i += 2) {
            addHerb(editor, namesAndWeights[i], namesAndWeights[i + 1]);
        }
        editor.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));
        shadowOf(diag).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Host.settle(3000);
    }

    /** Types the herb's name in the editor's input, picks the first match and types its weight. */
    static void addHerb(EditHerbAct editor, String name, String weight) {
        ((EditText) editor.findViewById(R.id.edit_input_herb)).setText(name);
        ListView found = editor.findViewById(R.id.list_suggestion);
        assertTrue(Host.idleUntil(() -> found.getVisibility() == View.VISIBLE, 10000));
        found.performItemClick(null, 0, 0);
        typeWeight(editor, weight);
    }

    /** Types the weight on the editor's number board over the one shown, and confirms it. */
    static void typeWeight(EditHerbAct editor, String weight) {
        View board = editor.findViewById(R.id.layout_num_board);
        assertEquals(View.VISIBLE, board.getVisibility());
        while (editor.currentWeight.length() > 0) {
            board.findViewById(R.id.tv_num_delete).performClick();
        }
        for (char key : weight.toCharArray()) {
            assertTrue(Host.clickText(board, String.valueOf(key)));
        }
        board.findViewById(R.id.tv_num_submit).performClick();
    }

    /** Logs in, opens the first patient from the patients tab and taps its prescribe button. */
    public static DiagNewAct openPrescribing(String phone) {
        return openPrescribing(phone, 1, "P20001");
    }

    /** Logs in, opens the patient in row of the patients tab (patientId) and taps its prescribe button. */
    public static DiagNewAct openPrescribing(String phone, int row, String patientId) {
        home = Host.logInToHome(phone);
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        View contacts = home.getSupportFragmentManager().findFragmentByTag("contact").getView();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ListView) contacts.findViewById(R.id.listView_contacts)).performItemClick(null, row, row);
        Intent patient = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class, patient).setup().get();
        Host.settle(5000);
        info.findViewById(R.id.tv_goto_diagnosis).performClick();
        Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiagNewAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(patientId, intent.getStringExtra("patientId"));
        DiagNewAct diag = Robolectric.buildActivity(DiagNewAct.class, intent).setup().get();
        Host.settle(5000);
        return diag;
    }
}
