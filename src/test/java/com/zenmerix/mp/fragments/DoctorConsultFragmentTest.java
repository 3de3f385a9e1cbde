/*
 * Drives the consult tab of the logged-in home shell and checks the once-a-day comparison between
 * the phone's stored chat data and the server, along with the empty state. The first test reads
 * what the app posted to the two local-info endpoints and the timestamp it saved under
 * "localDbTopicInfo". It then moves that timestamp two days back so that a tap on the title runs
 * the check again, and the server's reply adds a topic the list must show. The second test swaps
 * in an empty topic list and restores the seeded response in finally, so later tests see the usual
 * data.
 */
package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.db.DBTopic;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consult tab's daily check of the phone's store against the server (tap on the title). */
@RunWith(RobolectricTestRunner.class)
public class DoctorConsultFragmentTest extends StandInTest {

    @Test
    public void dailyCheckSendsTheLocalSummaryAndTakesInMissingTopics() throws Exception {
        DoctorEntryActivity home = Host.logInToHome("13800000068");
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        // findFragmentByTag returns null until a fragment tagged "consult" is attached, so the tab
        // click and the settle must come before this lookup.
        Fragment consult = home.getSupportFragmentManager().findFragmentByTag("consult");
        ListView list = consult.getView().findViewById(R.id.listview_consult);

        // The first list load of the day sends what the phone stores: topics, then messages.
        JSONArray topics = new JSONArray(Host.server().lastPosted("v2/doctor/chat/localTopicListInfo").get("data"));
        // The "data" field of the posted form holds a JSON array as text, and the check only looks
        // for topic T30001 in that text, so order and other fields do not matter.
        assertTrue(topics.toString(), topics.toString().contains("\"topicId\":\"T30001\""));
        assertNotNull(Host.server().lastPosted("v2/doctor/chat/localMsgDbInfo"));
        String checkedAt = SharedPreferencesUtil.getOneSharedElement(home, "localDbTopicInfo");
        // The saved value is epoch milliseconds, and a gap under 60000 ms shows it was written
        // during this run rather than left over.
        assertTrue(System.currentTimeMillis() - Long.parseLong(checkedAt) < 60000);

        // A day later the server finds a topic the phone lacks: a tap on the title takes it in.
        SharedPreferencesUtil.editSharedPreference(home, "localDbTopicInfo",
                String.valueOf(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L));
        // Two days back is 2*24*60*60*1000 = 172,800,000 ms, which is more than a day, so the next
        // list load is expected to run the check again. The server then answers isWrong false with
        // one topic the phone lacks, whose latest message time is now.
        Host.server().putData("v2/doctor/chat/localTopicListInfo", "{\"isWrong\":false,\"topics\":[{"
                + "\"topicId\":\"T30009\",\"orderId\":\"O30009\",\"unReadNum\":2,\"consult\":1,\"consultationTopic\":0,"
                + "\"userInfo\":{\"patientId\":\"P20009\",\"patientName\":\"赵六\",\"patientAge\":\"50\",\"patientSex\":\"男\","
                + "\"patientHeadPic\":\"\",\"patientRemark\":\"\"},"
                + "\"lastestMsg\":{\"msgId\":\"M90\",\"topicId\":\"T30009\",\"from\":\"P20009\",\"to\":\"E10001\","
                + "\"msgType\":\"MsgText\",\"msgDesc\":\"医生，药快吃完了。\",\"msgTime\":" + System.currentTimeMillis()
                + ",\"status\":1,\"deleted\":0}}]}");
        consult.getView().findViewById(R.id.tv_title).performClick();
        Host.settle(5000);
        int row = -1;
        // Every adapter row is scanned because the list also holds the seeded topics and may hold
        // items that are not DBTopic.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DBTopic && "T30009".equals(((DBTopic) item).getTopicId())) {
                row = i;
            }
        }
        assertTrue("T30009 listed", row >= 0);
        assertTrue(Host.visibleTexts(list.getAdapter().getView(row, null, list)).toString(),
                Host.visibleTexts(list.getAdapter().getView(row, null, list)).contains("医生，药快吃完了。"));
        // The count of 2 comes straight from unReadNum in the server's topic entry, not from
        // messages counted on the phone.
        assertEquals(2, ((DBTopic) list.getAdapter().getItem(row)).getUnReadNum());
    }

    @Test
    public void aDoctorWithoutConsultsSeesTheEmptyList() {
        String topics = "v2/doctor/chat/getTopicList";
        // This is set before login, so the very first topic-list load already gets an empty array.
        Host.server().putData(topics, "{\"topics\": [], \"nextPollTime\": \"60\", \"remaining\": false, \"version\": \"1\"}");
        try {
            DoctorEntryActivity home = Host.logInToHome("13800006901");
            home.findViewById(R.id.consult_fragment_select).performClick();
            Host.settle(5000);
            View consult = home.getSupportFragmentManager().findFragmentByTag("consult").getView();
            assertEquals(View.VISIBLE, consult.findViewById(R.id.layoutNoConsult).getVisibility());
        } finally {
            // The restore sits in finally, so the empty list does not leak into other tests even
            // when an assertion fails.
            Host.server().putData(topics, Host.seeded(topics).toString());
        }
    }
}
