/*
 * Checks the info popup from its start to its close. jumpIntent is called on a bare activity, and
 * the popup's intent is read back from the application's started-activity queue, so the texts it
 * shows and what its button does come from the extras jumpIntent packed. The first popup carries a
 * link: its button must start the web screen with that link and finish. The second has no link and
 * must only finish.
 */
package com.zenmerix.mvp.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The info popup: title, text, tip; its button opens the link and closes, or only closes. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogActivityTest {

    @Test
    public void showsItsInfoAndTheButtonOpensTheLink() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialogActivity.jumpIntent(from, "新功能上线", "处方模板可一键套用",
                "可在设置中关闭", "", "http://127.0.0.1/web/notice.html", "1");
        // The popup's start is taken off the application's queue here, so the next entry read
        // after the button click can only be something the popup itself started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonDialogActivity popup = Robolectric.buildActivity(CommonDialogActivity.class, intent).setup().get();
        List<String> shown = Host.shownTexts(popup);
        assertTrue(shown.toString(), shown.contains("新功能上线") && shown.contains("处方模板可一键套用")
                && shown.contains("可在设置中关闭"));

        popup.findViewById(R.id.tv_btn).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web/notice.html", link.getStringExtra("open_url"));
        assertTrue(popup.isFinishing());

        // Without a link the button only closes the popup.
        CommonDialogActivity.jumpIntent(from, "提示", "已保存", null, null, null, "1");
        CommonDialogActivity plain = Robolectric.buildActivity(CommonDialogActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        plain.findViewById(R.id.tv_btn).performClick();
        assertTrue(plain.isFinishing());
        // The plain popup's own start was already taken off the queue, so null here shows its
        // button started nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
