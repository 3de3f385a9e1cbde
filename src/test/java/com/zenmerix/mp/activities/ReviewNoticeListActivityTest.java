/*
 * Starts the review-notice list through its static jumpIntent, called with the logged-in home
 * screen. It builds the activity from the intent that call queued and checks the top hint. It then
 * checks that tapping tv_no_more hides layoutNoMore at once and that the back layout finishes the
 * screen.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 待审核通知: nothing in the app starts it; started by its own jumpIntent, it shows the review hint. */
@RunWith(RobolectricTestRunner.class)
public class ReviewNoticeListActivityTest extends StandInTest {

    @Test
    public void showsTheReviewHintAndClosesTheNoMoreBar() {
        ReviewNoticeListActivity.jumpIntent(Host.logInToHome("13800007505"));
        // Robolectric does not run the activities it records as started, so the queued intent is
        // built into a running activity on the next line.
        Intent open = Host.nextStartedActivity();
        ReviewNoticeListActivity notices = Robolectric.buildActivity(ReviewNoticeListActivity.class, open).setup().get();
        assertEquals("点击 审核 按钮，确认内容后可发送或删除",
                ((TextView) notices.findViewById(R.id.tv_top_list)).getText().toString());

        notices.findViewById(R.id.tv_no_more).performClick();
        assertEquals(View.GONE, notices.layoutNoMore.getVisibility());
        Host.idle();
        notices.findViewById(R.id.layout_back).performClick();
        assertTrue(notices.isFinishing());
    }
}
