/*
 * Tests the advice screen for a prescription, opened for result through
 * DoctorAdviceActivity.jumpIntent from the home screen. The first test loads the taboo and time
 * tags from the server and enforces the three-tag limit on times. Saving posts the chosen tag ids
 * and the supplement, returns the composed advice text, and reopening shows what was saved. The
 * second test changes the server's seeded advice to drop the time tags and restores it in a
 * finally block, so later tests see the original data.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The doctor's advice of a prescription (opened as the prescribing screen opens it, through its
 * jumpIntent): taboo and time tags (at most three times) and a supplement are saved, and the
 * server's advice text is returned.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorAdviceActivityTest extends StandInTest {

    @Test
    public void savesTagsAndSupplement() {
        DoctorEntryActivity home = Host.logInToHome("13800000085");
        // jumpIntent starts the advice screen for result from the home activity; the test reads
        // that start back and builds the screen itself.
        DoctorAdviceActivity.jumpIntent(home, "P20001", "", false);
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        // Request code 1030 is the code that the opening activity later matches its result
        // against.
        assertEquals(1030, open.requestCode);
        DoctorAdviceActivity advice = Robolectric.buildActivity(DoctorAdviceActivity.class, open.intent).setup().get();
        Host.settle(5000);
        ViewGroup taboo = advice.findViewById(R.id.flow_layout_taboo);
        ViewGroup time = advice.findViewById(R.id.flow_layout_time);
        assertEquals("[忌辛辣, 忌生冷]", Host.visibleTexts(taboo).toString());
        assertEquals("[饭前, 饭后, 睡前, 晨起]", Host.visibleTexts(time).toString());
        // Save stays disabled until something has been chosen or typed.
        assertFalse(advice.findViewById(R.id.tv_save).isEnabled());

        taboo.getChildAt(0).performClick();
        // All four time tags are tapped: the first three are selected, and the fourth is refused
        // with a toast because at most three may be chosen.
        for (int i = 0; i < 4; i++) {
            time.getChildAt(i).performClick();
        }
        assertTrue(Host.toastTexts().contains("服药时间标签最多可选3个"));
        assertFalse(time.getChildAt(3).isSelected());
        // Unticking 饭前 leaves 饭后 and 睡前, the second and third tags, which are posted as ids "2"
        // and "3".
        time.getChildAt(0).performClick(); // unticked again
        ((EditText) advice.findViewById(R.id.et_supplement)).setText("少熬夜");
        assertTrue(advice.findViewById(R.id.tv_save).isEnabled());

        advice.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.idleUntil(advice::isFinishing, 10000));
        Map<String, String> posted = Host.server().lastPosted("prescribeApi/med/prescribe/saveDoctorAdvice");
        // Chosen tags are posted as JSON arrays of their ids; 忌辛辣, the first taboo tag, is id "1".
        assertEquals("[\"1\"]", posted.get("taboo"));
        assertEquals("[\"2\",\"3\"]", posted.get("time"));
        assertEquals("少熬夜", posted.get("supplement"));
        assertEquals(Activity.RESULT_OK, shadowOf(advice).getResultCode());
        // The result joins the parts with ；: the taboo tag, then the time tags joined with 、 and
        // followed by 服用, then the supplement, e.g. 忌辛辣；饭后、睡前服用；少熬夜.
        assertEquals("忌辛辣；饭后、睡前服用；少熬夜", shadowOf(advice).getResultIntent().getStringExtra("advice"));

        // Opened again, the form shows what was saved.
        DoctorAdviceActivity again = Robolectric.buildActivity(DoctorAdviceActivity.class, open.intent).setup().get();
        Host.settle(5000);
        assertEquals("少熬夜", ((EditText) again.findViewById(R.id.et_supplement)).getText().toString());
        assertTrue(((ViewGroup) again.findViewById(R.id.flow_layout_time)).getChildAt(2).isSelected());
    }

    /** Advice from the server without time tags opens with its taboo tags (it crashed on opening). */
    @Test
    public void adviceWithoutTimeTagsOpens() {
        // Takes a copy of the seeded advice, removes its time field and serves the edited copy for
        // this test only.
        JsonObject seeded = Host.seeded("prescribe/doctorAdvice");
        seeded.remove("time");
        Host.server().putData("prescribe/doctorAdvice", seeded.toString());
        try {
            DoctorEntryActivity home = Host.logInToHome("13800000962");
            DoctorAdviceActivity.jumpIntent(home, "P20001", "", false);
            DoctorAdviceActivity advice = Robolectric.buildActivity(DoctorAdviceActivity.class,
                    shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
            Host.settle(5000);
            assertEquals("[忌辛辣, 忌生冷]", Host.visibleTexts(advice.findViewById(R.id.flow_layout_taboo)).toString());
            // With no tags chosen and no supplement, Save remains disabled on the edited data as
            // well.
            assertFalse(advice.findViewById(R.id.tv_save).isEnabled());
        } finally {
            // Puts the seeded advice back even when an assertion above fails, so other tests get
            // the full data.
            Host.server().putData("prescribe/doctorAdvice", Host.seeded("prescribe/doctorAdvice").toString());
        }
    }
}
