package com.zenmerix.mvp.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page whose back closes the screen even when the page has a history (no screen of the
 * app starts it; it is opened here with its own Jump).
 */
@RunWith(RobolectricTestRunner.class)
public class BackFinishWebActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @Test
    public void backFinishesEvenWithPageHistory() {
        String url = "http://127.0.0.1:" + Host.server().port() + "/web/article.html?articleId=L60001";
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BackFinishWebActivity.Jump(caller, url);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BackFinishWebActivity page = Robolectric.buildActivity(BackFinishWebActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A link followed inside the page gives it a history; back still closes the screen.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "&page=2");
        assertTrue(web.canGoBack());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        assertEquals(0, shadowOf(web).getGoBackInvocations());
    }
}
