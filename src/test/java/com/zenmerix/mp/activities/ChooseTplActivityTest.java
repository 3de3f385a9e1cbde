package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Templates on the prescription page: the page's herbs saved as a template, the page cleared, the
 * template chosen from the list (ChooseTplActivity) brings its herbs and price back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChooseTplActivityTest extends StandInTest {
    private static final String PHONE = "13800000802";

    @Test
    public void savedTemplateRefillsTheClearedPrescription() {
        DiagNewAct diag = DiagNewActTest.openPrescribing(PHONE);
        DiagNewActTest.editHerbs(diag, "黄芪", "30", "白术", "12");

        // Saved as a template under the name typed in the dialog.
        saveAsTemplate(diag, "补气方");
        assertEquals("补气方", Host.server().lastPosted("prescribeApi/med/template/save").get("templateTitle"));
        assertTrue(Host.toastTexts().contains("模板保存成功"));

        // Cleared after confirming: no herbs, no price.
        diag.findViewById(R.id.tv_clear_herb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        Host.settle(3000);
        assertFalse(Host.visibleTexts(diag.getWindow().getDecorView()).contains("黄芪 30g"));
        assertTrue(Host.visibleTexts(diag.getWindow().getDecorView()).contains("暂无药价"));

        // The template, chosen first in the list, brings its herbs back with their price.
        diag.findViewById(R.id.tv_choose_template).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(diag).getNextStartedActivityForResult();
        assertEquals(ChooseTplActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(1010, choose.requestCode);
        ChooseTplActivity chooser = Robolectric.buildActivity(ChooseTplActivity.class, choose.intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(chooser);
        assertTrue(texts.toString(), texts.contains("补气方") && texts.contains("四君子汤"));
        // The search lists the templates whose name or herbs hold the text typed, and no others.
        chooser.findViewById(R.id.search_bar).performClick();
        ShadowActivity.IntentForResult search = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(1021, search.requestCode);
        SearchTplActivity searcher = Robolectric.buildActivity(SearchTplActivity.class, search.intent).setup().get();
        ((widgets.SearchBar) searcher.findViewById(R.id.search_bar)).getEditTextSearch().setText("黄芪");
        Host.settle(3000);
        texts = Host.shownTexts(searcher);
        assertTrue(texts.toString(), texts.contains("补气方") && !texts.contains("四君子汤"));
        // A word no template holds: the page says so.
        ((widgets.SearchBar) searcher.findViewById(R.id.search_bar)).getEditTextSearch().setText("麻黄");
        Host.settle(3000);
        texts = Host.shownTexts(searcher);
        assertTrue(texts.toString(), texts.contains("暂无匹配的模板") && !texts.contains("补气方"));
        searcher.finish();

        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        assertTrue(Host.visibleTexts(list.getChildAt(0)).contains("补气方"));
        list.getChildAt(0).performClick();
        chooser.findViewById(R.id.tv_next).performClick();
        // Same dosage form: it asks whether the template's usage applies.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(Host.idleUntil(chooser::isFinishing, 10000));
        assertFalse(Host.server().lastPosted("prescribeApi/med/template/merge").get("templateIds").contains("TPL01"));
        shadowOf(diag).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Host.settle(3000);
        texts = Host.visibleTexts(diag.getWindow().getDecorView());
        // 30 g x 0.12 + 12 g x 0.15 = 5.4 a dose.
        assertTrue(texts.toString(), texts.contains("黄芪 30g") && texts.contains("白术 12g") && texts.contains("2味药 单剂 ¥5.4"));
    }

    /** A name with a '#' in it, saved once, opens the name box again on the next save. */
    @Test
    public void aNameWithAHashOpensTheNameBoxAgain() {
        DiagNewAct diag = DiagNewActTest.openPrescribing(PHONE);
        DiagNewActTest.editHerbs(diag, "甘草", "6");
        Dialog name = saveAsTemplate(diag, "补气方#2");
        assertEquals("补气方#2", Host.server().lastPosted("prescribeApi/med/template/save").get("templateTitle"));

        diag.findViewById(R.id.tv_save_template_title).performClick();
        Host.settle(3000);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != name && again.isShowing());
        EditText box = again.findViewById(R.id.et_content);
        assertEquals(box.length(), box.getSelectionEnd());
    }

    /** Two letters typed before the first search answers: each template found is listed once. */
    @Test
    public void quickTypingListsEachFoundTemplateOnce() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000972");
        diag.findViewById(R.id.tv_choose_template).performClick();
        ChooseTplActivity chooser = Robolectric.buildActivity(ChooseTplActivity.class,
                shadowOf(diag).getNextStartedActivityForResult().intent).setup().get();
        Host.settle(5000);
        chooser.findViewById(R.id.search_bar).performClick();
        SearchTplActivity searcher = Robolectric.buildActivity(SearchTplActivity.class,
                shadowOf(chooser).getNextStartedActivityForResult().intent).setup().get();
        EditText search = ((widgets.SearchBar) searcher.findViewById(R.id.search_bar)).getEditTextSearch();
        search.setText("四");
        search.setText("四君");
        Host.settle(5000);
        List<String> texts = Host.shownTexts(searcher);
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "四君子汤"));
    }

    /** Taps 存为模板, types name in the dialog that opens and confirms it; returns that dialog. */
    private static Dialog saveAsTemplate(DiagNewAct diag, String name) {
        diag.findViewById(R.id.tv_save_template_title).performClick();
        Host.settle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(name);
        dialog.findViewById(R.id.tv_right).performClick();
        Host.settle(3000);
        return dialog;
    }
}
