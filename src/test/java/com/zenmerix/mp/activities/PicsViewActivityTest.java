package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture in the chat opens full screen. */
@RunWith(RobolectricTestRunner.class)
public class PicsViewActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void chatPictureOpensFullScreen() {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, "13800000065")).setup().get();
        Host.settle(5000);
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        ListView topics = consult.getView().findViewById(R.id.listview_consult);
        int row = -1;
        for (int i = 0; i < topics.getAdapter().getCount(); i++) {
            if ("T30002".equals(((com.zenmerix.mvp.db.DBTopic) topics.getAdapter().getItem(i)).getTopicId())) {
                row = i;
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        topics.performItemClick(null, row, 0);
        DoctorConsultIMActivity chat = Robolectric.buildActivity(DoctorConsultIMActivity.class,
                Host.nextStartedActivity()).setup().get();
        Host.settle(5000);

        int pic = -1;
        for (int i = 0; i < chat.adapter.getMessages().size(); i++) {
            if ("M2P".equals(chat.adapter.getMessages().get(i).getMsgId())) {
                pic = i;
            }
        }
        assertTrue("picture shown", pic >= 0);
        View bubble = chat.adapter.getView(pic, null, chat.listViewMsg);
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.img_pic).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        bubble.findViewById(R.id.img_pic).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(PicsViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Collections.singletonList("files/tongue.jpg"), open.getStringArrayListExtra("PIC_URLS"));
        assertEquals(0, open.getIntExtra("POS", -1));
        assertEquals("consultIM", open.getStringExtra("FROM"));

        PicsViewActivity pics = Robolectric.buildActivity(PicsViewActivity.class, open).setup().get();
        Host.settle(3000);
        assertEquals(1, pics.viewPagerPicture.getAdapter().getCount());
    }
}
