/*
 * Robolectric tests for the doctor's account screen, reached from the "me" tab only after an SMS
 * code is asked for and typed. openAccount drives that path through the code dialog. It takes the
 * intent the dialog started and builds the account activity from it, which every test then reads.
 * shown lays a screen out at a fixed size before collecting its visible texts, so each text check
 * sees views that have real positions. The month-detail test follows the screen's intent into the
 * two-tab detail screen. The million-balance test changes the server's account data and puts the
 * seeded data back in a finally block.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.IncomeDetailFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** "My account" asks for the SMS code, shows the balance and months, masks amounts, opens a month's detail. */
@RunWith(RobolectricTestRunner.class)
public class DoctorIncomeActivityTest extends StandInTest {
    private static final String PHONE = "13800000903";

    /**
     * Measures and lays out the decor view at exactly 1080 by 4000 pixels, so visibility checks on
     * the collected texts work on laid-out views rather than on views never measured.
     */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return Host.visibleTexts(root);
    }

    /** Logs in, taps the account row on the "me" tab, asks for and types the SMS code: the account opens. */
    static DoctorIncomeActivity openAccount(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        // Drops the activities started while logging in and switching tabs, so the next started
        // activity read below is the one the code dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Keeps the code sent at login, so the wait below can tell when the server has issued a
        // new code for the account dialog.
        String loginCode = Host.server().lastSmsCode(phone);

        home.findViewById(R.id.tv_account).performClick();
        Host.settle(5000);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        codeDialog.findViewById(R.id.tv_get_code).performClick();
        // Waits up to 10000 ms until the last code for this phone differs from the login code;
        // typing the stale code would not open the account.
        assertTrue(Host.idleUntil(() -> !loginCode.equals(Host.server().lastSmsCode(phone)), 10000));
        ((EditText) codeDialog.findViewById(R.id.edit_verification_code)).setText(Host.server().lastSmsCode(phone));
        codeDialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorIncomeActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent because Robolectric records a started
        // activity's intent but does not create that activity itself.
        return Robolectric.buildActivity(DoctorIncomeActivity.class, intent).setup().get();
    }

    @Test
    public void accountOpensWithSmsCodeAndShowsMonthDetail() {
        DoctorIncomeActivity income = openAccount(PHONE);
        List<String> texts = shown(income);
        assertTrue(texts.toString(), texts.contains("1,234.50"));
        assertTrue(texts.toString(), texts.contains("收入超过了本地80%的医生"));
        assertTrue(texts.toString(), texts.contains("2026年12月") && texts.contains("420.00"));

        // Tapping the hide control masks the total as "****" and removes the month amount (420.00)
        // from the visible texts.
        income.findViewById(R.id.layout_hide_money).performClick();
        texts = shown(income);
        assertEquals("****", ((TextView) income.findViewById(R.id.tv_total_m)).getText().toString());
        assertFalse(texts.toString(), texts.contains("420.00"));

        income.findViewById(R.id.tv_income_detail).performClick();
        Host.idle();
        // The intent asked for is the month-detail screen for the month shown, 202612, matching
        // the "2026年12月" row.
        Intent tabs = shadowOf(income).getNextStartedActivity();
        assertEquals(DoctorIncomeTabActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals("202612", tabs.getStringExtra("timeGroup"));
        // The default passed here is true, so the assertion also fails when the threeTab extra is
        // absent rather than false.
        assertFalse(tabs.getBooleanExtra("threeTab", true));

        DoctorIncomeTabActivity detail = Robolectric.buildActivity(DoctorIncomeTabActivity.class, tabs).setup().get();
        Host.settle(5000);
        texts = shown(detail);
        assertTrue(texts.toString(), texts.contains("收入明细") && texts.contains("流水明细"));
        assertTrue(texts.toString(), texts.contains("¥ 420.00"));
        assertTrue(texts.toString(), texts.contains("图文复诊收入"));
        // Both tabs are filled, each with its own rows: their reads of the same path don't cancel each other.
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            // A page whose "type" argument is "income" must start with row F900001, and the other
            // page with F900002. The check would fail if one tab's request replaced the other's
            // rows.
            assertEquals("income".equals(page.getArguments().getString("type")) ? "F900001" : "F900002",
                    ((IncomeDetailFragment) page).contents.get(0).getId());
        }
        // Passes when no post to the account-detail path was recorded; when one was, its timeGroup
        // must be the month 202612.
        assertEquals("202612", Host.server().lastPosted("v2/doctor/getAccountDetail") == null ? "202612"
                : Host.server().lastPosted("v2/doctor/getAccountDetail").get("timeGroup"));
    }

    /** A balance of over a million keeps its cents (read as a float it showed 1,234,567.88). */
    @Test
    public void millionBalanceKeepsItsCents() {
        // Starts from the seeded account response and changes only the balance string, so
        // everything else the screen reads stays as in the other tests.
        JsonObject account = Host.seeded("v2/doctor/getAccount");
        account.getAsJsonObject("accountInfo").addProperty("balance", "1234567.89");
        Host.server().putData("v2/doctor/getAccount", account.toString());
        try {
            DoctorIncomeActivity income = openAccount("13800000961");
            assertEquals("1,234,567.89", ((TextView) income.findViewById(R.id.tv_total_m)).getText().toString());
        } finally {
            // Writes the seeded account data back even when the test fails, so later tests see the
            // usual balance of 1,234.50.
            Host.server().putData("v2/doctor/getAccount", Host.seeded("v2/doctor/getAccount").toString());
        }
    }
}
