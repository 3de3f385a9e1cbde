package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** An order opened from the service orders: the prescription and its send ways, or the paid orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private static final String DETAIL = "v2p7/doctor/presc/prescribedDetail";

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() throws Exception {
        // The detail as seeded again, for the tests after this one.
        Host.server().putData(DETAIL, Host.seeded(DETAIL).toString());
        Host.stopApp();
    }

    /** Logs in, opens home's service orders and taps the first order; returns the detail screen. */
    private static OrderDetailActivity openFirstOrder(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_service).performClick();
        Host.idle();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        return openFirstRow(orders);
    }

    /** Taps the first order of the list shown and returns its detail screen, loaded. */
    static OrderDetailActivity openFirstRow(OrderListActivity orders) {
        ListView list = orders.findViewById(R.id.list_prescription);
        list.performItemClick(list.getChildAt(0), 0, 0);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        Host.shownTexts(detail);
        Host.settle(2000);
        return detail;
    }

    @Test
    public void unpaidOrderShowsThePrescriptionAndSendsItsQrCode() {
        OrderDetailActivity detail = openFirstOrder("13800000931");
        List<String> texts = Host.shownTexts(detail);
        assertTrue(texts.toString(), texts.contains("饮片 · 中心药房"));
        assertTrue(texts.toString(), texts.contains("杏仁 10g") && texts.contains("桔梗 6g"));
        assertTrue(texts.toString(), texts.contains("共 7 剂，每日 1 剂，1剂分 2 次服用。"));
        assertTrue(texts.toString(), texts.contains("¥128.00") && texts.contains("¥ 98.00"));
        assertTrue(texts.toString(), texts.contains("忌辛辣") && texts.contains("咳嗽"));

        // Send way "scan to buy": the QR code the patient scans, asked for this prescription.
        detail.findViewById(R.id.tv_send_qrcode).performClick();
        Host.settle(5000);
        assertEquals("D7001", Host.server().lastPosted("v2p7/doctor/presc/prescDetailQR").get("diagnosisId"));
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("患者扫码即可购买此处方"));
        // The code's picture, served by the stand-in, shows.
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.img_qr);
        assertTrue(Host.idleUntil(() -> qr.getDrawable() != null, 10000));
        ShadowDialog.getLatestDialog().dismiss();

        // Send way "buy for the patient": the buying page of this prescription.
        detail.findViewById(R.id.tv_send_buy).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("open_url"), buy.getStringExtra("open_url").endsWith("/web/buy-for-patient.html?diagnosisId=D7001"));
    }

    /** The order's page scrolls as a whole: its send ways and total lie inside the view the page scrolls. */
    @Test
    public void unpaidOrderScrollsToItsSendWaysAndTotal() {
        OrderDetailActivity detail = openFirstOrder("13800000933");
        View page = detail.pages.get(0).getScrollableView();
        assertTrue(page.findViewById(R.id.tv_send_qrcode) != null && page.findViewById(R.id.tv_price_total) != null);
        // Laid out on the phone's own screen (shownTexts used a tall one), the page scrolls on to them.
        View root = detail.getWindow().getDecorView();
        int width = detail.getResources().getDisplayMetrics().widthPixels;
        int height = detail.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        assertTrue(page.canScrollVertically(1));
    }

    @Test
    public void paidOrdersShowEachOrderAndOpenItsPrescriptionPage() {
        // The patient has paid: the server now answers the order with its two paid orders.
        Host.server().putData(DETAIL, "{\"diagnosisId\": \"D7001\", \"prescStatus\": \"Paid\", \"hideDetailFee\": 0,"
                + " \"patientInfo\": {\"patientId\": \"P20001\", \"patientName\": \"张三\", \"patientSex\": \"男\","
                + " \"patientAge\": \"45\", \"symptom\": \"咳嗽\", \"patientSource\": \"\", \"withdraw\": false},"
                + " \"prescInfos\": [], \"paidOrders\": {\"orders\": ["
                + paidOrder("O1", "中心药房", "李四", "Paid", "herb/detail?o=O1") + ","
                + paidOrder("O2", "城东药房", "王五", "Delivery", "herb/detail?o=O2") + "]}}");
        OrderDetailActivity detail = openFirstOrder("13800000932");
        List<String> texts = Host.shownTexts(detail);
        assertTrue(texts.toString(), texts.contains("中心药房－饮片") && texts.contains("订单编号：O1\n留言：请尽快发货"));
        assertTrue(texts.toString(), texts.contains("收货人：李四\n地址：城东路1号"));
        assertTrue(texts.toString(), texts.contains("运费") && texts.contains("已签收"));

        // The second order in the grid takes the page, and the status bar follows it.
        GridView grid = detail.findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Host.idle();
        texts = Host.shownTexts(detail);
        assertTrue(texts.toString(), texts.contains("城东药房－饮片") && texts.contains("收货人：王五\n地址：城东路1号"));
        assertEquals(3, detail.xlOrderStatus.getStatus());

        // Its prescription page, for the patient, answered back under 5003 (earlier starts dropped).
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
            continue;
        }
        detail.findViewById(R.id.tv_open_presc).performClick();
        ShadowActivity.IntentForResult page = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(5003, page.requestCode);
        assertTrue(page.intent.getStringExtra("open_url"), page.intent.getStringExtra("open_url").contains("/herb/detail?o=O2"));
        assertEquals("P20001", page.intent.getStringExtra("patientId"));
    }

    private static String paidOrder(String id, String pharmacy, String receiver, String status, String herbUrl) {
        return "{\"orderId\": \"" + id + "\", \"orderRemark\": \"请尽快发货\", \"pharmacyName\": \"" + pharmacy + "\","
                + " \"herbType\": \"饮片\", \"isDoctorPay\": \"0\", \"receiver\": \"" + receiver + "\", \"addr\": \"城东路1号\","
                + " \"customerService\": \"400-000-0000\", \"herbDetailUrl\": \"" + herbUrl + "\", \"logisticsUrl\": \"logistics?o=" + id + "\","
                + " \"prescribedStatus\": \"" + status + "\", \"logistics\": [{\"time\": \"2026-12-15 12:00\", \"context\": \"已签收\"}],"
                + " \"costDetail\": {\"herbInfos\": \"杏仁 10g 桔梗 6g\", \"items\": [{\"left\": \"运费\", \"right\": \"¥ 10.00\"}]}}";
    }
}
