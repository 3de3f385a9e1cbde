/*
 * Opens multi-site recruitment directly after login and reads each tab's list through its
 * fragment. Following the first recommended recruitment must select its star, show a toast and
 * make it the only row under the followed tab. Refreshing the recommended tab must not add its
 * rows a second time.
 */
package com.zenmerix.mvvm.activity.multiPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Multi-site recruitment (no entry in the app opens it): the tabs list recruitments; following one lists it under 已关注. */
@RunWith(RobolectricTestRunner.class)
public class MultiPointActivityTest extends StandInTest {
    private static final String PHONE = "13800000919";

    /**
     * Lays out the recycler in the given tab's fragment so getChildAt returns bound rows. The
     * height is capped at 1920 rather than fixed.
     */
    private static RecyclerView list(MultiPointActivity activity, int tab) {
        View page = activity.fragments[tab].getView();
        RecyclerView list = page.findViewById(R.id.recycler_jd);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void recruitmentIsFollowedAndListedUnderFollowed() {
        // Login comes first so the activity's requests run as this doctor.
        Host.logInToHome(PHONE);

        // Built with no intent, since the screen is opened directly.
        MultiPointActivity jobs = Robolectric.buildActivity(MultiPointActivity.class).setup().get();
        Host.settle(5000);
        assertTrue(Host.shownTexts(jobs).toString(), Host.shownTexts(jobs).contains("完善执业信息后，医馆可以更快联系到您"));
        RecyclerView recommended = list(jobs, 0);
        // Two rows are recommended and none followed before any star is tapped.
        assertEquals(2, recommended.getAdapter().getItemCount());
        assertEquals(0, list(jobs, 2).getAdapter().getItemCount());

        View star = recommended.getChildAt(0).findViewById(R.id.tv_star);
        assertTrue(!star.isSelected());
        star.performClick();
        Host.settle(5000);
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("已关注，医馆将看到您的意向"));
        // The list is laid out again so the star state is read from freshly bound rows.
        assertTrue(list(jobs, 0).getChildAt(0).findViewById(R.id.tv_star).isSelected());
        RecyclerView followed = list(jobs, 2);
        // The followed tab now holds just the one recruitment, with its star selected.
        assertEquals(1, followed.getAdapter().getItemCount());
        assertTrue(followed.getChildAt(0).findViewById(R.id.tv_star).isSelected());
    }

    @Test
    public void refreshingRecommendedListsItsRowsOnce() {
        Host.logInToHome(PHONE);

        MultiPointActivity jobs = Robolectric.buildActivity(MultiPointActivity.class).setup().get();
        Host.settle(5000);
        assertEquals(2, list(jobs, 0).getAdapter().getItemCount());

        jobs.fragments[0].refreshData();
        Host.settle(5000);
        // Still two after the refresh, so the reloaded rows replaced the old ones instead of being
        // appended.
        assertEquals(2, list(jobs, 0).getAdapter().getItemCount());
    }
}
