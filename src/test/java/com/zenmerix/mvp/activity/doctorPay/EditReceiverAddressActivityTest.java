package com.zenmerix.mvp.activity.doctorPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mvp.bean.doctorPay.AreaBean;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A patient's address list (opened by its trendTo; nothing in the app calls it yet) adds a receiver
 * address for that patient, its area picked from the area file province, city, district.
 */
@RunWith(RobolectricTestRunner.class)
public class EditReceiverAddressActivityTest extends StandInTest {

    @Test
    public void savesAddressWithPickedAreaForThePatient() {
        DoctorEntryActivity home = Host.logInToHome("13800000082");
        // Cleared so that the entry queued after trendTo is the address list and not an earlier
        // start from the login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PatientAddressListActivity.trendTo(home, "P20002", "");
        PatientAddressListActivity addresses = Robolectric.buildActivity(PatientAddressListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        addresses.findViewById(R.id.layout_add_address).performClick();
        EditReceiverAddressActivity edit = Robolectric.buildActivity(EditReceiverAddressActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();

        // The first empty field is named.
        edit.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.toastTexts().contains(edit.getString(R.string.toastReceiverName)));
        Host.idle();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.edit_receiverTel)).setText("13900000002");

        edit.findViewById(R.id.tv_receiverArea).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        ChooseAreaActivity area = Robolectric.buildActivity(ChooseAreaActivity.class, pick.intent).setup().get();
        // A district picked under another province and city, then left with back twice, is not kept.
        tap(area, "北京市");
        // The second tap on the same name picks the city row under the province just picked.
        tap(area, "北京市");
        tap(area, "东城区");
        area.findViewById(R.id.img_back).performClick();
        Host.idle();
        // After the two backs, the picker is back at the province list, so the next tap can pick a
        // different province.
        area.findViewById(R.id.img_back).performClick();
        Host.idle();
        tap(area, "浙江省");
        tap(area, "杭州市");
        // With only a province and a city picked, confirm shows the choose-area toast and the
        // picker does not finish.
        area.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.toastTexts().contains(area.getString(R.string.toastChooseArea)));
        Host.idle(); // the buttons take one click at a time
        tap(area, "西湖区");
        area.findViewById(R.id.tv_confirm).performClick();
        assertTrue(area.isFinishing());
        // The picker's result code and intent are delivered to the editor by hand, together with
        // the intent it was started for, so the editor's result handler fills in the area row.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("浙江省杭州市西湖区", ((TextView) edit.findViewById(R.id.tv_receiverArea)).getText().toString());

        ((EditText) edit.findViewById(R.id.edit_receiverAddress)).setText("文三路1号");
        Host.idle();
        edit.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.idleUntil(edit::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Map<String, String> posted = Host.server().lastPosted("v2/doctor/buy/deliveryAddressUpdate");
        assertEquals("P20002", posted.get("patientId"));
        assertEquals("李四", posted.get("receiver"));
        assertEquals("文三路1号", posted.get("address"));
        assertEquals("浙江省杭州市西湖区", posted.get("city"));
        // The area id is checked as this exact value after Zhejiang, Hangzhou and Xihu are picked.
        assertEquals("330100", posted.get("areaId"));
    }

    /** Taps the row of the area picker that shows name. */
    private static void tap(ChooseAreaActivity area, String name) {
        // Each row is matched by its AreaBean name in the list currently shown. It is clicked with
        // a freshly built row view, and its position and id are both set to the index. A name
        // missing from the current level fails the test.
        ListView list = area.findViewById(R.id.listViewArea);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((AreaBean) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(name + " not in the picker");
    }
}
