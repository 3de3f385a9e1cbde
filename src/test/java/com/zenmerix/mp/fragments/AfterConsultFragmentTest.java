package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Follow-up consult service: shows price, answer count and introduction; the switch posts and flips; a price picked is saved. */
@RunWith(RobolectricTestRunner.class)
public class AfterConsultFragmentTest extends StandInTest {
    private static final String PHONE = "13800000934";

    @Test
    public void showsServiceAndSwitches() {
        Host.logInToHome(PHONE);
        // Nothing in the app hosts this fragment, so the test hosts it in a plain activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AfterConsultFragment.newInstance()).commitNow();
        Host.settle(5000);
        View root = activity.findViewById(android.R.id.content);
        List<String> texts = Host.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("¥ 20") && texts.contains("3次问答")
                && texts.contains("患者就诊后可向您图文咨询"));

        View toggle = root.findViewById(R.id.layout_switch);
        toggle.performClick();
        Host.settle(5000);
        assertEquals("false", Host.server().lastPosted("doctor/new/info/changeFollowUpConsultOn").get("consultOn"));
        assertTrue(toggle.isSelected());
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("修改成功"));

        // The price row's list: the price picked is saved and shown.
        root.findViewById(R.id.layout_price_after).performClick();
        Host.pickInLatestList("30");
        Host.settle(5000);
        assertEquals("30", Host.server().lastPosted("doctor/new/info/editFollowUpConsultPrice").get("followUpConsultPrice"));
        assertTrue(Host.visibleTexts(root).toString(), Host.visibleTexts(root).contains("¥ 30"));
    }
}
