/*
 * Opens the clinics-that-hide-the-doctor screen directly after logging in and checks that the
 * seeded clinic is listed. It then unhides the clinic through the row's remove button and the
 * dialog's 确定 button. The server must receive the clinic's organ id, a success toast must show,
 * and the empty view must appear once the only row is gone.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Clinics the doctor is hidden from: the list, and un-hiding one after confirming. */
@RunWith(RobolectricTestRunner.class)
public class BlockHosActivityTest extends StandInTest {
    private static final String PHONE = "13800000916";

    @Test
    public void hiddenClinicIsUnhidden() {
        // The returned home screen is not used; logging in only sets up the session the screen's
        // requests run under.
        Host.logInToHome(PHONE);
        // The screen has no starter in the app, so the test opens it.
        BlockHosActivity hidden = Robolectric.buildActivity(BlockHosActivity.class).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(hidden);
        assertTrue(texts.toString(), texts.contains("城西中医诊所"));

        ListView list = hidden.findViewById(R.id.listview);
        // Row 0 is the seeded clinic checked above.
        list.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        Host.idle();
        // The dialog's confirm button is found by its text inside the decor view rather than by an
        // id.
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Host.settle(5000);
        assertEquals("OG1", Host.server().lastPosted("v2p7/his/organ/cancelDefriendOrgan").get("organId"));
        assertTrue(Host.toastTexts().contains("取消成功"));
        texts = Host.shownTexts(hidden);
        assertFalse(texts.toString(), texts.contains("城西中医诊所"));
        // The empty view shows once the last clinic is removed, so the list is reloaded or updated
        // without reopening the screen.
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.empty_view).getVisibility());
    }
}
