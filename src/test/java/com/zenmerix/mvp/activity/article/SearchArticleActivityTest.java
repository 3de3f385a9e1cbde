package com.zenmerix.mvp.activity.article;

import static com.zenmerix.mvp.activity.article.ArticleViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Searching the library from my articles: a typed word finds an article by its title, which opens
 * in the reader and becomes a favourite (read back when opened again); a hot keyword searches too;
 * the search history is kept and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchArticleActivityTest extends StandInTest {

    @Test
    public void findsALibraryArticleAndMakesItAFavourite() {
        DoctorEntryActivity home = Host.logInToHome("13800000103");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_article));
        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class, next()).setup().get();
        tap(mine.findViewById(R.id.card_search));
        SearchArticleActivity search = Robolectric.buildActivity(SearchArticleActivity.class, next()).setup().get();
        // Hot keywords from the stand-in; no history yet.
        assertTrue(Host.idleUntil(() -> Host.shownTexts(search).contains("养生"), 10000));
        assertTrue(Host.shownTexts(search).contains("失眠"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_history).getVisibility());

        search.editSearch.setText("养生");
        search.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycler_article);
        assertTrue(Host.idleUntil(() -> Host.shownTexts(search).contains("春季养生小常识"), 10000));
        assertEquals("养生", Host.server().lastPosted("v2/doctor/article/articleLibrary").get("query"));
        assertEquals("1", Host.server().lastPosted("v2/doctor/article/articleLibrary").get("pageNo"));
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(!search.hasMore);
        // The word is kept in the history.
        assertEquals(1, SharedPreferencesUtil.get(search, SearchArticleActivity.TAG + "num", 0));
        assertEquals("养生", SharedPreferencesUtil.get(search, SearchArticleActivity.TAG + "0", ""));

        // The result opens in the reader, where the doctor adds it to the favourites.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(rowOf(results, "春季养生小常识"));
        Intent open = next();
        assertEquals("L60002", open.getStringExtra("articleId"));
        ArticleDetailActivity reader = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        TextView option = reader.findViewById(R.id.tv_option);
        assertTrue(Host.idleUntil(() -> reader.article != null, 10000));
        assertEquals(reader.getString(R.string.addToMyFavourite), option.getText().toString());
        tap(option);
        assertTrue(Host.idleUntil(() -> reader.getString(R.string.addedMyFavourite).equals(option.getText().toString()), 10000));
        assertTrue(Host.toastTexts().contains("已成功添加"));
        // Opened again, the reader reads the favourite back from the stand-in.
        ArticleDetailActivity again = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        assertTrue(Host.idleUntil(() -> again.article != null, 10000));
        assertEquals("1", again.article.getIsMarked());
        assertEquals(again.getString(R.string.addedMyFavourite),
                ((TextView) again.findViewById(R.id.tv_option)).getText().toString());
        // A second tap takes it out of the favourites again.
        tap(again.findViewById(R.id.tv_option));
        assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("已取消添加"), 10000));
        assertEquals(again.getString(R.string.addToMyFavourite),
                ((TextView) again.findViewById(R.id.tv_option)).getText().toString());

        // Cleared search text shows the keywords again; a hot keyword searches for itself.
        search.editSearch.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.scroll_search).getVisibility());
        GridView hot = search.findViewById(R.id.grid_search);
        Host.shownTexts(search);
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertTrue(Host.idleUntil(() -> Host.shownTexts(search).contains("失眠的中医调理"), 10000));
        assertEquals("失眠", Host.server().lastPosted("v2/doctor/article/articleLibrary").get("query"));
        assertEquals(2, SharedPreferencesUtil.get(search, SearchArticleActivity.TAG + "num", 0));

        // Clearing the history empties it on the screen and in the preferences.
        tap(search.findViewById(R.id.img_clear_history));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals(0, search.flowSearchHistory.getChildCount());
        assertEquals(0, SharedPreferencesUtil.get(search, SearchArticleActivity.TAG + "num", -1));
        // A cleared word searched again is kept again.
        search.editSearch.setText("养生");
        search.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, search.flowSearchHistory.getChildCount());
    }
}
