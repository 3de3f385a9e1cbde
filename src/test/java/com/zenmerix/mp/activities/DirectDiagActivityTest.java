/*
 * Tests the screen for choosing a patient to prescribe for, which the home tab's direct button
 * opens. The tests cover three paths: listing patients and opening one patient's page, prescribing
 * to a phone number typed in a dialog, and a first-diagnosis form whose unsent draft is offered
 * again. openDirect logs in and builds the chooser. openForm then builds the prescribing form that
 * the chooser itself started, so it must come after a tap on the chooser. The two form tests end
 * by letting the list's snackbar time out.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 选择开方患者: the address book to prescribe from, opened from the home tab; a patient opens their page. */
@RunWith(RobolectricTestRunner.class)
public class DirectDiagActivityTest extends StandInTest {

    /**
     * Logs in with the given phone, taps the home screen's direct button and builds the activity
     * that the tap started, checking that it is the chooser. Robolectric records started
     * activities without launching them, so the test builds each one itself from the captured
     * intent.
     */
    private static DirectDiagActivity openDirect(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        // Drops any intents still queued, for example from logging in, so the next started
        // activity read below is the one the direct button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_direct).performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DirectDiagActivity.class.getName(), open.getComponent().getClassName());

        // setup() takes the chooser through create, start and resume; the settle afterwards gives
        // its patient list time to load.
        DirectDiagActivity direct = Robolectric.buildActivity(DirectDiagActivity.class, open).setup().get();
        Host.settle(5000);
        return direct;
    }

    /**
     * Reads the next activity started by the chooser itself, not by the application, so it only
     * finds the form after a tap on the chooser has started it.
     */
    private static DiagNewAct openForm(DirectDiagActivity direct) {
        Intent open = shadowOf(direct).getNextStartedActivity();
        assertEquals(DiagNewAct.class.getName(), open.getComponent().getClassName());
        DiagNewAct diag = Robolectric.buildActivity(DiagNewAct.class, open).setup().get();
        Host.settle(5000);
        return diag;
    }

    /** Lets the list's snackbar (新增1位患者) run its time out, so that the next test's shows at once. */
    private static void snackbarTimesOut() {
        // Advances the main looper's clock by five seconds, letting the snackbar's timeout run out
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** 手机号开方: the number typed in the phone dialog is the form's patient phone. */
    @Test
    public void prescribesByPhoneToTheNumberTyped() {
        // Each test logs in with its own phone number.
        DirectDiagActivity direct = openDirect("13800000068");
        direct.findViewById(R.id.layout_presc_phone).performClick();
        Host.idle();
        // The latest dialog is the phone dialog that the tap opened; its text field and OK button
        // are found inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("13966551278");
        dialog.findViewById(R.id.btn_ok).performClick();
        DiagNewAct diag = openForm(direct);
        assertEquals("13966551278", ((EditText) diag.findViewById(R.id.edit_phone)).getText().toString());
        // Only the phone is carried into the form: the name field stays empty.
        assertEquals("", ((EditText) diag.findViewById(R.id.et_name)).getText().toString());
        snackbarTimesOut();
    }

    /** 首诊开方: an empty patient's form; left unsent, its draft is offered on the next 首诊开方 and taken up. */
    @Test
    public void firstDiagnosisOpensTheEmptyPatientAndOffersItsDraft() {
        DirectDiagActivity direct = openDirect("13800000069");
        // The first tap opens the form for an empty patient with no draft offered yet.
        direct.findViewById(R.id.layout_diag_first).performClick();
        Host.settle(3000);
        DiagNewAct diag = openForm(direct);
        assertEquals("", ((EditText) diag.findViewById(R.id.et_name)).getText().toString());
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("咳嗽");
        // Leaving through the back button without sending keeps the typed 咳嗽 as a draft, which the
        // second tap offers.
        diag.findViewById(R.id.img_back).performClick();
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));

        direct.findViewById(R.id.layout_diag_first).performClick();
        Host.settle(3000);
        // Confirms the dialog that offers the draft; after that the form opens with the draft's
        // diagnosis filled in.
        Host.clickInDialog("确定");
        diag = openForm(direct);
        assertEquals("咳嗽", ((EditText) diag.findViewById(R.id.edit_bianbing)).getText().toString());
        snackbarTimesOut();
    }

    @Test
    public void listsPatientsAndOpensTheChosenOne() {
        DirectDiagActivity direct = openDirect("13800000067");
        List<String> texts = Host.shownTexts(direct);
        assertTrue(texts.toString(), texts.contains("选择开方患者"));
        assertTrue(texts.contains("请选择要开方的患者"));
        assertTrue(texts.contains("新增1位患者"));
        ListView list = direct.findViewById(R.id.listView_contacts);
        // The list has one header row, so adapter position 1 is the first patient and the loop
        // starts after the header.
        int header = list.getHeaderViewsCount();
        assertEquals(1, header);
        List<String> names = new ArrayList<>();
        // The loop stops before any footer rows, so only patient rows are read; getView with a
        // null convertView inflates each row fresh, including rows off screen.
        for (int i = header; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.addAll(Host.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(names.toString(), names.contains("张三"));
        // startsWith, because the row's text begins with the name but may carry more after it.
        assertTrue(names.toString(), names.stream().anyMatch(t -> t.startsWith("李四")));
        // Each row's date reads its year and the patient type with it, never "null".
        assertTrue(names.toString(), names.contains("2026-12-01") && names.stream().noneMatch(t -> t.contains("null")));
        assertEquals(View.GONE, direct.findViewById(R.id.layout_empty).getVisibility());

        // Tapping 李四 (below the header) opens the patient's page for that topic.
        list.performItemClick(null, header + 1, header + 1);
        Intent patient = shadowOf(direct).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), patient.getComponent().getClassName());
        assertEquals("P20002", patient.getStringExtra("patientId"));
        assertEquals("T30002", patient.getStringExtra("topicId"));
    }
}
