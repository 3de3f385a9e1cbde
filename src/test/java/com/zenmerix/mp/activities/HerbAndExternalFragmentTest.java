package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The herb form of the prescription page at a pharmacy that makes both oral and external herbs
 * and allows a special usage: the special usage asked of the server takes the total typed as the daily
 * doses and shows its warning; the external tab turns the prescription external with the external supplement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HerbAndExternalFragmentTest extends StandInTest {

    @Test
    public void specialUsageThenExternal() throws Exception {
        JsonObject detail = Host.seeded("prescribe");
        JsonObject info = detail.getAsJsonObject("consultInfo");
        info.addProperty("prescLabel", "饮片（内服）");
        info.addProperty("supportSpecialUse", true);
        info.addProperty("pharmacySwitch", true);
        Host.server().putData("prescribe", detail.toString());
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000816");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");

        // Special usage: the server's doses and warning.
        TextView special = diag.findViewById(R.id.tv_special_usage);
        assertEquals(View.VISIBLE, special.getVisibility());
        special.performClick();
        Host.settle(3000);
        Map<String, String> asked = Host.server().lastPosted("prescribeApi/med/prescribe/specialUseChange");
        assertEquals("false", asked.get("specialUse"));
        assertEquals("7", asked.get("totalNum"));
        assertEquals("7", ((EditText) diag.findViewById(R.id.edit_totalNum)).getText().toString());
        assertEquals("7", ((EditText) diag.findViewById(R.id.edit_dailyNum)).getText().toString());
        TextView warning = diag.findViewById(R.id.tv_special_prompt);
        assertEquals("特殊用法：每日剂数与总剂数相同", warning.getText().toString());
        assertEquals(View.VISIBLE, warning.getVisibility());

        // External: converted by the server, with its external supplement; no doctor's advice.
        diag.findViewById(R.id.tv_out).performClick();
        Host.settle(3000);
        assertEquals("herbPresc", Host.server().lastPosted("prescribeApi/med/prescribe/oralAndExternalChange").get("prescType"));
        assertTrue(diag.findViewById(R.id.tv_out).isSelected());
        assertEquals("饮片（外用）", ((TextView) diag.findViewById(R.id.tv_pharmacy)).getText().toString());
        assertEquals("外敷患处，每日一次", ((EditText) diag.findViewById(R.id.edit_supplement)).getText().toString());
        assertEquals(View.GONE, diag.findViewById(R.id.layout_doctor_advice).getVisibility());
    }
}
