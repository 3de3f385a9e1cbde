/*
 * Logs a doctor in, opens the "me" tab and follows its account row to the monthly account screen.
 * It checks that the months show their income and herb flow. It then opens the first month's
 * consult detail and checks that screen's totals and one line. Each screen is built from the
 * intent the previous one recorded, then settled so its server answers load.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "me" tab's MedPartner account: the months' consult income and herb flow, and a month's consult detail. */
@RunWith(RobolectricTestRunner.class)
public class MedPartnerAccountActivityTest extends StandInTest {
    private static final String PHONE = "13800000913";

    @Test
    public void monthsShowAndOpenTheirConsultDetail() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The row with id tv_diag_history is the one that starts the account screen.
        home.findViewById(R.id.tv_diag_history).performClick();
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MedPartnerAccountActivity.class.getName(), intent.getComponent().getClassName());

        MedPartnerAccountActivity account = Robolectric.buildActivity(MedPartnerAccountActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(account);
        // One month's header together with its two amounts and the consult income label must all
        // appear.
        assertTrue(texts.toString(), texts.contains("2026年12月") && texts.contains("300.00 元")
                && texts.contains("860.00 元") && texts.contains("问诊收入"));

        ListView months = account.findViewById(R.id.listview);
        // The first list child is the first month's row, and its detail button starts the detail
        // screen directly.
        months.getChildAt(0).findViewById(R.id.tv_diag_detail).performClick();
        Intent detailIntent = shadowOf(account).getNextStartedActivity();
        assertEquals(MpAccDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // requestType names the income kind the detail screen asks the server for.
        assertEquals("medPartnerIncome", detailIntent.getStringExtra("requestType"));
        // timeGroup is the month's year and month joined with no separator.
        assertEquals("202612", detailIntent.getStringExtra("timeGroup"));

        MpAccDetailActivity detail = Robolectric.buildActivity(MpAccDetailActivity.class, detailIntent).setup().get();
        Host.settle(5000);
        texts = Host.shownTexts(detail);
        // The detail shows the monthly total and a consult line with its name and plus-signed
        // amount.
        assertTrue(texts.toString(), texts.contains("问诊明细") && texts.contains("本月问诊收入")
                && texts.contains("¥ 300.00") && texts.contains("图文问诊 王五") && texts.contains("+ 30.00"));
    }
}
