package com.zenmerix.mvp.activity.article;

import static com.zenmerix.mvp.activity.article.ArticleViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.galleryfinal.PhotoPickActivity;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.PopAddArticleActivity;
import com.zenmerix.mp.activities.SendToGroupActivity;
import com.zenmerix.mvp.activity.group.AddPatientActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A doctor writes an article (title, two paragraphs, a subtitle, a photo from the gallery); the
 * draft syncs; a sensitive word is refused; it completes, shows in my articles, opens in the
 * reader, is edited there (meeting another device's save), and is sent to a patient.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteArticleActivityTest extends StandInTest {

    @Test
    public void writesAnArticleWithAPhotoAndSendsItFromTheReader() throws Exception {
        DoctorEntryActivity home = Host.logInToHome("13800000101");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_article));
        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class, next()).setup().get();
        // No own articles yet: the list shows the library's recommendation.
        assertTrue(Host.shownTexts(mine).toString(),
                Host.idleUntil(() -> Host.shownTexts(mine).contains("失眠的中医调理"), 10000));

        tap(mine.findViewById(R.id.float_action_btn));
        PopAddArticleActivity pop = Robolectric.buildActivity(PopAddArticleActivity.class, next()).setup().get();
        tap(pop.findViewById(R.id.tv_article_write));
        WriteArticleActivity write = Robolectric.buildActivity(WriteArticleActivity.class, next()).setup().get();
        assertTrue(pop.isFinishing());

        RichEditor editor = write.findViewById(R.id.webView);
        // The editor page has loaded (the WebView's callback).
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "about:blank");
        ((EditText) write.findViewById(R.id.ed_title)).setText("失眠的调养");
        typeInEditor(editor, "<p>睡前泡脚二十分钟。</p><p>晚饭不宜过饱。</p>");
        // Formatting: the size card offers the subtitle, which runs in the editor page.
        tap(write.findViewById(R.id.action_font_size));
        assertEquals(View.VISIBLE, write.findViewById(R.id.card_title).getVisibility());
        tap(write.findViewById(R.id.action_h2));
        assertEquals(View.GONE, write.findViewById(R.id.card_title).getVisibility());
        assertTrue(shadowOf(editor).getLastEvaluatedJavascript(),
                shadowOf(editor).getLastEvaluatedJavascript().contains("\"formatBlock\",\"h2\""));

        // A photo from the gallery: the picker hands back a small PNG on the device, which is uploaded.
        File png = smallPng();
        tap(write.findViewById(R.id.action_picture));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), write.getString(R.string.photo));
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, next()).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(Host.idleUntil(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript())
                .startsWith("insertImage("), 10000));
        assertEquals("1", Host.server().lastPosted("v2/doctor/article/uploadArticlePhoto").get("#files"));
        String script = shadowOf(editor).getLastEvaluatedJavascript();
        String photoUrl = script.substring(script.indexOf('"') + 1, script.indexOf('"', script.indexOf('"') + 1)).replace("\\/", "/");
        assertTrue(photoUrl, photoUrl.startsWith("http://127.0.0.1:"));
        // The editor page reports its HTML with the inserted picture.

        // The draft syncs every 10 s; the first sync gives the new article its id.
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/article/syncArticle") != null, 15000));
        Map<String, String> synced = Host.server().lastPosted("v2/doctor/article/syncArticle");
        assertEquals("失眠的调养", synced.get("title"));
        assertEquals("1", synced.get("modified"));
        assertEquals("", synced.get("articleId"));
        Host.idleUntil(() -> false, 1500); // the sync's reply (the draft's id) comes back

        // A sensitive word is refused: the doctor goes back to editing and takes it out.
        String html = "<h2>睡前泡脚二十分钟。</h2><p>晚饭不宜过饱。</p><img src=\"" + photoUrl + "\" alt=\"\"><br>";
        typeInEditor(editor, html.replace("晚饭", "赌博晚饭"));
        tap(write.findViewById(R.id.tv_complete));
        assertTrue(Host.idleUntil(() -> dialogWithText(write.getString(R.string.contentSensitiveEdit)) != null, 10000));
        clickText(dialogWithText(write.getString(R.string.contentSensitiveEdit)), write.getString(R.string.backToEdit));
        typeInEditor(editor, html);

        tap(write.findViewById(R.id.tv_complete));
        assertTrue(Host.idleUntil(() -> dialogWith(R.id.tv_send) != null, 10000));
        Map<String, String> finished = Host.server().lastPosted("v2/doctor/article/finishArticle");
        assertEquals("失眠的调养", finished.get("title"));
        assertEquals("edit", finished.get("from"));
        assertTrue(finished.get("articleId"), finished.get("articleId").startsWith("A"));
        String articleId = finished.get("articleId");
        assertTrue(finished.get("content"), finished.get("content").contains("晚饭不宜过饱")
                && finished.get("content").contains(photoUrl));
        // The success dialog offers sending; the doctor closes it and the editor finishes.
        tap(dialogWith(R.id.tv_send).findViewById(R.id.tv_cancel));
        assertTrue(write.isFinishing());

        // My articles reloads and lists the new article; tapping it opens the reader.
        assertTrue(Host.idleUntil(() -> Host.shownTexts(mine).contains("失眠的调养"), 10000));
        assertTrue(Host.shownTexts(mine).contains("未发送"));
        RecyclerView list = mine.findViewById(R.id.recycler_article);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        ArticleDetailActivity reader = Robolectric.buildActivity(ArticleDetailActivity.class, next()).setup().get();
        Host.idle();
        assertEquals(reader.getString(R.string.edit), ((TextView) reader.findViewById(R.id.tv_option)).getText().toString());
        WebView page = reader.webViewFragment.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().contains("/web/article.html?articleId=" + articleId + "&"));

        // Edit from the reader: the editor opens with the article, saves it and the reader refreshes.
        tap(reader.findViewById(R.id.tv_option));
        ShadowActivity.IntentForResult edit = forResult(reader, WriteArticleActivity.class);
        assertEquals(1027, edit.requestCode);
        WriteArticleActivity rewrite = Robolectric.buildActivity(WriteArticleActivity.class, edit.intent).setup().get();
        EditText title = rewrite.findViewById(R.id.ed_title);
        assertEquals("失眠的调养", title.getText().toString());
        // Meanwhile the article is saved on another device: this save meets the conflict, and
        // the doctor takes the saved version, then edits it.
        otherDeviceSaves(articleId, "失眠的调养（电脑版）", html);
        title.setText("失眠的调养（修订）");
        tap(rewrite.findViewById(R.id.tv_complete));
        assertTrue(Host.idleUntil(() -> dialogWithText("文章已在其他设备修改") != null, 10000));
        clickText(dialogWithText("文章已在其他设备修改"), rewrite.getString(R.string.userOther));
        assertEquals("失眠的调养（电脑版）", title.getText().toString());
        title.setText("失眠的调养（修订）");
        tap(rewrite.findViewById(R.id.tv_complete));
        assertTrue(Host.idleUntil(rewrite::isFinishing, 10000));
        Map<String, String> saved = Host.server().lastPosted("v2/doctor/article/finishArticle");
        assertEquals(articleId, saved.get("articleId"));
        assertEquals("失眠的调养（修订）", saved.get("title"));
        assertTrue(saved.get("content").contains(photoUrl));
        assertEquals(Activity.RESULT_OK, shadowOf(rewrite).getResultCode());
        shadowOf(reader).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(Host.idleUntil(() -> "失眠的调养（修订）".equals(reader.article.getArticleInfo().getTitle()), 10000));

        // Send: the reader saves first, then picks the patients. The other device saved again, so
        // the save meets the conflict and the doctor sends the reader's copy directly.
        otherDeviceSaves(articleId, "失眠的调养（修订）", html);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(reader.findViewById(R.id.tv_send));
        assertTrue(Host.idleUntil(() -> dialogWithText("文章已在其他设备修改") != null, 10000));
        clickText(dialogWithText("文章已在其他设备修改"), reader.getString(R.string.sendDirect));
        assertTrue(Host.idleUntil(() -> "false".equals(Host.server().lastPosted("v2/doctor/article/finishArticle").get("checkConflict"))
                && Host.nextStartedActivity() != null, 10000));
        assertEquals("send", Host.server().lastPosted("v2/doctor/article/finishArticle").get("from"));
        ShadowActivity.IntentForResult toGroup = forResult(reader, SendToGroupActivity.class);
        assertEquals(false, toGroup.intent.getBooleanExtra("loadCache", true));
        assertEquals(SendToGroupActivity.class.getName(), toGroup.intent.getComponent().getClassName());
        assertEquals(articleId, toGroup.intent.getStringExtra("articleId"));
        SendToGroupActivity send = Robolectric.buildActivity(SendToGroupActivity.class, toGroup.intent).setup().get();
        ListView groups = send.findViewById(R.id.listview);
        assertTrue(Host.idleUntil(() -> groups.getAdapter().getCount() == 3, 10000)); // header, group, patients
        Host.shownTexts(send);
        clickText(groups, "从通讯录添加患者");
        ShadowActivity.IntentForResult pickPatients = forResult(send, AddPatientActivity.class);
        assertEquals(AddPatientActivity.class.getName(), pickPatients.intent.getComponent().getClassName());
        AddPatientActivity add = Robolectric.buildActivity(AddPatientActivity.class, pickPatients.intent).setup().get();
        ListView all = add.findViewById(R.id.list_all_patient);
        assertTrue(Host.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() >= 1, 10000));
        all.performItemClick(null, 0, 0);
        tap(add.findViewById(R.id.tv_complete));
        Host.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不建分组");
        Host.idle();
        shadowOf(send).receiveResult(pickPatients.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        tap(send.findViewById(R.id.tv_confirm));
        assertTrue(Host.idleUntil(send::isFinishing, 10000));
        Map<String, String> sent = Host.server().lastPosted("v2/doctor/article/sendArticleToPatient");
        assertEquals(articleId, sent.get("articleId"));
        assertEquals("[\"P20001\"]", sent.get("patientIds"));
        assertEquals("0", sent.get("all"));
        assertTrue(Host.toastTexts().contains("发送成功"));
        // My articles shows it as sent.
        assertTrue(Host.idleUntil(() -> Host.shownTexts(mine).contains("已发送"), 10000));
    }

    /** A photo taken with the camera: the camera app writes it where the app asked, and it is uploaded. */
    @Test
    public void insertsAPhotoTakenWithTheCamera() throws Exception {
        org.robolectric.android.controller.ActivityController<WriteArticleActivity> writing = openEditor("13800000106");
        WriteArticleActivity write = writing.get();
        RichEditor editor = write.findViewById(R.id.webView);

        tap(write.findViewById(R.id.action_picture));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), write.getString(R.string.camera));
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, next()).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app (a device) stands in here: it stores its picture at the address given.
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File photo = new File(pick.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(Host.idleUntil(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript())
                .startsWith("insertImage("), 10000));
        assertEquals("1", Host.server().lastPosted("v2/doctor/article/uploadArticlePhoto").get("#files"));
        assertTrue(shadowOf(editor).getLastEvaluatedJavascript().contains("127.0.0.1"));
        writing.pause().stop().destroy(); // its 10 s draft sync stops with it
    }

    /** A draft left unchanged here takes the copy saved on another device at its next sync. */
    @Test
    public void takesTheCopySavedElsewhereAtTheNextSync() throws Exception {
        org.robolectric.android.controller.ActivityController<WriteArticleActivity> writing = openEditor("13800000107");
        WriteArticleActivity write = writing.get();
        RichEditor editor = write.findViewById(R.id.webView);
        EditText title = write.findViewById(R.id.ed_title);
        title.setText("冬季进补");
        typeInEditor(editor, "<p>因人而异。</p>");

        // The first sync gives the draft its id; then the other device saves it.
        java.lang.reflect.Field draftId = WriteArticleActivity.class.getDeclaredField("articleId");
        draftId.setAccessible(true);
        assertTrue(Host.idleUntil(() -> {
            try {
                return !String.valueOf(draftId.get(write)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 15000));
        otherDeviceSaves((String) draftId.get(write), "冬季进补（电脑版）", "<p>因人而异，先调脾胃。</p>");
        assertTrue(Host.idleUntil(() -> "冬季进补（电脑版）".equals(title.getText().toString()), 15000));
        assertEquals("0", Host.server().lastPosted("v2/doctor/article/syncArticle").get("modified"));
        assertEquals("<p>因人而异，先调脾胃。</p>", editor.getHtml());
        writing.pause().stop().destroy();
    }

    /** A draft the editor synced by itself, never finished, lists in my articles and opens in the reader. */
    @Test
    public void anAutoSavedDraftListsAndOpens() throws Exception {
        org.robolectric.android.controller.ActivityController<WriteArticleActivity> writing = openEditor("13800000108");
        ((EditText) writing.get().findViewById(R.id.ed_title)).setText("春季养肝");
        typeInEditor(writing.get().findViewById(R.id.webView), "<p>少酸多甘。</p>");
        assertTrue(Host.idleUntil(() -> Host.server().lastPosted("v2/doctor/article/syncArticle") != null
                && "春季养肝".equals(Host.server().lastPosted("v2/doctor/article/syncArticle").get("title")), 15000));
        Host.idleUntil(() -> false, 1500);
        writing.pause().stop().destroy();

        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> Host.shownTexts(mine).contains("春季养肝"), 10000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((RecyclerView) mine.findViewById(R.id.recycler_article)).getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
        ArticleDetailActivity reader = Robolectric.buildActivity(ArticleDetailActivity.class, next()).setup().get();
        assertTrue(Host.idleUntil(() -> reader.article != null, 10000));
        assertEquals("<p>少酸多甘。</p>", reader.article.getArticleInfo().getArticleContent());
    }

    /** The doctor's other device saves the article (a plain post to the stand-in). */
    /** Logs in and opens a new article's editor from home's article tile, its page loaded. */
    private static org.robolectric.android.controller.ActivityController<WriteArticleActivity> openEditor(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_article));
        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class, next()).setup().get();
        tap(mine.findViewById(R.id.float_action_btn));
        PopAddArticleActivity pop = Robolectric.buildActivity(PopAddArticleActivity.class, next()).setup().get();
        tap(pop.findViewById(R.id.tv_article_write));
        org.robolectric.android.controller.ActivityController<WriteArticleActivity> writing =
                Robolectric.buildActivity(WriteArticleActivity.class, next()).setup();
        RichEditor editor = writing.get().findViewById(R.id.webView);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "about:blank");
        return writing;
    }

    private static void otherDeviceSaves(String articleId, String title, String content) throws Exception {
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("articleId", articleId).add("title", title)
                .add("content", content).add("checkConflict", "false").build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + Host.server().port() + "/v2/doctor/article/finishArticle").post(form).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"1000\""));
        }
    }

    /** The window of the last showing dialog that shows text. */
    private static View dialogWithText(String text) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && Host.withText(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The last start-for-result of the screen cls (earlier starts are passed over). */
    private static ShadowActivity.IntentForResult forResult(Activity from, Class<?> cls) {
        ShadowActivity.IntentForResult found = null;
        for (ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(cls.getName())) {
                found = r;
            }
        }
        assertNotNull(cls.getSimpleName() + " started for a result", found);
        return found;
    }

    /** What the editor page does on input: it reports its HTML through the page's bridge. */
    private static void typeInEditor(RichEditor editor, String html) throws Exception {
        Object bridge = shadowOf(editor).getJavascriptInterface("RichEditorBridge");
        Method onChange = bridge.getClass().getMethod("onChange", String.class);
        onChange.setAccessible(true);
        onChange.invoke(bridge, html);
        Host.idle();
    }

    /** A small PNG among the device's camera pictures. */
    private static File smallPng() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, "sleep.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 180, 90));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
