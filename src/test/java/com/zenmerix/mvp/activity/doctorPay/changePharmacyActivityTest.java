/*
 * Drives changePharmacyActivity with an intent that carries a two-pharmacy list parsed by Gson and
 * names the first pharmacy as the selected one. It checks the title and rows, then clicks each row
 * in turn. Clicking the selected pharmacy must toast and keep the screen open. Clicking the other
 * must finish the screen with RESULT_OK and return that pharmacy.
 */
package com.zenmerix.mvp.activity.doctorPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.models.PharmacyInfoModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the pharmacy of a herb prescription (no screen of the app starts it now; the pharmacies
 * come as the server lists them): one already in the list is refused, another is returned.
 */
@RunWith(RobolectricTestRunner.class)
public class changePharmacyActivityTest extends StandInTest {

    @Test
    public void picksAnotherPharmacy() {
        DoctorEntryActivity home = Host.logInToHome("13800000089");
        // The TypeToken makes Gson build an ArrayList of PharmacyInfoModel rather than of maps.
        // PH01 has shouldShow 1 and PH02 has 0, yet PH02's name is still expected among the shown
        // texts.
        ArrayList<PharmacyInfoModel> pharmacies = new Gson().fromJson(
                "[{\"pid\":\"PH01\",\"pharmacyName\":\"示例中药房\",\"herbType2\":\"herb\",\"shouldShow\":1},"
                        + "{\"pid\":\"PH02\",\"pharmacyName\":\"城东药房\",\"herbType2\":\"herb\",\"shouldShow\":0}]",
                new TypeToken<ArrayList<PharmacyInfoModel>>() {
                }.getType());
        // PH01, element 0, goes in as the current pharmacy, which is why row 0 is the one refused
        // below.
        Intent open = new Intent(home, changePharmacyActivity.class)
                .putExtra("changePharmacyList", pharmacies).putExtra("selectedPharmacy", pharmacies.get(0));
        changePharmacyActivity change = Robolectric.buildActivity(changePharmacyActivity.class, open).setup().get();
        // The first assertion passes the whole shown-text list as its message, so a failure prints
        // what was on screen.
        assertTrue(Host.shownTexts(change).toString(), Host.shownTexts(change).contains("更换饮片药房"));
        assertTrue(Host.shownTexts(change).contains("城东药房"));

        ListView list = change.findViewById(R.id.list_choose_pharmacy);
        // Row 0 is PH01, already selected: the click must toast and leave the activity running.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(Host.toastTexts().contains("该药房已在列表中"));
        assertFalse(change.isFinishing());
        // Row 1 is PH02. Choosing it finishes the screen, and the result intent holds the model
        // under changePharmacyEditHerb, read back as Serializable to check its pid.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("PH02", ((PharmacyInfoModel) shadowOf(change).getResultIntent()
                .getSerializableExtra("changePharmacyEditHerb")).getPid());
    }
}
