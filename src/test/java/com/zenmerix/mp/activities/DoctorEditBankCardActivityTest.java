/*
 * Robolectric test of adding and removing the account's bank card. It opens
 * DoctorEditBankCardActivity from the income account, fills the form through its bank and city
 * pickers, and checks the bankInfo JSON posted to v2/doctor/setBank. It then returns the screen's
 * result to the account and unbinds the card with an SMS code that the server issues. collect and
 * confirmPicker find a picker's confirm button by walking the window's view tree.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account's bank card: added through the form with its pickers, shown on the account, unbound with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class DoctorEditBankCardActivityTest extends StandInTest {
    /**
     * One number serves to log in, as the card's phone, and to read back the SMS code the server
     * sent.
     */
    private static final String PHONE = "13800000914";

    /**
     * Depth-first, parents before children, so matches come in tree order and later-added views
     * come later.
     */
    private static void collect(View view, int id, List<View> into) {
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    /** Confirms the picker shown last (the pickers lie over the screen's content). */
    private static void confirmPicker(Activity activity) {
        List<View> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.btnSubmit, buttons);
        // The last btnSubmit in tree order is taken, because earlier pickers may still be in the
        // tree under the newer one.
        buttons.get(buttons.size() - 1).performClick();
        Host.idle();
    }

    @Test
    public void cardIsAddedShownAndUnboundWithSmsCode() throws Exception {
        DoctorIncomeActivity income = DoctorIncomeActivityTest.openAccount(PHONE);
        income.findViewById(R.id.layout_card).performClick();
        Intent intent = shadowOf(income).getNextStartedActivityForResult().intent;
        assertEquals(DoctorEditBankCardActivity.class.getName(), intent.getComponent().getClassName());

        DoctorEditBankCardActivity card = Robolectric.buildActivity(DoctorEditBankCardActivity.class, intent).setup().get();
        Host.settle(5000);
        // A new card offers no unbind button.
        assertEquals(View.GONE, card.findViewById(R.id.tv_unbind_card).getVisibility());
        ((EditText) card.findViewById(R.id.personal_id)).setText("110101198001011234");
        ((EditText) card.findViewById(R.id.card_id)).setText("6222020200112233");
        card.findViewById(R.id.bank_name_focus).performClick();
        confirmPicker(card);
        String bank = ((TextView) card.findViewById(R.id.bank_name)).getText().toString();
        // The bank is whatever the picker had selected by default, so the test only asks for
        // non-empty text and reuses it in the posted check.
        assertTrue(bank.length() > 0);
        ((EditText) card.findViewById(R.id.bank_sub_name)).setText("城东支行");
        card.findViewById(R.id.bank_city_focus).performClick();
        confirmPicker(card);
        String place = ((TextView) card.findViewById(R.id.bank_city)).getText().toString();
        // The city field joins province and city with a tab; the part before the first tab is what
        // gets posted as province.
        assertTrue(place.contains("\t"));
        ((EditText) card.findViewById(R.id.tel_no)).setText(PHONE);
        card.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.idleUntil(card::isFinishing, 10000));
        // bankInfo arrives as one JSON string inside the posted form.
        JSONObject posted = new JSONObject(Host.server().lastPosted("v2/doctor/setBank").get("bankInfo"));
        assertEquals("6222020200112233", posted.getString("card_number"));
        assertEquals(bank, posted.getString("bank"));
        assertEquals(place.split("\t")[0], posted.getString("province"));
        assertEquals("城东支行", posted.getString("account_of_bank"));

        // The account shows the card the screen hands back.
        shadowOf(income).receiveResult(intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        Host.shownTexts(income);
        // The account shows only the last four digits: a card number ending 2233 reads 尾号2233.
        assertEquals("尾号2233", ((TextView) income.findViewById(R.id.tv_card_number)).getText().toString());
        assertEquals(View.VISIBLE, income.findViewById(R.id.layout_has_card).getVisibility());

        // Reopened, the form shows the card and offers to unbind it with an SMS code.
        income.findViewById(R.id.layout_has_card).performClick();
        DoctorEditBankCardActivity again = Robolectric.buildActivity(DoctorEditBankCardActivity.class,
                shadowOf(income).getNextStartedActivityForResult().intent).setup().get();
        Host.settle(5000);
        assertEquals("6222020200112233", ((TextView) again.findViewById(R.id.card_id)).getText().toString());
        again.findViewById(R.id.tv_unbind_card).performClick();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // The code from before the request is kept so the wait below can tell when a new one was
        // issued.
        String before = Host.server().lastSmsCode(PHONE);
        codeDialog.findViewById(R.id.tv_get_code).performClick();
        assertTrue(Host.idleUntil(() -> !before.equals(Host.server().lastSmsCode(PHONE)), 10000));
        assertEquals("UnbindBankCard", Host.server().lastPosted("v2/doctor/sendSmsCode").get("smsCodeType"));
        ((EditText) codeDialog.findViewById(R.id.edit_verification_code)).setText(Host.server().lastSmsCode(PHONE));
        codeDialog.findViewById(R.id.tv_sure).performClick();
        // The toasts are the failure message, so a refused code shows why.
        assertTrue(Host.toastTexts().toString(), Host.idleUntil(again::isFinishing, 10000));
        assertTrue(Host.toastTexts().contains("解绑成功"));
        Host.shownTexts(income);
        // After unbinding, the account offers to add a card again.
        assertEquals(View.VISIBLE, income.findViewById(R.id.layout_card).getVisibility());
    }
}
