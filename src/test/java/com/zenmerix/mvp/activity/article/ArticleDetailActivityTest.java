/*
 * Walks from the home screen through my articles and the add-article popup into the library, and
 * checks that each sort tab posts the matching sortType. It then opens an article in the reader
 * and exercises its share dialog, its option menu's blank-page report and its send button. A
 * second test makes the article content request fail and checks that the option button starts
 * nothing. Each screen is built by hand from the intent the previous tap started, read through
 * ArticleViews.next.
 */
package com.zenmerix.mvp.activity.article;

import static com.zenmerix.mvp.activity.article.ArticleViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The library (hot and new tabs) opens an article in the reader, which shows its page, shares it
 * (copying the link; WeChat has no client here), reports a blank page to the browser and sends it
 * to patients.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest extends StandInTest {

    @Test
    public void readsALibraryArticleSharesReportsAndSendsIt() {
        DoctorEntryActivity home = Host.logInToHome("13800000104");
        // Cleared so that next() returns only screens started by the taps that follow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_article));
        // next() asserts that an intent was started, so a tap that opened nothing fails here, with
        // the toasts shown in the message.
        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class, next()).setup().get();
        tap(mine.findViewById(R.id.float_action_btn));
        PopAddArticleActivity pop = Robolectric.buildActivity(PopAddArticleActivity.class, next()).setup().get();
        tap(pop.findViewById(R.id.tv_article_lib));
        ArticleLibActivity lib = Robolectric.buildActivity(ArticleLibActivity.class, next()).setup().get();

        // Hot first, then the newest tab; the stand-in's whole library fits one page.
        assertTrue(Host.idleUntil(() -> Host.shownTexts(lib).contains("春季养生小常识"), 10000));
        assertTrue(Host.shownTexts(lib).containsAll(java.util.Arrays.asList("失眠的中医调理", "热门文章", "原创")));
        assertEquals("hot", Host.server().lastPosted("v2/doctor/article/articleLibrary").get("sortType"));
        tap(lib.findViewById(R.id.tv_newest));
        // Waiting on the tab's selected state keeps the post check below from reading the earlier
        // hot request.
        assertTrue(Host.idleUntil(() -> lib.findViewById(R.id.tv_newest).isSelected(), 10000));
        assertEquals("new", Host.server().lastPosted("v2/doctor/article/articleLibrary").get("sortType"));
        assertTrue(Host.shownTexts(lib).contains("最新文章"));
        assertEquals(2, lib.libraries.size());
        assertTrue(!lib.hasMore);

        RecyclerView list = lib.findViewById(R.id.recycler_article_lib);
        // rowOf climbs from the title text to the row that is a direct child of the list, so the
        // tap lands on the whole row.
        tap(rowOf(list, "失眠的中医调理"));
        ArticleDetailActivity reader = Robolectric.buildActivity(ArticleDetailActivity.class, next()).setup().get();
        // The article loads asynchronously; reader.article stays null until it arrives, which the
        // second test depends on.
        assertTrue(Host.idleUntil(() -> reader.article != null, 10000));
        assertEquals("失眠的中医调理", reader.article.getArticleInfo().getTitle());
        assertEquals(reader.getString(R.string.addToMyFavourite),
                ((TextView) reader.findViewById(R.id.tv_option)).getText().toString());
        WebView page = reader.webViewFragment.getView().findViewById(R.id.webview);
        // The message argument prints the actual URL if the check fails; the trailing & means more
        // query parameters follow the article id.
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().contains("/web/article.html?articleId=L60001&"));

        // Share: the stand-in gives the address; copying puts it on the clipboard.
        tap(reader.findViewById(R.id.tv_share));
        assertTrue(Host.idleUntil(() -> dialogWith(R.id.tv_share_url) != null, 10000));
        assertEquals("1", Host.server().lastPosted("v2/doctor/article/preShare").get("isLib"));
        // The expected link is built from the local server's port, so it must match the address
        // that preShare answered with.
        String shareUrl = "http://127.0.0.1:" + Host.server().port() + "/web/article.html?articleId=L60001";
        tap(dialogWith(R.id.tv_share_url).findViewById(R.id.tv_share_url));
        ClipboardManager clip = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shareUrl, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows a toast; Host.toastTexts holds the texts of the shown toasts.
        assertTrue(Host.toastTexts().contains("已经复制链接到剪贴板"));
        // WeChat: the share SDK stand-in has no client installed.
        tap(reader.findViewById(R.id.tv_share));
        assertTrue(Host.idleUntil(() -> dialogWith(R.id.tv_share_wechat) != null, 10000));
        tap(dialogWith(R.id.tv_share_wechat).findViewById(R.id.tv_share_wechat));
        // The toast list is passed as the message, so a failure shows what was toasted instead.
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains(reader.getString(R.string.noWXClient)));

        // Report a blank page: the menu offers opening the page in the browser.
        tap(reader.findViewById(R.id.img_option));
        // The option menu is a PopupWindow, not a dialog, so it is read as the application
        // shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView options = menu.getContentView().findViewById(R.id.listView_option);
        // Row 0 is inflated straight from the adapter and clicked by position, so the popup's list
        // does not need to be laid out.
        View report = options.getAdapter().getView(0, null, options);
        assertNotNull(Host.withText(report, "网页打不开"));
        options.performItemClick(report, 0, 0);
        Host.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "跳转");
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent must carry exactly the reader's webUrl, the page the reader loaded.
        assertEquals(reader.webUrl, browser.getDataString());

        // Send: a library article goes straight to the patient picker, with sharing allowed.
        tap(reader.findViewById(R.id.tv_send));
        // Send starts the picker for a result from the reader, so the intent is read from the
        // reader's shadow.
        ShadowActivity.IntentForResult toGroup = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(SendToGroupActivity.class.getName(), toGroup.intent.getComponent().getClassName());
        assertEquals("fromArticleShare", toGroup.intent.getStringExtra("from"));
        assertEquals("L60001", toGroup.intent.getStringExtra("articleId"));
        // The default given here is false, so the check passes only if loadCache was put on the
        // intent as true.
        assertTrue(toGroup.intent.getBooleanExtra("loadCache", false));
    }

    /** Before the article has loaded (here its load is turned down) the option button does nothing. */
    @Test
    public void optionWaitsForTheArticle() {
        DoctorEntryActivity home = Host.logInToHome("13800000119");
        // Refusing articleContent with an error code and message makes the load fail, leaving
        // reader.article null.
        Host.server().refuse("v2/doctor/article/articleContent", "1001", "文章加载失败");
        // The refusal stays on the shared server, so the finally block clears it with nulls for
        // the tests that follow.
        try {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            ArticleDetailActivity.jumpIntent(home, "L60001");
            ArticleDetailActivity reader = Robolectric.buildActivity(ArticleDetailActivity.class, next()).setup().get();
            assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("文章加载失败"), 10000));
            tap(reader.findViewById(R.id.tv_option));
            // A null next started activity shows that the tap on the option was ignored.
            assertEquals(null, Host.nextStartedActivity());
        } finally {
            Host.server().refuse("v2/doctor/article/articleContent", null, null);
        }
    }
}
