package com.zenmerix.mvp.activity.article;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Finding and tapping views by their text, shared by the article screens' tests. */
final class ArticleViews {

    private ArticleViews() {
    }

    /** The window of the last shown dialog that is still showing and holds the view id. */
    static View dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    static Intent next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen is started " + Host.toastTexts(), next);
        return next;
    }

    /** A tap, then what it posts runs (the click debouncing lets the next tap through). */
    static void tap(View view) {
        assertTrue(view.performClick());
        Host.idle();
    }

    /** The list row (a direct child of list) that shows text. */
    static View rowOf(RecyclerView list, String text) {
        View v = Host.withText(list, text);
        assertNotNull(text + " in " + Host.visibleTexts(list), v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the visible view under root that shows text. */
    static void clickText(View root, String text) {
        View found = Host.withText(root, text);
        assertNotNull(text + " in " + Host.visibleTexts(root), found);
        found.performClick();
        Host.idle();
    }
}
