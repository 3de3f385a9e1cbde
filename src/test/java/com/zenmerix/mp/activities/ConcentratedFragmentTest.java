/*
 * Switches the prescription's dosage form in the pharmacy screen to the concentrated pill and
 * checks how a missing package blocks sending. After the switch, the pharmacy title shows the
 * chosen make method, starting at 水泛丸. Pressing next with the diagnosis and symptom filled but no
 * package gives the packing toast and posts nothing. Choosing 蜜丸 and the bag package lets the
 * prescription go, and the make method's index and the package id are posted with it.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The concentrated-pill form (the dosage form switched to 浓缩丸 in the pharmacy screen): the
 * make method and the package are chosen, and the prescription is not sent without a package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConcentratedFragmentTest extends StandInTest {

    @Test
    public void makeMethodAndPackageGoWithThePrescription() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000818");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        // Form index 3 is passed to the shared helper from `PharmacyActivityTest`.
        PharmacyActivityTest.switchForm(diag, 3);
        TextView title = diag.findViewById(R.id.tv_pharmacy);
        assertEquals("水泛丸", title.getText().toString());

        // No package yet: not sent.
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("气虚");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("乏力");
        // Diagnosis and symptom are filled first, so the missing package is the only reason the
        // send stops.
        diag.findViewById(R.id.tv_next_step).performClick();
        Host.settle(3000);
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains(diag.getString(R.string.toastPackingConcentrated)));
        // A null means no request was ever posted to the send path.
        assertNull(Host.server().lastPosted("prescribeApi/med/prescribe/prescribeSend"));

        // Honey pills in bags: sent with both.
        diag.findViewById(R.id.tv_honey).performClick();
        Host.settle(3000);
        assertEquals("蜜丸", title.getText().toString());
        RecyclerView packages = diag.findViewById(R.id.rc_package);
        // `layOut` forces a layout pass so the `RecyclerView` has child views to read and click.
        Host.layOut(packages);
        assertEquals("[瓶装, 袋装]", Host.visibleTexts(packages).toString());
        assertTrue(Host.shownTexts(diag).contains("包装规格"));
        // Child 1 is 袋装, and it is posted below as package C2.
        packages.getChildAt(1).findViewById(R.id.tv_content).performClick();
        EditText daily = diag.findViewById(R.id.edit_dailyNum);
        // The whole text is replaced with 1.5. After idling the field reads 15, so the screen
        // rewrites what is typed into it.
        daily.getText().replace(0, daily.getText().length(), "1.5");
        Host.idle();
        assertEquals("15", daily.getText().toString());
        diag.findViewById(R.id.tv_next_step).performClick();
        // The page finishes only after a successful send, so waiting on `isFinishing` ensures that
        // the send post exists.
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted("prescribeApi/med/prescribe/prescribeSend");
        // Honey pills go out as make method index 2.
        assertEquals("2", sent.get("concentratedMethodIdx"));
        assertEquals("C2", sent.get("concentratedPackageId"));
    }
}
