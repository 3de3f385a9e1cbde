/*
 * Drives the powder dosage form on the prescribing page. After herbs are entered and the form is
 * switched, taps on the use, make-method and mesh lists are checked against what was last posted
 * to the powderRefresh path and against the selection and title shown. Each tap is followed by
 * settling, so the refresh reply is applied before the next list is laid out and read. A second
 * test leaves a make method and returns to it to check that the typed doses come back. A private
 * helper finds the visible copy of a field whose id appears in more than one dose layout.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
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
 * The powder form (the dosage form switched to 散剂 in the pharmacy screen): the use, the make
 * method and the mesh are chosen; each choice is posted to the server and shown, and the
 * prescription is sent with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PowderFragmentTest extends StandInTest {

    @Test
    public void useMakeMethodAndMesh() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000819");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        // The index passed here is not explained; the posted drugTypeId of POWDER is what proves
        // the switch picked the powder form.
        PharmacyActivityTest.switchForm(diag, 4);
        assertEquals("POWDER", Host.server().lastPosted("prescribeApi/med/pharmacy/pharmacyAndTypeSwitch").get("drugTypeId"));
        // The herbs' cost counts among the powder's fees: 30 g x 0.12.
        assertEquals("¥3.6", ((TextView) diag.findViewById(R.id.tv_cost_herb)).getText().toString());

        // Taken orally: the server is told, and the oral make methods show.
        diag.findViewById(R.id.tv_in).performClick();
        Host.settle(3000);
        assertEquals("orally", Host.server().lastPosted("prescribeApi/med/prescribe/powderRefresh").get("useMethod"));
        assertTrue(diag.findViewById(R.id.tv_in).isSelected());
        RecyclerView makes = diag.findViewById(R.id.rc_make_method);
        // RecyclerView children exist only after layout, so the list is laid out before its row
        // texts or getChildAt are read.
        Host.layOut(makes);
        assertEquals("[细粉, 粗粉]", Host.visibleTexts(makes).toString());
        assertTrue(Host.shownTexts(diag).containsAll(java.util.List.of("炮制法", "目数", "包装规格")));

        // Fine powder: posted, named in the title; its meshes show.
        makes.getChildAt(0).findViewById(R.id.tv_content).performClick();
        Host.settle(3000);
        // Tapping the first row, 细粉, posts makeMethod 1, and tv_pharmacy then joins the chosen use
        // and make method in one title.
        assertEquals("1", Host.server().lastPosted("prescribeApi/med/prescribe/powderRefresh").get("makeMethod"));
        assertEquals("内服·粉剂 细粉", ((TextView) diag.findViewById(R.id.tv_pharmacy)).getText().toString());
        RecyclerView meshes = diag.findViewById(R.id.rc_mesh_num);
        Host.layOut(meshes);
        assertTrue(Host.visibleTexts(meshes).toString(), Host.visibleTexts(meshes).containsAll(java.util.List.of("80目", "100目")));

        // 100 mesh: posted with the make method, and shown selected.
        meshes.getChildAt(1).findViewById(R.id.tv_content).performClick();
        Host.settle(3000);
        // The mesh refresh also carries the make method chosen earlier, so the server receives
        // both choices together.
        Map<String, String> posted = Host.server().lastPosted("prescribeApi/med/prescribe/powderRefresh");
        assertEquals("100", posted.get("mesh"));
        assertEquals("1", posted.get("makeMethod"));
        // The list is laid out again after the refresh, so getChildAt(1) reads the current second
        // row when its selection is checked.
        Host.layOut(meshes);
        assertTrue(meshes.getChildAt(1).findViewById(R.id.tv_content).isSelected());
        EditText daily = diag.findViewById(R.id.layout_dose_powder_normal).findViewById(R.id.edit_dailyNum);
        // The whole text is replaced through the Editable, so the field's text watchers run; after
        // idling, the field shows 15 and not the 1.5 that was typed.
        daily.getText().replace(0, daily.getText().length(), "1.5");
        Host.idle();
        assertEquals("15", daily.getText().toString());

        // Sent with the use, make method and mesh chosen.
        ((EditText) diag.findViewById(R.id.edit_bianbing)).setText("气虚");
        ((EditText) diag.findViewById(R.id.edit_patient_symptom)).setText("乏力");
        diag.findViewById(R.id.tv_next_step).performClick();
        // Sending finishes the page; idleUntil waits up to 10 seconds, and the prescribeSend form
        // must carry the chosen use, make-method id and mesh.
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted("prescribeApi/med/prescribe/prescribeSend");
        assertEquals("orally", sent.get("useMethod"));
        assertEquals("1", sent.get("powderMakeMethodId"));
        assertEquals("100", sent.get("powderMesh"));
    }

    /** The doses typed for 细粉 come back after 粗粉 and back to 细粉. */
    @Test
    public void makeMethodKeepsTheDosesTyped() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000853");
        DiagNewActTest.editHerbs(diag, "黄芪", "30");
        PharmacyActivityTest.switchForm(diag, 4);
        diag.findViewById(R.id.tv_in).performClick();
        Host.settle(3000);
        RecyclerView makes = diag.findViewById(R.id.rc_make_method);
        Host.layOut(makes);
        makes.getChildAt(0).findViewById(R.id.tv_content).performClick();
        Host.settle(3000);
        // The doses go into whichever edit_dailyNum and edit_gramNum are visible at this moment,
        // found through shown().
        shown(diag.getWindow().getDecorView(), R.id.edit_dailyNum).setText("3");
        shown(diag.getWindow().getDecorView(), R.id.edit_gramNum).setText("5");
        // Taps row 1 (粗粉) and then row 0 (细粉), laying the list out before each tap so that
        // getChildAt reads the rows as they are after the last refresh.
        for (int row : new int[]{1, 0}) {
            Host.layOut(makes);
            makes.getChildAt(row).findViewById(R.id.tv_content).performClick();
            Host.settle(3000);
        }
        // The last refresh, the return to 细粉, is posted with exists set to true, and the doses
        // typed before the switch are shown again.
        assertEquals("true", Host.server().lastPosted("prescribeApi/med/prescribe/powderRefresh").get("exists"));
        assertEquals("3", shown(diag.getWindow().getDecorView(), R.id.edit_dailyNum).getText().toString());
        assertEquals("5", shown(diag.getWindow().getDecorView(), R.id.edit_gramNum).getText().toString());
    }

    /**
     * Depth-first search from view, checking each view before its children, for the first view
     * with this id that isShown; it returns null when none matches. isShown also needs every
     * ancestor to be visible, so copies inside hidden dose layouts are skipped.
     */
    private static EditText shown(android.view.View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
