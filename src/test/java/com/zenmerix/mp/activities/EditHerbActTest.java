/*
 * Drives the herb editor through Robolectric. Each test opens it from a prescribing page through
 * openEditor, types herbs with DiagNewActTest.addHerb and reads the resulting herb views in
 * HerbViewGroup through assertHerb. The tests cover switching from two herbs a row to one a line
 * through the popup menu, the confirmation asked for a dose over the maximum, replacing an
 * out-of-stock herb, and refusing a replacement that is already listed. Results are checked in the
 * views, dialogs and toasts, and in the request the test server last received.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.views.HerbViewGroup;
import com.zenmerix.mp.views.HorizontalHerbLayout;
import com.zenmerix.mp.views.VerticalHerbLayout;
import com.zenmerix.mp.widgets.BaseHerbLayout;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The herb editor of a prescription (the page's 编辑药材): herbs typed in the input stand in the
 * herb views, two a row or one a line; a dose above the herb's maximum asks first; an
 * out-of-stock herb is replaced by one of its replacements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditHerbActTest extends StandInTest {

    @Test
    public void typedHerbsStandInBothLayouts() throws Exception {
        // Each test opens the editor for its own phone number, so each works on a different
        // patient's prescription.
        EditHerbAct editor = openEditor("13800000821");
        DiagNewActTest.addHerb(editor, "黄芪", "30");
        HerbViewGroup herbs = editor.findViewById(R.id.herb_view_group);
        // Before the menu is used, the first herb sits in the horizontal (two a row) layout.
        assertTrue(herbs.getChildAt(0) instanceof HorizontalHerbLayout);
        assertHerb(herbs, 0, "黄芪", "30");
        // Saves a picture of the editor under target, so the layout can be inspected after the
        // run.
        Host.writePng(editor, new File("target/edit-herb-horizontal.png"));

        // The menu lays them out one a line; the next herb stands after them.
        editor.findViewById(R.id.popup_menu).performClick();
        // The menu is a PopupWindow rather than part of the activity's views, so it is taken from
        // the application's shadow as the latest popup shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = menu.getContentView().findViewById(R.id.listView_option);
        int vertical = -1;
        // The option is found by its text, not by a fixed position; the loop keeps the last row
        // index whose view holds 药材竖排.
        for (int i = 0; i < options.getCount(); i++) {
            if (Host.withText(options.getAdapter().getView(i, null, options), "药材竖排") != null) vertical = i;
        }
        // performItemClick needs the row view, its position and its id; the found index is passed
        // for both position and id.
        options.performItemClick(options.getAdapter().getView(vertical, null, options), vertical, vertical);
        // Switching rebuilds the herb already entered as a VerticalHerbLayout, keeping its name
        // and weight.
        assertTrue(herbs.getChildAt(0) instanceof VerticalHerbLayout);
        assertHerb(herbs, 0, "黄芪", "30");
        DiagNewActTest.addHerb(editor, "当归", "10");
        assertHerb(herbs, 1, "当归", "10");
        // With herbs at indices 0 and 1, the input view now follows them at index 2.
        assertEquals(2, herbs.getInputViewIndex());
        Host.writePng(editor, new File("target/edit-herb-vertical.png"));

        // Completing posts the herbs and finishes the activity; the assert waits for isFinishing,
        // with 10000 as the limit given to Host.idleUntil.
        editor.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));
        String posted = Host.server().lastPosted("v2/doctor/presc/editHerbWeight").get("herbs");
        // The posted herbs string must name 黄芪 before 当归, so the order of entry survives the
        // layout switch; the string itself is the failure message.
        assertTrue(posted, posted.indexOf("黄芪") < posted.indexOf("当归"));
    }

    @Test
    public void doseAboveTheMaximumAsksFirst() {
        EditHerbAct editor = openEditor("13800000822");
        // A dose of 250 is above this herb's maximum, so no herb is added until the dialog is
        // answered.
        DiagNewActTest.addHerb(editor, "生龙骨", "250");
        assertTrue(Host.dialogTexts().toString(), Host.dialogTexts().contains("超过最大用量"));
        // Confirming keeps the typed 250 as it is rather than lowering it.
        Host.clickInDialog("确认用量");
        HerbViewGroup herbs = editor.findViewById(R.id.herb_view_group);
        assertHerb(herbs, 0, "生龙骨", "250");
        // For this herb the hint line reads 先煎, taken from the layout's tvHerbHint.
        assertEquals("先煎", ((BaseHerbLayout) herbs.getChildAt(0)).tvHerbHint.getText().toString());
    }

    @Test
    public void outOfStockHerbIsReplaced() throws Exception {
        EditHerbAct editor = openEditor("13800000823");
        DiagNewActTest.addHerb(editor, "党参", "15");
        HerbViewGroup herbs = editor.findViewById(R.id.herb_view_group);
        BaseHerbLayout herb = (BaseHerbLayout) herbs.getChildAt(0);
        // tvInfo shows 缺货, marking the herb as out of stock and offering 替换.
        assertEquals("缺货", herb.tvInfo.getText().toString());
        // clickText reports whether a view with that text was found in the herb's layout and
        // clicked.
        assertTrue(Host.clickText(herb, "替换"));
        // The replacements in stock, 太子参 first.
        ShadowAlertDialog replacements = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("太子参", replacements.getItems()[0].toString());
        // Picking the first item asks for the replacement; the new name appears later, so the
        // check below polls for it.
        replacements.clickOnItem(0);
        assertTrue(Host.idleUntil(() -> "太子参".equals(
                ((BaseHerbLayout) herbs.getChildAt(0)).tvHerbName.getText().toString()), 10000));
        // The replacement takes over the 15 typed for the herb it replaces.
        assertHerb(herbs, 0, "太子参", "15");
        Host.writePng(editor, new File("target/edit-herb-replaced.png"));
        // The replaced herb is in stock, so its replace button is hidden.
        assertEquals(View.GONE, ((BaseHerbLayout) herbs.getChildAt(0)).tvReplaceHerb.getVisibility());
    }

    @Test
    public void replacementAlreadyOnThePrescriptionIsRefused() {
        EditHerbAct editor = openEditor("13800000824");
        HerbViewGroup herbs = editor.findViewById(R.id.herb_view_group);
        // 黄芪 is on the prescription (a prescription an earlier test saved may hold it already).
        if (Host.withText(herbs, "黄芪") == null) DiagNewActTest.addHerb(editor, "黄芪", "30");
        DiagNewActTest.addHerb(editor, "党参", "15");
        // 党参 was added last, just before the input view, so its index is getInputViewIndex() - 1
        // whether or not 黄芪 was added in this test.
        BaseHerbLayout dangshen = (BaseHerbLayout) herbs.getChildAt(herbs.getInputViewIndex() - 1);
        assertTrue(Host.clickText(dangshen, "替换"));
        ShadowAlertDialog replacements = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        // The second replacement offered is 黄芪, which is already on the prescription.
        assertEquals("黄芪", replacements.getItems()[1].toString());
        replacements.clickOnItem(1);
        // Choosing it is refused with the toast 该药品已添加.
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("该药品已添加"), 10000));
        // The refused herb keeps its name, and 黄芪 still shows exactly once among the herb views'
        // visible texts.
        assertEquals("党参", dangshen.tvHerbName.getText().toString());
        assertEquals(1, Collections.frequency(Host.visibleTexts(herbs), "黄芪"));
    }

    private static void assertHerb(HerbViewGroup herbs, int index, String name, String weight) {
        // index must point at a herb, not the input view, since the child is cast to
        // BaseHerbLayout.
        BaseHerbLayout herb = (BaseHerbLayout) herbs.getChildAt(index);
        assertEquals(name, herb.tvHerbName.getText().toString());
        assertEquals(weight, herb.editWeight.getText().toString());
    }

    private static EditHerbAct openEditor(String phone) {
        DiagNewAct diag = DiagNewActTest.openPrescribing(phone);
        diag.findViewById(R.id.tv_edit_herb).performClick();
        // Robolectric does not start activities by itself: the intent the page started for a
        // result is taken from its shadow and the editor is built from it.
        ShadowActivity.IntentForResult edit = shadowOf(diag).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EditHerbAct.class, edit.intent).setup().get();
    }
}
