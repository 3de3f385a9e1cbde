/*
 * Robolectric tests for PharmacyActivity, opened from a prescribing DiagNewAct through its
 * pharmacy header. Each test gets the page from DiagNewActTest.openPrescribing, starts the
 * pharmacy screen with openPharmacies, builds it from the captured intent, taps a dosage form and
 * a pharmacy, waits for it to finish, checks the pharmacyAndTypeSwitch post and hands the screen's
 * result back to the page with receiveResult. switchForm wraps that whole round trip so a test can
 * change the dosage form in one call. Changes to the server's prescribe data are reset at the end
 * of the test that makes them, because the other tests expect the seed's internal draft.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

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
 * The pharmacy and dosage form of a prescription (the page's pharmacy header opens
 * PharmacyActivity): another pharmacy is chosen, or another dosage form, whose own form the page
 * then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PharmacyActivityTest extends StandInTest {

    /**
     * Lists both dosage forms and both pharmacies, then swaps to the second pharmacy and checks
     * the page afterwards.
     */
    @Test
    public void choosesAnotherPharmacy() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000811");
        ShadowActivity.IntentForResult open = openPharmacies(diag);
        PharmacyActivity pharmacies = Robolectric.buildActivity(PharmacyActivity.class, open.intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(pharmacies);
        assertTrue(texts.toString(), texts.contains("饮片") && texts.contains("膏方")
                && texts.contains("示例中药房") && texts.contains("城东药房"));

        RecyclerView list = pharmacies.findViewById(R.id.recycler_pharmacy);
        // Child 1 is the second pharmacy, PH02; choosing it posts the pharmacy with the current
        // MATERIAL type and the selected area 110000, and finishes the screen.
        list.getChildAt(1).performClick();
        assertTrue(Host.idleUntil(pharmacies::isFinishing, 10000));
        Map<String, String> posted = Host.server().lastPosted("prescribeApi/med/pharmacy/pharmacyAndTypeSwitch");
        assertEquals("PH02", posted.get("pharmacyId"));
        assertEquals("MATERIAL", posted.get("drugTypeId"));
        assertEquals("110000", posted.get("selectedAreaId"));
        // The result is handed back by hand, and only then is the page expected to show the new
        // pharmacy.
        shadowOf(diag).receiveResult(open.intent, shadowOf(pharmacies).getResultCode(), shadowOf(pharmacies).getResultIntent());
        Host.settle(3000);
        texts = Host.visibleTexts(diag.getWindow().getDecorView());
        // The page must name the new pharmacy and no longer the old one.
        assertTrue(texts.toString(), texts.contains("城东药房") && !texts.contains("示例中药房"));
    }

    @Test
    public void switchesToWaterPillsAndPicksTheGramsPerTake() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000812");
        // editHerbs enters 30 g and 12 g, the 42 g that the pill weight range below is based on.
        DiagNewActTest.editHerbs(diag, "黄芪", "30", "白术", "12");
        ShadowActivity.IntentForResult open = openPharmacies(diag);
        PharmacyActivity pharmacies = Robolectric.buildActivity(PharmacyActivity.class, open.intent).setup().get();
        Host.settle(5000);
        Host.shownTexts(pharmacies);
        ExpandableListView types = pharmacies.findViewById(R.id.list_type);
        // Row 1 of the dosage form list is the water pill form, whose pharmacies are then listed.
        types.performItemClick(types.getChildAt(1), 1, 1);
        Host.settle(3000);
        assertTrue(Host.shownTexts(pharmacies).contains("水丸"));
        ((RecyclerView) pharmacies.findViewById(R.id.recycler_pharmacy)).getChildAt(0).performClick();
        assertTrue(Host.idleUntil(pharmacies::isFinishing, 10000));
        // The pharmacy tap posts the water pill type PILL_WATER.
        assertEquals("PILL_WATER", Host.server().lastPosted("prescribeApi/med/pharmacy/pharmacyAndTypeSwitch").get("drugTypeId"));
        shadowOf(diag).receiveResult(open.intent, shadowOf(pharmacies).getResultCode(), shadowOf(pharmacies).getResultIntent());
        Host.settle(3000);

        // The water-pill form: 42 g of herbs make 33.6-42 g of pills; 6 g twice a day last 2-3 days.
        List<String> texts = Host.visibleTexts(diag.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("水丸") && texts.contains("预计总重 33.6-42g"));
        EditText gram = diag.findViewById(R.id.edit_gramNum);
        EditText course = diag.findViewById(R.id.edit_courseNum);
        // The form starts at 6 g per take with a 2 to 3 day course.
        assertEquals("6", gram.getText().toString());
        assertEquals("2-3", course.getText().toString());

        // The grams per take come from the server's list; the choice is posted, the days follow.
        Host.touch(gram);
        // Touching the gram field asks the server for the list of amounts per use, with usageType
        // gramNum.
        Host.settle(3000);
        assertEquals("gramNum", Host.server().lastPosted("prescribeApi/med/prescribe/getPerUseAmountListNew").get("usageType"));
        // Choosing 9g from the newest list dialog fills the field and posts the choice.
        Host.pickInLatestList("9g");
        Host.settle(3000);
        assertEquals("9", gram.getText().toString());
        Map<String, String> posted = Host.server().lastPosted("prescribeApi/med/prescribe/postNumParam");
        // The post is checked by its values only, so the keys used for the field name and amount
        // do not matter.
        assertTrue(posted.toString(), posted.containsValue("gramNum") && posted.containsValue("9"));
        // With 9 g per take the same total lasts 1 to 2 days, as the page now shows.
        assertEquals("1-2", course.getText().toString());
        // The list dialog closes after the choice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Back to 饮片: its own one dose a day, not the pills' two.
        switchForm(diag, 0);
        // Back on row 0 the daily count field reads 1, not the two takes a day of the pill form.
        assertEquals("1", ((EditText) diag.findViewById(R.id.edit_dailyNum)).getText().toString());
    }

    /** 外用 offers the external dosage forms alone; the one chosen makes the prescription external. */
    @Test
    public void externalTabOffersAndKeepsAnExternalForm() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000852");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        // The external tab opens the pharmacy screen with appointPrescType set to externalPresc.
        diag.findViewById(R.id.tv_out).performClick();
        ShadowActivity.IntentForResult open = shadowOf(diag).getNextStartedActivityForResult();
        assertEquals("externalPresc", open.intent.getStringExtra("appointPrescType"));
        PharmacyActivity pharmacies = Robolectric.buildActivity(PharmacyActivity.class, open.intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(pharmacies);
        // Only external forms are offered, so the paste form is absent from the list.
        assertTrue(texts.toString(), texts.contains("外用饮片") && !texts.contains("膏方"));
        ((RecyclerView) pharmacies.findViewById(R.id.recycler_pharmacy)).getChildAt(0).performClick();
        assertTrue(Host.idleUntil(pharmacies::isFinishing, 10000));
        // Choosing the first pharmacy posts the external form's type MATERIAL_E.
        assertEquals("MATERIAL_E", Host.server().lastPosted("prescribeApi/med/pharmacy/pharmacyAndTypeSwitch").get("drugTypeId"));
        shadowOf(diag).receiveResult(open.intent, shadowOf(pharmacies).getResultCode(), shadowOf(pharmacies).getResultIntent());
        Host.settle(3000);
        // Once the result is back, the external tab stays selected and the pharmacy label names
        // the external form.
        assertTrue(diag.findViewById(R.id.tv_out).isSelected());
        assertEquals("饮片（外用）", ((android.widget.TextView) diag.findViewById(R.id.tv_pharmacy)).getText().toString());
        // The class's other tests start from the seed's internal draft.
        Host.server().putData("prescribe", Host.seeded("prescribe").toString());
    }

    /**
     * Opens the pharmacy screen from the page's header, chooses the dosage form in row typeRow and
     * the first pharmacy, and hands the screen's result back to the page.
     */
    static void switchForm(DiagNewAct diag, int typeRow) {
        // The screen is built from the captured intent and given 5 s to load its forms and
        // pharmacies.
        ShadowActivity.IntentForResult open = openPharmacies(diag);
        PharmacyActivity pharmacies = Robolectric.buildActivity(PharmacyActivity.class, open.intent).setup().get();
        Host.settle(5000);
        Host.shownTexts(pharmacies);
        ExpandableListView types = pharmacies.findViewById(R.id.list_type);
        // typeRow serves as the child index, the position and the id, so it must be a row
        // currently laid out in the list.
        types.performItemClick(types.getChildAt(typeRow), typeRow, typeRow);
        Host.settle(3000);
        // The pharmacies are read again after the form change, before the first one is tapped.
        Host.shownTexts(pharmacies);
        ((RecyclerView) pharmacies.findViewById(R.id.recycler_pharmacy)).getChildAt(0).performClick();
        assertTrue(Host.idleUntil(pharmacies::isFinishing, 10000));
        // Hands the screen's result back and settles so the page has redrawn before the caller
        // checks it.
        shadowOf(diag).receiveResult(open.intent, shadowOf(pharmacies).getResultCode(), shadowOf(pharmacies).getResultIntent());
        Host.settle(3000);
    }

    /**
     * Taps the page's pharmacy header and returns the captured start, after checking it targets
     * PharmacyActivity with request code 1034.
     */
    static ShadowActivity.IntentForResult openPharmacies(DiagNewAct diag) {
        diag.findViewById(R.id.layout_pharmacy).performClick();
        ShadowActivity.IntentForResult open = shadowOf(diag).getNextStartedActivityForResult();
        assertEquals(PharmacyActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(1034, open.requestCode);
        return open;
    }
}
