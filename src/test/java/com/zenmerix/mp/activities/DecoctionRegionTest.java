package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 代煎 on the herb form asks for the patient's region, province, city and district, in the
 * server's region dialogs; the server says whether the draft's pharmacy decocts there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DecoctionRegionTest extends StandInTest {

    @Test
    public void regionWhereThePharmacyDecoctsIsKept() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000819");
        assertTrue(Host.clickText(diag.getWindow().getDecorView(), "代煎"));
        Host.settle(3000);
        pick("广东省");
        pick("广州市");
        pick("天河区");

        // The draft's pharmacy decocts in 广东: it is kept, and the form shows the patient's region.
        assertEquals("440106", Host.server().lastPosted("v2p7/doctor/presc/decoctionRegion").get("areaId"));
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("您已选药房支持该区域代煎"));
        List<String> texts = Host.shownTexts(diag);
        assertTrue(texts.toString(), texts.contains("患者地区：广东省 广州市 天河区") && texts.contains("示例中药房"));
    }

    /** Taps the region in the region dialog shown last. */
    private static void pick(String region) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.layOut(dialog);
        assertTrue(Host.visibleTexts(dialog).toString(), Host.clickText(dialog, region));
        Host.settle(3000);
    }
}
