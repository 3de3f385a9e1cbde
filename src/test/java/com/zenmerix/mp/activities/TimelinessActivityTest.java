/*
 * Checks the pharmacy introduction and delivery-time screen, opened directly with pharmacy extras
 * or through the option link of the prescribing page's pharmacy list. The tests cover the share
 * dialog, the area picker, the introduction and times shown, and "use this pharmacy", which posts
 * the switch and returns the prescription showing the new pharmacy. Every test marks external
 * storage as mounted before logging in. deliveryTimeFollowsTheOrderTime sets the order time to
 * 14:00 and then 16:30 today and checks the wording for shipping and arrival.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A pharmacy's introduction and delivery time (its option link in the pharmacy list): the
 * introduction and the time for the doctor's area and the default express, then "use this
 * pharmacy" switches the prescription to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TimelinessActivityTest extends StandInTest {

    /** Logs in and opens the pharmacy's page, as the pharmacy list does. */
    private static TimelinessActivity openTimeliness() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DoctorEntryActivity home = Host.logInToHome("13800000815");
        // Uses the same extras the pharmacy list sends: pharmacyId PH02 and drugTypeId MATERIAL.
        Intent open = new Intent(home, TimelinessActivity.class).putExtra("pharmacyId", "PH02").putExtra("drugTypeId", "MATERIAL");
        TimelinessActivity timeliness = Robolectric.buildActivity(TimelinessActivity.class, open).setup().get();
        Host.settle(5000);
        return timeliness;
    }

    @Test
    public void sharesTheIntroductionFromTheToolbar() {
        TimelinessActivity timeliness = openTimeliness();
        // True only if a view showing 分享 was found and its click listener ran. The dialog it opens
        // must list all four entries.
        assertTrue(Host.clickText(timeliness.getWindow().getDecorView(), "分享"));
        assertTrue(Host.dialogTexts().toString(), Host.dialogTexts().containsAll(List.of("分享药房介绍", "关闭", "微信好友", "复制链接")));
    }

    @Test
    public void areaDialogListsTheChosenLevel() {
        TimelinessActivity timeliness = openTimeliness();
        timeliness.findViewById(R.id.tv_receive_address).performClick();
        Host.settle(3000);
        // The tabs 北京市 and 东城区, and the list of the selected level under them.
        assertEquals(List.of("北京市", "东城区", "东城区"), Host.dialogTexts());
    }

    @Test
    public void showsDeliveryTimeAndUsesThePharmacy() {
        // A phone with its storage mounted: the app keeps the server's area list there.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000815");
        diag.findViewById(R.id.layout_pharmacy).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(diag).getNextStartedActivityForResult();
        PharmacyActivity pharmacies = Robolectric.buildActivity(PharmacyActivity.class, choose.intent).setup().get();
        Host.settle(5000);
        Host.shownTexts(pharmacies);
        RecyclerView list = pharmacies.findViewById(R.id.recycler_pharmacy);
        // Row 1 is the second pharmacy. Its tv_option link starts TimelinessActivity for a result
        // with request code 1035 and pharmacyId PH02.
        list.getChildAt(1).findViewById(R.id.tv_option).performClick();
        ShadowActivity.IntentForResult open = shadowOf(pharmacies).getNextStartedActivityForResult();
        assertEquals(TimelinessActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(1035, open.requestCode);
        assertEquals("PH02", open.intent.getStringExtra("pharmacyId"));

        TimelinessActivity timeliness = Robolectric.buildActivity(TimelinessActivity.class, open.intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(timeliness);
        assertTrue(texts.toString(), texts.contains("城东药房专营道地饮片，支持代煎。") && texts.contains("顺丰速运")
                && texts.contains("北京市  东城区")
                && texts.stream().anyMatch(t -> t.endsWith("18:00前发货")) && texts.stream().anyMatch(t -> t.endsWith("前送达")));

        // tv_complete must finish both this page and the pharmacy list, posting the pharmacy, drug
        // type and selectedAreaId 110000.
        timeliness.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(() -> pharmacies.isFinishing() && timeliness.isFinishing(), 10000));
        Map<String, String> posted = Host.server().lastPosted("prescribeApi/med/pharmacy/pharmacyAndTypeSwitch");
        assertEquals("PH02", posted.get("pharmacyId"));
        assertEquals("MATERIAL", posted.get("drugTypeId"));
        assertEquals("110000", posted.get("selectedAreaId"));
        // The pharmacy list's result goes back to the prescribing page, whose pharmacy line then
        // shows 城东药房 in place of 示例中药房.
        shadowOf(diag).receiveResult(choose.intent, shadowOf(pharmacies).getResultCode(), shadowOf(pharmacies).getResultIntent());
        Host.settle(3000);
        texts = Host.visibleTexts(diag.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("城东药房") && !texts.contains("示例中药房"));
    }

    /** 示例中药房 sends what is ordered before 15:00 the same day; a later order goes the next day. */
    @Test
    public void deliveryTimeFollowsTheOrderTime() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Host.logInToHome("13800000851");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TimelinessActivity.class)
                .putExtra("pharmacyId", "PH01").putExtra("drugTypeId", "MATERIAL").putExtra("patientId", "P20001");
        TimelinessActivity timeliness = Robolectric.buildActivity(TimelinessActivity.class, open).setup().get();
        Host.settle(5000);
        assertTrue(Host.shownTexts(timeliness).contains("示例中药房饮片齐全，代煎代配。"));
        TextView sent = timeliness.findViewById(R.id.tv_time_start);
        TextView arrives = timeliness.findViewById(R.id.tv_time_end);

        LocalDate today = LocalDate.now();
        // An order at 14:00 is before the 15:00 cut-off, so it ships 今天 (today) and arrives 后天
        // (two days later) by 12:00.
        timeliness.setOrderCreateTime(today.atTime(14, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        timeliness.findViewById(R.id.tv_query).performClick();
        Host.settle(3000);
        assertEquals("今天15:00前发货", sent.getText().toString());
        assertEquals("后天12:00前送达", arrives.getText().toString());

        // An order at 16:30 is past the cut-off, so it ships 明天 (tomorrow) and arrives on the
        // third day. At that distance the text gives the date as month and day, not a relative
        // word.
        timeliness.setOrderCreateTime(today.atTime(16, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        timeliness.findViewById(R.id.tv_query).performClick();
        Host.settle(3000);
        LocalDate third = today.plusDays(3);
        assertEquals("明天15:00前发货", sent.getText().toString());
        // getMonthValue and getDayOfMonth are plain ints, so the expected text has no zero
        // padding, for example "3月5日12:00前送达".
        assertEquals(third.getMonthValue() + "月" + third.getDayOfMonth() + "日12:00前送达", arrives.getText().toString());
    }
}
