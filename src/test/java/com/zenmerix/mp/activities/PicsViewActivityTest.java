/*
 * Logs a doctor in, opens a chat and finds the message whose id is M2P. It renders that row
 * through the chat adapter and taps its picture. The started intent must target PicsViewActivity
 * and carry the single picture URL on the local server's port, position 0 and the consultIM
 * origin. That same intent then builds the viewer, whose pager must hold exactly one page.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture in the chat opens full screen. */
@RunWith(RobolectricTestRunner.class)
public class PicsViewActivityTest extends StandInTest {

    @Test
    public void chatPictureOpensFullScreen() {
        DoctorEntryActivity home = Host.logInToHome("13800000065");
        DoctorConsultIMActivity chat = Host.openChat(home, "T30002");

        // Every message is scanned, and the last index whose id is M2P is kept; -1 stays when none
        // matches, and the assertion below then fails.
        int pic = -1;
        for (int i = 0; i < chat.adapter.getMessages().size(); i++) {
            if ("M2P".equals(chat.adapter.getMessages().get(i).getMsgId())) {
                pic = i;
            }
        }
        assertTrue("picture shown", pic >= 0);
        View bubble = chat.adapter.getView(pic, null, chat.listViewMsg);
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.img_pic).getVisibility());
        // Cleared so that the next intent read is the one this tap starts, not one queued while
        // logging in or opening the chat.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        bubble.findViewById(R.id.img_pic).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(PicsViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Collections.singletonList("http://127.0.0.1:" + Host.server().port() + "/files/tongue.jpg"), open.getStringArrayListExtra("PIC_URLS"));
        assertEquals(0, open.getIntExtra("POS", -1));
        assertEquals("consultIM", open.getStringExtra("FROM"));

        PicsViewActivity pics = Robolectric.buildActivity(PicsViewActivity.class, open).setup().get();
        Host.settle(3000);
        assertEquals(1, pics.viewPagerPicture.getAdapter().getCount());
    }
}
