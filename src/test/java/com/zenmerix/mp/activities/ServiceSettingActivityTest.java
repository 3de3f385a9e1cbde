/*
 * Drives the service-settings screen reached from the home screen's online tile and checks that a
 * channel's price, its on/off switch and the quiet-hours range are posted to the server and shown
 * again on a rebuilt screen. openFromHome logs in, taps the tile and returns the launch intent.
 * start builds an activity from that intent and lets loading settle. page and channel then find a
 * fragment's root view and its first channel row, which the assertions read. Reopening builds a
 * second activity from the same intent, so its rows come from a fresh load.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.serviceSetting.AfterSettingFragment;
import com.zenmerix.mp.fragments.serviceSetting.OnlineSettingFragment;
import com.zenmerix.mp.wheelview.WheelView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home's online tile opens the service settings; switches, prices and quiet hours go to the server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSettingActivityTest extends StandInTest {
    private static final String PHONE = "13800000901";
    private static final String EDIT = "doctor/new/info/editConsult";

    private static Intent openFromHome() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        // Clears the record of started activities so nextStartedActivity returns the intent from
        // the tile click, not one left over from logging in.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.layout_online).performClick();
        Host.idle();
        Intent intent = Host.nextStartedActivity();
        assertEquals(ServiceSettingActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ServiceSettingActivity start(Intent intent) {
        ServiceSettingActivity activity = Robolectric.buildActivity(ServiceSettingActivity.class, intent).setup().get();
        // Lets the screen's initial server requests finish before any page or row is read.
        Host.settle(5000);
        return activity;
    }

    /**
     * Returns the view of the first attached fragment that is an instance of type. If none is
     * attached, it fails the test with an AssertionError naming the type.
     */
    private static View page(ServiceSettingActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first channel widget of a page. */
    private static ViewGroup channel(View page) {
        // Row 0 of layout_service_group. On the online page that row shows 复诊费用 and holds the
        // graphic channel's switch and price.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.layout_service_group)).getChildAt(0);
    }

    @Test
    public void priceAndSwitchAreSavedAndReadBackOnReopening() {
        Intent intent = openFromHome();
        ServiceSettingActivity activity = start(intent);
        View online = page(activity, OnlineSettingFragment.class);
        List<String> texts = Host.visibleTexts(online);
        assertTrue(texts.toString(), texts.contains("患者可通过以下方式向您复诊或咨询"));
        ViewGroup graphic = channel(online);
        assertTrue(Host.visibleTexts(graphic).contains("复诊费用"));
        // The graphic channel starts switched on, so the click further down turns it off.
        assertTrue(graphic.findViewById(R.id.tv_switch).isSelected());

        ((View) graphic.findViewById(R.id.tv_right)).performClick();
        // Tapping tv_right and picking "30" from the list it opens posts switchType graphicPrice
        // with servicePrice 30, and the row then shows 30.
        Host.pickInLatestList("30");
        Host.settle(5000);
        Map<String, String> posted = Host.server().lastPosted(EDIT);
        assertEquals("graphicPrice", posted.get("switchType"));
        assertEquals("30", posted.get("servicePrice"));
        assertEquals("30", ((TextView) graphic.findViewById(R.id.tv_right)).getText().toString());

        // The switch was on, so this click posts switchType graphic with isSelected "0" and leaves
        // the switch unselected.
        graphic.findViewById(R.id.tv_switch).performClick();
        Host.settle(5000);
        assertEquals("graphic", Host.server().lastPosted(EDIT).get("switchType"));
        assertEquals("0", Host.server().lastPosted(EDIT).get("isSelected"));
        assertFalse(graphic.findViewById(R.id.tv_switch).isSelected());

        // The after-consult page's first channel starts off. One click posts followUp with
        // isSelected "1".
        View after = channel(page(activity, AfterSettingFragment.class));
        assertFalse(after.findViewById(R.id.tv_switch).isSelected());
        after.findViewById(R.id.tv_switch).performClick();
        Host.settle(5000);
        assertEquals("followUp", Host.server().lastPosted(EDIT).get("switchType"));
        assertEquals("1", Host.server().lastPosted(EDIT).get("isSelected"));
        assertTrue(after.findViewById(R.id.tv_switch).isSelected());

        // A new activity built from the same intent must show what the three edits left on the
        // server: price 30, the graphic channel off and follow-up on.
        activity.onBackPressed();
        ServiceSettingActivity again = start(intent);
        ViewGroup reread = channel(page(again, OnlineSettingFragment.class));
        assertEquals("30", ((TextView) reread.findViewById(R.id.tv_right)).getText().toString());
        assertFalse(reread.findViewById(R.id.tv_switch).isSelected());
        assertTrue(channel(page(again, AfterSettingFragment.class)).findViewById(R.id.tv_switch).isSelected());
    }

    @Test
    public void quietHoursArePickedOrCleared() {
        ServiceSettingActivity activity = start(openFromHome());
        View online = page(activity, OnlineSettingFragment.class);
        TextView quiet = online.findViewById(R.id.tv_no_disturbing);

        quiet.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.layout_picker);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(23);
        // Only the first wheel was moved, to item 23. Confirming must post 23:00-07:30, so the
        // other wheels keep values that give :00 and an end of 07:30.
        picker.findViewById(R.id.tv_sure).performClick();
        // Polls for up to 10000 ms until the post arrives, then settles so the label on the first
        // screen updates too.
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("doctor/setUnWorkTime") != null, 10000));
        Host.settle(5000);
        assertEquals("23:00-07:30", Host.server().lastPosted("doctor/setUnWorkTime").get("un_work_time"));
        assertEquals("23:00-07:30", quiet.getText().toString());
        // A second activity from the same intent must read the saved range back from the server.
        TextView reread = page(start(activity.getIntent()), OnlineSettingFragment.class).findViewById(R.id.tv_no_disturbing);
        assertEquals("23:00-07:30", reread.getText().toString());

        quiet.performClick();
        // The dialog's tv_right clears the range. It posts 暂不设置, and the label of the first
        // screen, still held in quiet, changes to 随时可找我.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Host.settle(5000);
        assertEquals("暂不设置", Host.server().lastPosted("doctor/setUnWorkTime").get("un_work_time"));
        assertEquals("随时可找我", quiet.getText().toString());
    }
}
