package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The paste form (the dosage form switched to 膏方 in the pharmacy screen): the server's sugar
 * check on the herbs, and another package (under its label) whose grams per take the server gives; 每日次数
 * and 每次用量 take whole numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PasteFragmentTest extends StandInTest {

    @Test
    public void sugarCheckAndPackage() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000817");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        PharmacyActivityTest.switchForm(diag, 2);
        assertEquals("PASTE", Host.server().lastPosted("prescribeApi/med/pharmacy/pharmacyAndTypeSwitch").get("drugTypeId"));

        // The paste form checks the herbs' sugar with the server and shows its warning.
        List<String> texts = Host.shownTexts(diag);
        assertTrue(texts.toString(), texts.contains("膏方") && texts.contains("预计总重 36-45g")
                && texts.contains("膏方未加糖，口感偏苦"));
        RecyclerView packages = diag.findViewById(R.id.rc_package);
        Host.layOut(packages);
        assertEquals("[瓶装, 小袋装]", Host.visibleTexts(packages).toString());
        assertTrue(texts.toString(), texts.contains("包装规格"));
        assertTrue(Host.server().lastPosted("prescribeApi/med/prescribe/checkSugar").toString().contains("H001"));

        // Another package: its grams per take come from the server.
        EditText gram = diag.findViewById(R.id.edit_gramNum);
        assertEquals("15", gram.getText().toString());
        packages.getChildAt(1).findViewById(R.id.tv_content).performClick();
        Host.settle(3000);
        Host.layOut(packages);
        assertTrue(packages.getChildAt(1).findViewById(R.id.tv_content).isSelected());
        assertEquals("10", gram.getText().toString());

        // 每日次数 and 每次用量 take whole numbers only: a decimal typed loses its point before the count reads it.
        EditText daily = diag.findViewById(R.id.edit_dailyNum);
        daily.getText().replace(0, daily.getText().length(), "1.5");
        Host.idle();
        assertEquals("15", daily.getText().toString());
        gram.getText().replace(0, gram.getText().length(), "1.5");
        Host.idle();
        assertEquals("15", gram.getText().toString());
    }
}
