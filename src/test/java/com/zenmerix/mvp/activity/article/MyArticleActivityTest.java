/*
 * Exercises the my articles screen against server data. The first test dismisses the guide, pastes
 * a clipboard link on the link screen, previews it and completes it into a new article. It then
 * sends and cancels from the success dialog and deletes the article by long-press. Two paging
 * tests serve 21 articles through openTwentyOneArticles and fling the list to its end with
 * flingToEnd. They check that page 2 is requested and appended, including a retry after a refused
 * page. Tests that replace the myArticle data put back the seeded data in finally, so later tests
 * see the original list.
 */
package com.zenmerix.mvp.activity.article;

import static com.zenmerix.mvp.activity.article.ArticleViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.PopAddArticleActivity;
import com.zenmerix.mp.activities.SendToGroupActivity;
import com.zenmerix.mp.utils.SharedPreferencesUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * My articles: the empty state with a recommendation, the first-use guide, an article added by a
 * link pasted from the clipboard, and deleting it through the long-press menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MyArticleActivityTest extends StandInTest {

    @Test
    public void addsAnArticleByLinkAndDeletesIt() {
        DoctorEntryActivity home = Host.logInToHome("13800000102");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_article));
        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class, next()).setup().get();
        // With no own article yet, the screen shows the recommended article, so its title and
        // author line are among the shown texts.
        assertTrue(Host.idleUntil(() -> Host.shownTexts(mine).contains("失眠的中医调理"), 10000));
        assertTrue(Host.shownTexts(mine).contains("李医生 示例中医诊所"));

        // The first-use guide goes away when tapped, for good.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_guide).getVisibility());
        tap(mine.findViewById(R.id.img_guide));
        assertEquals(View.GONE, mine.findViewById(R.id.img_guide).getVisibility());
        // The dismissal is stored under articleGuide; a read with default TRUE returns FALSE only
        // if the tap wrote it.
        assertEquals(Boolean.FALSE, SharedPreferencesUtil.get(mine, "articleGuide", Boolean.TRUE));

        // A link copied elsewhere is offered for pasting on the link screen.
        String link = "http://127.0.0.1:" + Host.server().port() + "/web/health.html";
        ((ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", link));
        tap(mine.findViewById(R.id.float_action_btn));
        PopAddArticleActivity pop = Robolectric.buildActivity(PopAddArticleActivity.class, next()).setup().get();
        tap(pop.findViewById(R.id.tv_article_link));
        LinkArticleActivity linkScreen = Robolectric.buildActivity(LinkArticleActivity.class, next()).setup().get();
        // The link screen opens a dialog offering the clipboard text, and clicking its paste text
        // fills edit_link with the link.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "粘贴链接");
        assertEquals(link, ((EditText) linkScreen.findViewById(R.id.edit_link)).getText().toString());
        assertTrue(linkScreen.findViewById(R.id.tv_preview).isEnabled());

        // Preview loads the page; its title fills the title field once the page reports it.
        tap(linkScreen.findViewById(R.id.tv_preview));
        WebView web = linkScreen.findViewById(R.id.webview);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView runs no page, so the test plays the page's events itself: the
        // title comes through the chrome client and the end of the load through the web client.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "健康小知识");
        shadowOf(web).getWebViewClient().onPageFinished(web, link);
        // The title field fills asynchronously after these callbacks, hence the wait rather than a
        // direct check.
        assertTrue(Host.idleUntil(() -> "健康小知识".equals(
                ((EditText) linkScreen.findViewById(R.id.edit_title)).getText().toString()), 10000));
        assertEquals(View.VISIBLE, linkScreen.findViewById(R.id.tv_complete).getVisibility());

        tap(linkScreen.findViewById(R.id.tv_complete));
        // The failure message prints the last addLinkArticle post and the toasts, to show why no
        // success dialog appeared.
        assertTrue(Host.server().lastPosted("v2/doctor/article/addLinkArticle") + " " + Host.toastTexts(),
                Host.idleUntil(() -> dialogWith(R.id.tv_send) != null, 10000));
        Map<String, String> added = Host.server().lastPosted("v2/doctor/article/addLinkArticle");
        assertEquals("健康小知识", added.get("title"));
        // The link itself is posted as the content, next to the title received from the page.
        assertEquals(link, added.get("content"));
        // The success dialog's send opens the patient picker for the new article.
        View dialog = dialogWith(R.id.tv_send);
        tap(dialog.findViewById(R.id.tv_send));
        // The picker is started for a result from the link screen, so it is read from that
        // screen's shadow.
        ShadowActivity.IntentForResult toGroup = shadowOf(linkScreen).getNextStartedActivityForResult();
        assertEquals(SendToGroupActivity.class.getName(), toGroup.intent.getComponent().getClassName());
        assertEquals("fromArticle", toGroup.intent.getStringExtra("from"));
        String articleId = toGroup.intent.getStringExtra("articleId");
        // The new id is kept for the delete check at the end; like the A1 to A21 ids served by
        // openTwentyOneArticles, it starts with A.
        assertTrue(String.valueOf(articleId), articleId != null && articleId.startsWith("A"));
        // Cancel in the success dialog finishes the link screen, and my articles must then list
        // the new article.
        tap(dialog.findViewById(R.id.tv_cancel));
        assertTrue(linkScreen.isFinishing());

        // My articles lists it; the long-press menu deletes it and the recommendations come back.
        assertTrue(Host.idleUntil(() -> Host.shownTexts(mine).contains("健康小知识"), 10000));
        // Once an own article exists, the recommendation is no longer shown; deleting the article
        // below brings it back.
        assertFalse(Host.shownTexts(mine).contains("失眠的中医调理"));
        RecyclerView list = mine.findViewById(R.id.recycler_article);
        // performLongClick returns true only if a long-click listener handled it, so a row without
        // the menu fails here.
        assertTrue(rowOf(list, "健康小知识").performLongClick());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView options = menu.getContentView().findViewById(R.id.listView_option);
        // Position 0 of the menu is the delete option; its row is built from the adapter and
        // clicked by position, as in the reader's menu.
        View delete = options.getAdapter().getView(0, null, options);
        assertEquals("删除", ((TextView) Host.withText(delete, "删除")).getText().toString());
        options.performItemClick(delete, 0, 0);
        assertTrue(Host.idleUntil(() -> Host.shownTexts(mine).contains("失眠的中医调理"), 10000));
        // The delete post must carry the id captured from the picker intent, which ties the
        // deletion to the article just added.
        assertEquals(articleId, Host.server().lastPosted("v2/doctor/article/deleteArticle").get("articleId"));
        assertTrue(Host.toastTexts().contains("删除成功"));
        assertFalse(Host.shownTexts(mine).contains("健康小知识"));
    }

    /** More own articles than one page: the next page is asked for when the list is scrolled to its end. */
    @Test
    public void ownArticlesPageOnScrollingToTheEnd() throws Exception {
        try {
            MyArticleActivity mine = openTwentyOneArticles("13800000105");
            RecyclerView list = mine.findViewById(R.id.recycler_article);
            // A page holds 20 rows, so the first load shows rows 1 to 20, and the 21st is left for
            // page 2.
            assertEquals(20, list.getAdapter().getItemCount());
            assertEquals("1", Host.server().lastPosted("v2/doctor/article/myArticle").get("pageNo"));

            // Scrolled to the last row, then let go: the second page is asked for and appended.
            flingToEnd(mine, list);
            assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 21, 10000));
            assertEquals("2", Host.server().lastPosted("v2/doctor/article/myArticle").get("pageNo"));
            // Position 20 is the 21st row; scrolling to it brings it on screen so its title is
            // among the shown texts.
            list.scrollToPosition(20);
            assertTrue(Host.shownTexts(mine).contains("医案21"));
        } finally {
            // Putting the seeded JSON back restores the myArticle response the other tests expect,
            // even if an assertion above failed.
            Host.server().putData("v2/doctor/article/myArticle", Host.seeded("v2/doctor/article/myArticle").toString());
        }
    }

    /** A next page the server turns down is asked for again on the next scroll to the end. */
    @Test
    public void aRefusedPageIsAskedForAgain() throws Exception {
        try {
            MyArticleActivity mine = openTwentyOneArticles("13800000109");
            RecyclerView list = mine.findViewById(R.id.recycler_article);
            // The refusal is set only after the first page has loaded, so only the page-2 request
            // fails.
            Host.server().refuse("v2/doctor/article/myArticle", "1001", "系统繁忙");
            flingToEnd(mine, list);
            assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("系统繁忙"), 10000));
            // With the refusal lifted, a second fling must ask again; the pageNo check below shows
            // the retry still asks for page 2 rather than skipping it.
            Host.server().refuse("v2/doctor/article/myArticle", null, null);
            flingToEnd(mine, list);
            assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 21, 10000));
            assertEquals("2", Host.server().lastPosted("v2/doctor/article/myArticle").get("pageNo"));
        } finally {
            // Both the refusal and the data are reset here, so a failure partway through leaves
            // neither behind.
            Host.server().refuse("v2/doctor/article/myArticle", null, null);
            Host.server().putData("v2/doctor/article/myArticle", Host.seeded("v2/doctor/article/myArticle").toString());
        }
    }

    /** Serves 21 own articles, one more than a page, logs in and opens 我的文章 at its first page. */
    private static MyArticleActivity openTwentyOneArticles(String phone) {
        StringBuilder rows = new StringBuilder();
        // Builds 21 JSON rows with ids A1 to A21 and titles 医案1 to 医案21; a comma goes before every
        // row from the second on.
        for (int i = 1; i <= 21; i++) {
            rows.append(i > 1 ? "," : "").append("{\"articleId\": \"A").append(i).append("\", \"title\": \"医案")
                    .append(i).append("\", \"summary\": \"\", \"timeStr\": \"2026-12-01\", \"sendStatus\": 0,"
                    + " \"origin\": \"original\", \"lastOp\": \"add\"}");
        }
        // The whole list of 21 is served in one array; the tests above show it arriving 20 per
        // page.
        Host.server().putData("v2/doctor/article/myArticle",
                "{\"originalArticleCount\": 21, \"url\": \"\", \"recommends\": [], \"articles\": [" + rows + "]}");
        DoctorEntryActivity home = Host.logInToHome(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_article));
        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class, next()).setup().get();
        // Waits for the first title, so the first page has loaded before the caller counts items.
        assertTrue(Host.idleUntil(() -> Host.shownTexts(mine).contains("医案1"), 10000));
        return mine;
    }

    private static void flingToEnd(MyArticleActivity mine, RecyclerView list) {
        // Scrolls to the last loaded row first, so the drag starts at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Called for its side effect of laying out the window, so the scroll takes effect before
        // the touches.
        Host.shownTexts(mine);
        long t = android.os.SystemClock.uptimeMillis();
        // A down at y 900, a move to 600 after 10 ms and an up at 600 after 1000 ms make a
        // 300-pixel upward drag that pushes the list past its end.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 900, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 500, 600, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 500, 600, 0));
        // Idling the main looper for two simulated seconds lets the scroll settle and the page
        // request be posted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
