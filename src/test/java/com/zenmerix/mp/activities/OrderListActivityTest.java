/*
 * Logs a doctor in and taps home's service row, which starts the order list, then builds that list
 * from the recorded intent. It checks the tab counts and the first tab's row. Tapping that row
 * must start the order detail with its patient and diagnosis ids. The search icon must start the
 * search screen for the tab shown.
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

/** Home's service orders: tabs with counts, the first tab's orders, opening one, searching a tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends StandInTest {
    private static final String PHONE = "13800000904";

    @Test
    public void tabsListOrdersThatOpenTheirDetail() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        // Starts from login and home are dropped so the next intent read is the list's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_service).performClick();
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(orders);
        // Each tab's label holds its name and its count on separate lines, here one order in "all"
        // and one unpaid.
        assertTrue(texts.toString(), texts.contains("全部\n1") && texts.contains("待支付\n1"));
        assertTrue(texts.toString(), texts.contains("张三"));
        // An unbought row shows the complaint and the time it was prescribed.
        assertTrue(texts.toString(), texts.contains("主诉：咳嗽") && texts.contains("2026-12-15 10:20"));

        ListView list = orders.findViewById(R.id.list_prescription);
        // The row is clicked as list position 0 with id 0, which is what the list's item click
        // listener receives.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the patient and diagnosis ids of the tapped order from its extras.
        assertEquals("P20001", detail.getStringExtra("patientId"));
        assertEquals("D7001", detail.getStringExtra("diagnosisId"));

        orders.findViewById(R.id.img_search).performClick();
        Intent search = shadowOf(orders).getNextStartedActivity();
        assertEquals(SearchOrderActivity.class.getName(), search.getComponent().getClassName());
        // The search type "all" matches the tab open when the list first loads.
        assertEquals("all", search.getStringExtra("type"));
    }
}
