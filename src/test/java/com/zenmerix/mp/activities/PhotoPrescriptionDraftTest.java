package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A photo prescription left unfinished (the prescribing page's photo tab): kept, it comes back for
 * the patient; left without keeping it, it is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhotoPrescriptionDraftTest extends StandInTest {

    @Test
    public void leftPhotoPrescriptionIsKeptForThePatientUntilDropped() throws Exception {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000941");
        TakePhotoFragmentTest.openPhotoTab(diag);
        TakePhotoFragmentTest.photograph(diag);
        ((EditText) diag.findViewById(R.id.edit_photo_supplement)).setText("睡前服");

        // Leaving asks whether to keep it: kept, it comes back with its photo, pharmacy and supplement.
        leave(diag);
        assertTrue(Host.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), diag.getString(R.string.saveExit)));
        assertTrue(Host.idleUntil(diag::isFinishing, 10000));
        DiagNewAct again = Robolectric.buildActivity(DiagNewAct.class, diag.getIntent()).setup().get();
        Host.settle(5000);
        TakePhotoFragmentTest.openPhotoTab(again);
        assertEquals("睡前服", ((EditText) again.findViewById(R.id.edit_photo_supplement)).getText().toString());
        String pharmacy = ((TextView) again.findViewById(R.id.tv_chooseStatePharmacy)).getText().toString();
        assertTrue(pharmacy, pharmacy.endsWith("-示例中药房"));
        assertTrue(again.findViewById(R.id.tv_complete).isEnabled());

        // Left without keeping it, it is dropped: the next visit starts empty.
        leave(again);
        assertTrue(Host.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.noSaveExit)));
        assertTrue(Host.idleUntil(again::isFinishing, 10000));
        DiagNewAct third = Robolectric.buildActivity(DiagNewAct.class, diag.getIntent()).setup().get();
        Host.settle(5000);
        TakePhotoFragmentTest.openPhotoTab(third);
        assertEquals("", ((EditText) third.findViewById(R.id.edit_photo_supplement)).getText().toString());
        assertFalse(third.findViewById(R.id.tv_complete).isEnabled());
    }

    /** Back; the page opens with its enlarged-photo view showing (fragment_take_photo), which a first back closes. */
    private static void leave(DiagNewAct diag) {
        diag.back();
        Dialog asked = ShadowDialog.getLatestDialog();
        if (asked == null || !asked.isShowing()
                || Host.withText(asked.getWindow().getDecorView(), diag.getString(R.string.saveExit)) == null) {
            diag.back();
        }
    }
}
