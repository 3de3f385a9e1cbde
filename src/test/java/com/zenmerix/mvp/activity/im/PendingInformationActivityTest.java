/*
 * Reaches PendingInformationActivity from the consult tab's repeat-consult entry and checks its
 * title, hint and single row, then taps the row's remind button. The row is built once with
 * getView, then rebuilt by passing it back as convertView. The second read therefore shows the
 * adapter's state after the reminder was posted.
 */
package com.zenmerix.mvp.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 待查看: patients who bought a follow-up consult; reminding one posts its order and disables the button. */
@RunWith(RobolectricTestRunner.class)
public class PendingInformationActivityTest extends StandInTest {

    @Test
    public void listsPaidFollowUpsAndRemindsAPatient() {
        DoctorEntryActivity home = Host.logInToHome("13800000063");
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        // Cleared first, so nextStartedActivity returns the intent the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        consult.getView().findViewById(R.id.layout_repeat_consult).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(PendingInformationActivity.class.getName(), open.getComponent().getClassName());

        PendingInformationActivity pending = Robolectric.buildActivity(PendingInformationActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(pending);
        assertTrue(texts.toString(), texts.contains("待查看复诊"));
        assertTrue(texts.contains("以下患者已购买复诊，可提醒患者补充资料"));
        ListView list = pending.findViewById(R.id.list_repeat_consult);
        // Just one patient bought a follow-up, so the list holds one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        List<String> rowTexts = Host.visibleTexts(row);
        assertTrue(rowTexts.toString(), rowTexts.contains("王五(老病人)"));
        assertTrue(rowTexts.contains("该账号下患者：王五、王小五"));
        TextView remind = row.findViewById(R.id.tv_alert);
        assertEquals("提醒患者", remind.getText().toString());
        // Before any reminder, the button reads 提醒患者 and is enabled.
        assertTrue(remind.isEnabled());

        remind.performClick();
        Host.settle(5000);
        // The reminder posts the row's order id, O30003, to paidFollowUpRemind.
        assertEquals("O30003", Host.server().lastPosted("v2/doctor/chat/paidFollowUpRemind").get("orderId"));
        // Passing row back as convertView rebinds that view, so its text and enabled state come
        // from the adapter after the click.
        TextView after = list.getAdapter().getView(0, row, list).findViewById(R.id.tv_alert);
        assertEquals("已提醒", after.getText().toString());
        assertFalse(after.isEnabled());
    }
}
