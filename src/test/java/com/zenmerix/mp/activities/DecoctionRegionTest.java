package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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

    @Test
    public void regionWhereThePharmacyDoesNotDecoctOffersOnesThatDo() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000820");
        // The draft's pharmacy becomes 城东药房, which does not decoct.
        ShadowActivity.IntentForResult open = PharmacyActivityTest.openPharmacies(diag);
        PharmacyActivity pharmacies = Robolectric.buildActivity(PharmacyActivity.class, open.intent).setup().get();
        Host.settle(5000);
        Host.shownTexts(pharmacies);
        ((RecyclerView) pharmacies.findViewById(R.id.recycler_pharmacy)).getChildAt(1).performClick();
        assertTrue(Host.idleUntil(pharmacies::isFinishing, 10000));
        shadowOf(diag).receiveResult(open.intent, shadowOf(pharmacies).getResultCode(), shadowOf(pharmacies).getResultIntent());
        Host.settle(3000);
        assertTrue(Host.clickText(diag.getWindow().getDecorView(), "代煎"));
        Host.settle(3000);
        pick("广东省");
        pick("广州市");
        pick("天河区");

        // The server offers the pharmacies that decoct there; the one picked becomes the draft's.
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.layOut(offer);
        String texts = Host.visibleTexts(offer).toString();
        assertTrue(texts, texts.contains("广东省 - 广州市 - 天河区") && texts.contains("城东药房") && texts.contains("示例中药房"));
        ListView list = offer.findViewById(R.id.list_pharmacy);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.settle(3000);
        Map<String, String> posted = Host.server().lastPosted("prescribeApi/med/pharmacy/pharmacyAndTypeSwitch");
        assertEquals("PH01", posted.get("pharmacyId"));
        assertTrue(posted.toString(), posted.get("onlyDecoctRegion").contains("天河区"));
        assertTrue(Host.shownTexts(diag).contains("示例中药房"));
    }

    /** Taps the region in the region dialog shown last. */
    private static void pick(String region) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.layOut(dialog);
        assertTrue(Host.visibleTexts(dialog).toString(), Host.clickText(dialog, region));
        Host.settle(3000);
    }
}
