/*
 * Walks the order search from the home screen's service entry, through OrderListActivity, to
 * SearchOrderActivity. It checks a search by name and the history chip it leaves, then opens,
 * recalls and shows the QR code of the order found. It also clears the history and runs a search
 * that finds nothing. tapInPopup reaches the row menu, which sits in a window no activity owns, by
 * reading the root views that WindowManagerGlobal keeps. Each server action is checked through the
 * form last posted to its path and the toast or dialog that follows.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Searching the service orders: results, history chips, opening an order, recall, the QR menu, clearing history. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest extends StandInTest {
    private static final String PHONE = "13800000911";

    /** Taps the row holding text in the pop-up menu's list, among the windows the app has added. */
    private static boolean tapInPopup(String text) throws Exception {
        // WindowManagerGlobal and its mViews list of root views are not public API, so both are
        // reached by reflection; getInstance is static, so it is invoked on null.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object root : (List<?>) views.get(global)) {
            ListView menu = ((View) root).findViewById(R.id.listView_option);
            if (menu == null) {
                continue;
            }
            // The menu's rows exist only after measure and layout: the width is fixed at 600 px
            // and the height is allowed up to 1000 px, then the menu is laid out at its measured
            // height so getChildCount sees its rows.
            menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            menu.layout(0, 0, 600, menu.getMeasuredHeight());
            for (int i = 0; i < menu.getChildCount(); i++) {
                // Returns what performItemClick returns for the first row holding the text, which
                // is true when an item listener ran; the method returns false when no root holds
                // the menu or no row matches.
                if (Host.withText(menu.getChildAt(i), text) != null) {
                    return menu.performItemClick(menu.getChildAt(i), i, i);
                }
            }
        }
        return false;
    }

    @Test
    public void searchListsOrdersKeepsHistoryAndActsOnARow() throws Exception {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        // Cleared so that the intent read after tapping layout_service is the one that tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_service).performClick();
        Host.idle();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        orders.findViewById(R.id.img_search).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(SearchOrderActivity.class.getName(), intent.getComponent().getClassName());

        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, intent).setup().get();
        EditText field = ((widgets.SearchBar) search.findViewById(R.id.search_bar)).getEditTextSearch();
        field.setText("张三");
        // The editor action with IME_ACTION_SEARCH submits the text as the keyboard's search key
        // would, and the search leaves exactly one history chip.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle(5000);
        List<String> texts = Host.shownTexts(search);
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("待支付"));
        ViewGroup chips = search.findViewById(R.id.flow_layout);
        assertEquals(1, chips.getChildCount());
        search.finish();

        // A new search screen offers the earlier search as a chip, which searches again.
        SearchOrderActivity again = Robolectric.buildActivity(SearchOrderActivity.class, intent).setup().get();
        // A new screen built from the same intent reads the saved history, so its first chip reads
        // 张三.
        chips = again.findViewById(R.id.flow_layout);
        assertEquals("张三", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        Host.settle(5000);
        Host.shownTexts(again);
        ListView list = again.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The first row opens the order detail for diagnosis D7001.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D7001", detail.getStringExtra("diagnosisId"));

        // Recall ("取消开药") after confirming.
        list.getChildAt(0).findViewById(R.id.tv_recall).performClick();
        // The recall is posted with the order's diagnosisId only after the dialog's 确认取消 button is
        // pressed.
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认取消").performClick();
        Host.settle(5000);
        assertEquals("D7001", Host.server().lastPosted("v2/doctor/presc/recallDiagnosis").get("diagnosisId"));
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("已取消开药"));

        // The row's menu: the QR code the patient scans to buy.
        list.getChildAt(0).findViewById(R.id.tv_more).performClick();
        Host.idle();
        // The menu opened from tv_more is in its own window, so tapInPopup finds and taps 扫码购药;
        // the QR request then posts the patient id, and a dialog shows the scan hint.
        assertTrue(tapInPopup("扫码购药"));
        Host.settle(5000);
        assertEquals("P20001", Host.server().lastPosted("v2p7/doctor/presc/prescDetailQR").get("patientId"));
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("患者扫码即可购买此处方"));
        ShadowDialog.getLatestDialog().dismiss();

        // Clearing the history after confirming.
        again.findViewById(R.id.btn_clear).performClick();
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // The chips are gone right after the confirm tap, with no idling in between.
        assertEquals(0, chips.getChildCount());

        // A word no order holds finds none.
        EditText word = ((widgets.SearchBar) again.findViewById(R.id.search_bar)).getEditTextSearch();
        word.setText("王五");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle(5000);
        // For 王五, only the absence of 张三 is asserted.
        assertTrue(Host.shownTexts(again).toString(), !Host.shownTexts(again).contains("张三"));
    }
}
