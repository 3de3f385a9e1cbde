/*
 * Holds two tests of patient search. The first opens search from the contacts fragment's search
 * bar, searches by a typed name and opens the single result's profile. It then reopens search with
 * the same intent to use the saved history chip and the group chip. The second test types one name
 * and then another, and drags the list to its end before the second reply arrives. Afterwards only
 * the second name's patient may remain.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.ContactsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widgets.SearchBar;

/** The patients tab's search finds patients by a typed name, by a history tag and by a group tag. */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsActivityTest extends StandInTest {

    @Test
    public void findsByNameHistoryTagAndGroupTag() {
        DoctorEntryActivity home = Host.logInToHome("13800000080");
        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        // Cleared so that the next intent read is the one the search bar tap launches.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ContactsFragment) home.getSupportFragmentManager().findFragmentByTag("contact")).searchBar.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchContactsActivity.class.getName(), open.getComponent().getClassName());

        // A typed name: only the matching patient; tapping it opens the profile and keeps the name as history.
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class, open).setup().get();
        ((SearchBar) search.findViewById(R.id.search_bar)).getEditTextSearch().setText("李");
        // Settling lets the reply for the typed text arrive; the list must then hold exactly one
        // row.
        Host.settle(5000);
        ListView list = search.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick with a null view and position 0 still reaches the list's item listener;
        // the tap must start PatientInfoActivity for P20002.
        list.performItemClick(null, 0, 0);
        Intent patient = shadowOf(search).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), patient.getComponent().getClassName());
        assertEquals("P20002", patient.getStringExtra("patientId"));

        // Opened again: the history tag searches the name again, the group tag finds the group's members.
        SearchContactsActivity again = Robolectric.buildActivity(SearchContactsActivity.class, open).setup().get();
        // The new screen, built from the same intent, reads back the stored history, and 李 is its
        // only chip.
        ViewGroup history = again.findViewById(R.id.flow_layout);
        assertEquals("[李]", Host.visibleTexts(history).toString());
        history.getChildAt(0).performClick();
        Host.settle(5000);
        ListView found = again.findViewById(R.id.listview);
        assertTrue(Host.visibleTexts(found).toString(), Host.shownTexts(again).contains("李四"));
        assertEquals(1, found.getAdapter().getCount());

        ViewGroup groups = again.findViewById(R.id.flow_group);
        assertEquals("[高血压]", Host.visibleTexts(groups).toString());
        // The 高血压 group chip replaces the results with the group's one member, whose row opens
        // P20001.
        groups.getChildAt(0).performClick();
        Host.settle(5000);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        assertEquals("P20001", shadowOf(again).getNextStartedActivity().getStringExtra("patientId"));
    }

    @Test
    public void listDraggedToItsEndWhileAnotherNameIsAskedShowsOnlyThatName() {
        Host.logInToHome("13800000967");
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        EditText box = ((SearchBar) search.findViewById(R.id.search_bar)).getEditTextSearch();
        box.setText("张");
        Host.settle(5000);
        assertEquals(1, search.patients.size());

        // Another name, and the list (still showing 张三) is dragged to its end before that reply.
        box.setText("李");
        Host.shownTexts(search);
        View row = search.listview.getChildAt(0);
        // The gesture starts at the middle of the first row and moves 300 px up, then is released
        // after one second; with one row listed, this brings the list to its end.
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        search.listview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        search.listview.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y - 300, 0));
        search.listview.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y - 300, 0));
        // page is already 2 before settling, so the next-page request goes out while the reply for
        // 李 is still pending.
        assertEquals(2, search.page);
        Host.settle(5000);
        // After both replies the list holds one patient, P20002, so neither 张三 nor a second copy
        // of 李四 is left behind.
        assertEquals(1, search.patients.size());
        assertEquals("P20002", search.patients.get(0).getPatientId());
    }
}
