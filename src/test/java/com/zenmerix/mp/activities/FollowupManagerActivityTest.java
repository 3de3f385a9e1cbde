/*
 * Drives the prescription follow-up manager under three server setups. Each test logs in with its
 * own phone number, calls jumpIntent on the home screen, takes the intent started for a result and
 * builds the manager from it. The first switches the service on and picks the second plan, then
 * checks the posted level and price and the result intent. The second swaps in a setting that
 * marks the doctor as a service doctor, picks a fee from a list and reads it back in the result.
 * The third forces the upgrade popup and checks the price marks by pixel colour. A test that
 * replaces a server response restores the seeded one in finally.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.followup.FollowUpList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The follow-up manager of a prescription (opened as the prescribing screen opens it, through its
 * jumpIntent): the service is switched on and a plan level chosen, which closes it with the plan. A doctor with the
 * follow-up service sets the special prescription fee of an online prescription. A plan above the chosen one may
 * ask to upgrade, with its price picked in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupManagerActivityTest extends StandInTest {

    @Test
    public void switchesOnAndChoosesPlan() {
        DoctorEntryActivity home = Host.logInToHome("13800000084");
        // Going through jumpIntent gives the manager the same extras the prescribing screen sends;
        // the started intent is then read back from the home screen's shadow.
        FollowupManagerActivity.jumpIntent(home, true, "P20001", "online", 1029);
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        FollowupManagerActivity manager = Robolectric.buildActivity(FollowupManagerActivity.class, open.intent).setup().get();
        TextView onOff = manager.findViewById(R.id.tv_switch);
        // Waits until the loaded setting has put the closed-switch string on the label, so the
        // service starts switched off.
        assertTrue(Host.idleUntil(() -> manager.getString(R.string.switchClose).equals(onOff.getText().toString()), 10000));

        onOff.performClick();
        assertTrue(Host.idleUntil(() -> onOff.isSelected(), 10000));
        // Posted fields are read back as strings, so the switch is compared with "true".
        assertEquals("true", Host.server().lastPosted("v2p7/doctor/presc/saveFollowupSetting").get("followupTreatSwitch"));
        assertEquals(manager.getString(R.string.switchOpen), onOff.getText().toString());
        Host.idle();
        ListView plans = manager.findViewById(R.id.list_service);
        assertTrue(Host.shownTexts(manager).toString(), Host.shownTexts(manager).containsAll(java.util.Arrays.asList("复诊管家", "标准方案")));
        // Each plan's price reads per day; the chosen plan (基础方案) carries its tick.
        assertEquals("[基础方案, 服药期间答疑, ¥, 0, /天]", Host.visibleTexts(plans.getChildAt(0)).toString());
        ImageView tick = plans.getChildAt(0).findViewById(R.id.img_selected);
        assertTrue(tick.isShown() && tick.getDrawable() != null);
        assertFalse(plans.getChildAt(1).findViewById(R.id.img_selected).isShown());

        // Position 1 is the second plan. With the seeded popup setting, choosing it saves at once
        // and closes the screen, unlike in the upgrade test below.
        plans.performItemClick(null, 1, 1);
        assertTrue(Host.idleUntil(manager::isFinishing, 10000));
        assertEquals("2", Host.server().lastPosted("v2p7/doctor/presc/saveFollowupTreatPlan").get("levelId"));
        // Level 2 is posted with a unit price of 30.
        assertEquals("30", Host.server().lastPosted("v2p7/doctor/presc/saveFollowupTreatPlan").get("unitPrice"));
        assertTrue(Host.toastTexts().contains("修改成功"));
        Intent result = shadowOf(manager).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertTrue(result.getBooleanExtra("followupServiceSwitch", false));
        // Here followupFee comes back as a TreatPlanBean whose level matches the posted levelId.
        assertEquals(2, ((FollowUpList.TreatPlanBean) result.getSerializableExtra("followupFee")).getLevelId());
        // takeDays comes back as 7 although this test never sets it, so the value comes from the
        // loaded data.
        assertEquals(7, result.getIntExtra("takeDays", 0));
    }

    @Test
    public void serviceDoctorChoosesTheOnlinePrescriptionFee() {
        String setting = "v2p7/doctor/presc/followupSetting";
        // This response marks the doctor as a service doctor with the switch on. That brings up
        // the fee layout, which starts at a fee of 20.
        Host.server().putData(setting, "{\"followupServiceDoctor\": true, \"followupTreatSwitch\": true, \"treatPlan\": {"
                + "\"prescFeeTitle\": \"诊后服务费\", \"prescFeeContentPart1\": \"患者购药时支付\","
                + " \"prescFeeContentPart2\": \"含#7天#复诊答疑\", \"prescFee\": \"20\", \"prescFeeTip\": \"可随时修改\","
                + " \"serviceTitle\": \"复诊管家服务\", \"serviceTip\": \"服药期间随访\", \"serviceContent\": \"每周随访#1#次\"}}");
        // The finally block puts back the seeded response even when an assertion fails, so later
        // logins see the default setting.
        try {
            DoctorEntryActivity home = Host.logInToHome("13800007402");
            FollowupManagerActivity.jumpIntent(home, true, "P20001", "online", 1029);
            ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
            FollowupManagerActivity manager = Robolectric.buildActivity(FollowupManagerActivity.class, open.intent).setup().get();
            // The fee field exists only once the service-doctor layout is in place, so the wait is
            // on findViewById returning a view.
            assertTrue(Host.idleUntil(() -> manager.findViewById(R.id.edit_presc_fee) != null, 10000));
            Host.settle(3000);
            TextView shown = manager.findViewById(R.id.edit_presc_fee);
            // The fee is shown as "¥ " followed by the amount: 20 gives "¥ 20".
            assertEquals("¥ 20", shown.getText().toString());
            assertTrue(Host.shownTexts(manager).toString(), Host.shownTexts(manager).containsAll(
                    java.util.Arrays.asList("诊后服务费", "患者购药时支付", "复诊管家服务", "服药期间随访")));

            // Tapping the fee asks the server for options in the online prescription mode. Picking
            // "30" then saves it for patient P20001 and relabels the field "¥ 30".
            shown.performClick();
            Host.settle(5000);
            assertEquals("online", Host.server().lastPosted("prescribeApi/med/prescribe/getDiagnosisFeeMoneyAndTip").get("prescMode"));
            Host.pickInLatestList("30");
            Host.settle(5000);
            assertEquals("30", Host.server().lastPosted("prescribeApi/med/prescribe/savePrescFee").get("prescFee"));
            assertEquals("P20001", Host.server().lastPosted("prescribeApi/med/prescribe/savePrescFee").get("patientId"));
            assertEquals("¥ 30", shown.getText().toString());

            // Leaving through the back button is what sets the result and shows the confirming
            // toast.
            manager.leftOption(); // the toolbar's back button
            Host.idle();
            assertTrue(manager.isFinishing());
            assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("设置成功"));
            Intent result = shadowOf(manager).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
            assertTrue(result.getBooleanExtra("followupServiceDoctor", false));
            // In this layout followupFee comes back as the fee string "30", not as a plan bean as
            // in the first test.
            assertEquals("30", result.getSerializableExtra("followupFee"));
        } finally {
            Host.server().putData(setting, Host.seeded(setting).toString());
        }
    }

    /**
     * Native graphics mode gives the radio drawables real bitmaps, so their pixels can be sampled
     * below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void upgradeMarksTheChosenPrice() {
        String popup = "v2p7/doctor/presc/followupTreatPlanPopup";
        // needPopup set to true makes choosing a plan open the upgrade dialog instead of saving
        // straight away.
        Host.server().putData(popup, "{\"needPopup\": true}");
        try {
            DoctorEntryActivity home = Host.logInToHome("13800007403");
            FollowupManagerActivity.jumpIntent(home, true, "P20001", "online", 1029);
            ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
            FollowupManagerActivity manager = Robolectric.buildActivity(FollowupManagerActivity.class, open.intent).setup().get();
            TextView onOff = manager.findViewById(R.id.tv_switch);
            assertTrue(Host.idleUntil(() -> onOff.getText().length() > 0, 10000));
            onOff.performClick();
            assertTrue(Host.idleUntil(onOff::isSelected, 10000));
            Host.idle();
            ((ListView) manager.findViewById(R.id.list_service)).performItemClick(null, 1, 1);
            Host.settle(3000);

            // 升级: the prices read per day, and the one tapped is marked red, the other grey.
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.radio_ok).performClick();
            GridView prices = dialog.findViewById(R.id.gridview_prices);
            // Position 0 is the first price, the one that must end up marked.
            prices.performItemClick(null, 0, 0);
            Host.idle();
            // Laying out the grid makes its child views exist, so getChildAt can reach each price
            // cell.
            Host.layOut(prices);
            assertEquals("[¥, 0, /天, ¥, 30, /天]", Host.visibleTexts(prices).toString());
            // The centre pixel of each cell's radio bitmap is taken. The tapped first price must
            // be strongly red (red over 200, green under 100), and the second must be greyish (red
            // under 220, green over 150).
            int[] marks = new int[2];
            for (int i = 0; i < 2; i++) {
                Bitmap mark = ((BitmapDrawable) ((ImageView) prices.getChildAt(i).findViewById(R.id.img_radio)).getDrawable()).getBitmap();
                marks[i] = mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
            }
            assertTrue(Color.red(marks[0]) > 200 && Color.green(marks[0]) < 100);
            assertTrue(Color.red(marks[1]) < 220 && Color.green(marks[1]) > 150);

            Host.clickInDialog("确定");
            assertTrue(Host.idleUntil(manager::isFinishing, 10000));
            assertEquals("2", Host.server().lastPosted("v2p7/doctor/presc/saveFollowupTreatPlan").get("levelId"));
            // The saved price is 0, the first price tapped in the dialog, not the 30 posted in the
            // first test.
            assertEquals("0", Host.server().lastPosted("v2p7/doctor/presc/saveFollowupTreatPlan").get("unitPrice"));
        } finally {
            Host.server().putData(popup, Host.seeded(popup).toString());
        }
    }
}
