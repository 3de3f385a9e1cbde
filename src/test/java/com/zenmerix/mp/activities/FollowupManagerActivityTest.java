package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.followup.FollowUpList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The follow-up manager of a prescription (opened as the prescribing screen opens it, through its
 * jumpIntent): the service is switched on and a plan level chosen, which closes it with the plan.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupManagerActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void switchesOnAndChoosesPlan() {
        DoctorEntryActivity home = Host.logInToHome("13800000084");
        FollowupManagerActivity.jumpIntent(home, true, "P20001", "online", 1029);
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        FollowupManagerActivity manager = Robolectric.buildActivity(FollowupManagerActivity.class, open.intent).setup().get();
        TextView onOff = manager.findViewById(R.id.tv_switch);
        assertTrue(Host.idleUntil(() -> manager.getString(R.string.switchClose).equals(onOff.getText().toString()), 10000));

        onOff.performClick();
        assertTrue(Host.idleUntil(() -> onOff.isSelected(), 10000));
        assertEquals("true", Host.server().lastPosted("v2p7/doctor/presc/saveFollowupSetting").get("followupTreatSwitch"));
        assertEquals(manager.getString(R.string.switchOpen), onOff.getText().toString());
        Host.idle();
        ListView plans = manager.findViewById(R.id.list_service);
        assertTrue(Host.shownTexts(manager).toString(), Host.shownTexts(manager).contains("标准方案"));

        plans.performItemClick(null, 1, 1);
        assertTrue(Host.idleUntil(manager::isFinishing, 10000));
        assertEquals("2", Host.server().lastPosted("v2p7/doctor/presc/saveFollowupTreatPlan").get("levelId"));
        assertEquals("30", Host.server().lastPosted("v2p7/doctor/presc/saveFollowupTreatPlan").get("unitPrice"));
        assertTrue(Host.toastTexts().contains("修改成功"));
        Intent result = shadowOf(manager).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertTrue(result.getBooleanExtra("followupServiceSwitch", false));
        assertEquals(2, ((FollowUpList.TreatPlanBean) result.getSerializableExtra("followupFee")).getLevelId());
        assertEquals(7, result.getIntExtra("takeDays", 0));
    }
}
