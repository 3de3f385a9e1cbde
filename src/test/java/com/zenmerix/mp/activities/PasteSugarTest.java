package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The paste form's sugar: picked from the kinds the server holds, with its weight. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PasteSugarTest extends StandInTest {

    @Test
    public void sugarAddedWithItsWeight() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000818");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        PharmacyActivityTest.switchForm(diag, 2);

        // 点击添加 opens the sugars the server holds, by kind; a sugar's chip asks for its weight.
        assertTrue(Host.clickText(diag.getWindow().getDecorView(), "点击添加"));
        Host.settle(3000);
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.listView_add_accessories);
        Host.layOut(kinds);
        assertEquals("[糖类, 冰糖, 饴糖, 胶类, 阿胶]", Host.visibleTexts(kinds).toString());
        assertTrue(Host.clickText(kinds, "冰糖"));
        Host.pickInLatestList("100");
        Host.settle(3000);

        // The form shows the sugar with its weight, the server's check has it and the warning goes.
        List<String> texts = Host.shownTexts(diag);
        assertTrue(texts.toString(), texts.contains("冰糖 100g") && texts.contains("继续添加") && !texts.contains("膏方未加糖，口感偏苦"));
        assertEquals("[[\"冰糖\",\"100\",\"SG1\"]]", Host.server().lastPosted("prescribeApi/med/prescribe/checkSugar").get("sugarList"));

        // Tapping the sugar on the form takes it off again, and the check is asked without it.
        ((View) Host.withText(diag.getWindow().getDecorView(), "冰糖 100g").getParent()).performClick();
        Host.settle(3000);
        assertTrue(Host.shownTexts(diag).contains("点击添加"));
        assertEquals("[]", Host.server().lastPosted("prescribeApi/med/prescribe/checkSugar").get("sugarList"));
    }
}
