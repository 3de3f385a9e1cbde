package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.views.HerbViewGroup;
import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The herb price detail of a prescription (the page's "detailed" link): each herb's weight, unit
 * price and cost from the server, the total, and the way back to the herb editor, whose change
 * reaches the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DetailedActivityTest extends StandInTest {

    @Test
    public void showsEachHerbsCostAndGoesToTheEditor() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000813");
        DiagNewActTest.editHerbs(diag, "黄芪", "30", "甘草", "4.5");
        diag.findViewById(R.id.tv_detailed).performClick();
        Intent intent = shadowOf(diag).getNextStartedActivity();
        assertEquals(DetailedActivity.class.getName(), intent.getComponent().getClassName());
        DetailedActivity detail = Robolectric.buildActivity(DetailedActivity.class, intent).setup().get();
        Host.settle(5000);

        // 30 g x 0.12 = 3.6 and 4.5 g x 0.05 = 0.225, each at its own unit price.
        List<String> texts = Host.shownTexts(detail);
        assertTrue(texts.toString(), texts.contains("药价明细") && texts.contains("共2味药，合计¥3.83"));
        assertTrue(texts.toString(), texts.contains("黄芪") && texts.contains("3.6")
                && texts.contains("甘草") && texts.contains("0.23") && texts.contains("4.5克 × ¥0.05"));

        detail.findViewById(R.id.tv_right).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditHerbAct.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("fromDetailed", false));
        assertEquals(2, ((List<?>) edit.getSerializableExtra("herbList")).size());
        assertTrue(detail.isFinishing());

        // A weight changed in that editor reaches the form, which shows it and the new price:
        // 20 g x 0.12 + 4.5 g x 0.05 = 2.625 a dose.
        EditHerbAct editor = Robolectric.buildActivity(EditHerbAct.class, edit).setup().get();
        ((HerbViewGroup) editor.findViewById(R.id.herb_view_group)).getChildAt(0).performClick();
        DiagNewActTest.typeWeight(editor, "20");
        editor.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));
        Host.settle(3000);
        texts = Host.visibleTexts(diag.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2味药 单剂 ¥2.63"));
    }

    @Test
    public void pricesTheHerbsPassedInByTheFormsUnit() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000971");
        try {
            DiagNewActTest.editHerbs(diag, "黄芪", "30", "甘草", "4.5");
            diag.findViewById(R.id.tv_detailed).performClick();
            Intent fromForm = shadowOf(diag).getNextStartedActivity();
            HashMap<String, Object> params = (HashMap<String, Object>) fromForm.getSerializableExtra("switchParams");
            params.put("herbUnit", "bag");

            // The herbs priced here, without the server: 30 x 0.12 + 4.5 x 0.05.
            DetailedActivity.Companion.JumpIntent(diag, (List<InputHerb>) fromForm.getSerializableExtra("herbList"),
                    null, null, null, "herbPresc", null, null, null, false, null, null, params, false);
            DetailedActivity detail = Robolectric.buildActivity(DetailedActivity.class,
                    shadowOf(diag).getNextStartedActivity()).setup().get();
            List<String> texts = Host.shownTexts(detail);
            assertTrue(texts.toString(), texts.contains("共2味药，合计¥3.83"));
        } finally {
            // The class's other test starts from the seed's draft, without these herbs.
            Host.server().putData("prescribe", Host.seeded("prescribe").toString());
        }
    }
}
