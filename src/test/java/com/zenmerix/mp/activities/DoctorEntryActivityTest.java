/*
 * Robolectric tests of the home shell DoctorEntryActivity after login. They cover tab switching
 * and opening a chat from a link or from the notification an MQTT message raises. They also cover
 * the update download and its install check, the new-features pages shown once per version,
 * caching of a server data file, and the hint for prescriptions waiting on the doctor. Tests that
 * change a server reply with putData reset it in finally, so later tests get the default reply.
 * started drains recorded started activities up to a given class; openedTopic reads the DBTopic a
 * chat intent carries.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.util.FileUtil;

import config.BaseConfig;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

/** The home shell switches its four tabs, each showing data from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DoctorEntryActivityTest extends StandInTest {

    @Test
    public void switchesItsFourTabs() {
        DoctorEntryActivity home = Host.logInToHome("13800000030");
        // assertShows checks all four fragments every time, so a tab left visible after switching
        // fails too.
        assertShows(home, "home", "示例中医诊所");

        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);
        assertShows(home, "consult", "张三");

        home.findViewById(R.id.contacts_fragment_select).performClick();
        Host.settle(5000);
        assertShows(home, "contact", "患者通讯录(2人)");

        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        // The setting tab is only checked for being the one visible.
        assertShows(home, "setting", null);

        home.findViewById(R.id.hospital_fragment_select).performClick();
        Host.settle(5000);
        // hospital_fragment_select brings back the home tag, which also shows the doctor's name.
        assertShows(home, "home", "王明医生");
    }

    @Test
    public void chatLinkAndMessageNotificationOpenTheChat() {
        DoctorEntryActivity home = Host.logInToHome("13800000031");
        // The consult list stores the topics on the phone.
        home.findViewById(R.id.consult_fragment_select).performClick();
        Host.settle(5000);

        // A link "...?url=chat&topic_id=T30001" (from a message outside the app) opens that chat.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zenmerix://doctor?url=chat&topic_id=T30001"));
        // A second DoctorEntryActivity built from the link forwards straight to
        // DoctorConsultIMActivity with the topic in its bundle.
        Robolectric.buildActivity(DoctorEntryActivity.class, link).setup();
        assertEquals("T30001", openedTopic(Host.nextStartedActivity()).getTopicId());

        // A patient's message arriving by MQTT shows a notification that opens the same chat.
        Host.broker().publish("XLYYDOCTOR_" + BaseConfig.EUID, "{\"msg_id\":\"MQ31\",\"msg_type\":\"MsgText\","
                + "\"msg_desc\":\"医生，我好多了。\",\"topic_id\":\"T30001\",\"from\":\"P20001\",\"to\":\""
                + BaseConfig.EUID + "\",\"msg_time\":1765000000000,\"channel\":0}");
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The MQTT message is handled asynchronously, so the test waits up to 10000 ms for the
        // notification.
        assertTrue(Host.idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 10000));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("医生，我好多了。", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent inside the notification's PendingIntent, which must open
        // the chat and mark fromNotification.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("T30001", openedTopic(tap).getTopicId());
        assertTrue(tap.getBundleExtra("bundle").getBoolean("fromNotification"));
    }

    @Test
    public void newerVersionIsDownloadedAndOnlyThisAppsSignedPackageWouldInstall() throws Exception {
        // The server now offers a newer version; finally resets the reply to {} so later logins
        // see no update.
        Host.server().putData("v2/doctor/checkNewVersion",
                "{\"newerVersion\":\"1.4.0\",\"changeLog\":\"新增处方模板\",\"newerUrl\":\"/files/doctor-1.4.0.apk\"}");
        try {
            // The phone's download service (com.android.providers.downloads) is there and enabled.
            android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
            downloads.packageName = "com.android.providers.downloads";
            downloads.applicationInfo = new android.content.pm.ApplicationInfo();
            downloads.applicationInfo.packageName = downloads.packageName;
            // The package is registered with Robolectric's package manager so the app finds the
            // download service present.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
            DoctorEntryActivity home = Host.logInToHome("13800000032");

            // On mobile data the app asks first, showing the change log.
            assertTrue(Host.dialogTexts().contains("新增处方模板"));
            Host.clickInDialog("立即升级");
            DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager shadowDm = shadowOf(dm);
            // Exactly one download is queued for the update.
            assertEquals(1, shadowDm.getRequestCount());
            long id = 0; // the first download the service queued
            assertNotNull(shadowDm.getRequest(id));
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowDm.getRequest(id));
            // The relative newerUrl is resolved against the server's address.
            assertEquals("http://127.0.0.1:" + Host.server().port() + "/files/doctor-1.4.0.apk",
                    request.getUri().toString());

            // The system download service (played here) fetches the file and reports it done.
            File apk = new File(request.getDestination().getPath());
            // The download is written to the app's own apkPath, where the install step later looks
            // for it.
            assertEquals(new File(home.apkPath).getAbsolutePath(), apk.getAbsolutePath());
            apk.getParentFile().mkdirs();
            // The test fetches the file from the local server itself, doing the download service's
            // work.
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, apk.toPath());
            }
            assertTrue(apk.length() > 0);
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // The completion broadcast carries the download id that was queued, after which the
            // app shows the dialog with 确定.
            home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            Host.idle();

            // "确定" installs only a package of this app signed as it is: the served file is not,
            // so no installer opens.
            Host.clickInDialog("确定");
            Host.idle();
            // No started activity means no installer was opened for the served file.
            assertNull(Host.nextStartedActivity());
        } finally {
            Host.server().putData("v2/doctor/checkNewVersion", "{}");
        }
    }

    @Test
    public void newFeaturesShowOncePerVersionPageByPage() {
        // Two pages for version 1.3.1; the first has two titles, which show joined by a newline.
        Host.server().putData("doctor/new/info/showNewFeatures", "{\"version\":\"1.3.1\",\"newFeatureList\":["
                + "{\"picUrl\":\"\",\"version\":\"1.3.1\",\"sequence\":1,\"title\":[\"处方模板\",\"一键开方\"]},"
                + "{\"picUrl\":\"\",\"version\":\"1.3.1\",\"sequence\":2,\"title\":[\"患者分组\"]}]}");
        try {
            Host.bindMqttService();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Logging in by hand keeps the intent to home, so home can be started again from it
            // later.
            Intent toHome = Host.logIn(login, "13800000033");
            Robolectric.buildActivity(DoctorEntryActivity.class, toHome).setup();
            Host.settle(5000);
            Intent features = started(NewFunctionActivity.class);
            assertNotNull(features);
            // The first start of home stores the shown version under key version in the
            // preferences named by BaseConfig.UID.
            assertEquals("1.3.1", RuntimeEnvironment.getApplication()
                    .getSharedPreferences(BaseConfig.UID, Context.MODE_PRIVATE).getString("version", null));

            NewFunctionActivity pages = Robolectric.buildActivity(NewFunctionActivity.class, features).setup().get();
            Host.idle();
            assertEquals(2, pages.viewPager.getAdapter().getCount());
            assertTrue(Host.shownTexts(pages).contains("处方模板\n一键开方"));
            // The button to go on shows only on the last page: hidden on page 0, visible on page 1
            // of 2.
            assertEquals(View.GONE, pages.tvGotoFunction.getVisibility());
            pages.viewPager.setCurrentItem(1);
            Host.idle();
            assertEquals(View.VISIBLE, pages.tvGotoFunction.getVisibility());
            pages.tvGotoFunction.performClick();
            assertTrue(pages.isFinishing());

            // Seen once: the next start of home does not show them again.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // Home is started again from the same intent, with 1.3.1 already stored.
            Robolectric.buildActivity(DoctorEntryActivity.class, toHome).setup();
            Host.settle(5000);
            assertNull(started(NewFunctionActivity.class));
        } finally {
            // An empty version and list reset the reply so other logins show no pages.
            Host.server().putData("doctor/new/info/showNewFeatures", "{\"version\":\"\",\"newFeatureList\":[]}");
        }
    }

    @Test
    public void homeKeepsTheServersNewerDataFiles() throws Exception {
        // A phone with its storage mounted.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Logging in by hand here keeps the home activity so its context can locate the cached
        // file.
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, "13800000034")).setup().get();
        // The file is fetched in the background, so the test polls for it in the Native folder.
        assertTrue(Host.idleUntil(() -> FileUtil.Companion.findFile(home, "Native", "areaCodeDict") != null, 10000));
        File cached = FileUtil.Companion.findFile(home, "Native", "areaCodeDict");
        // The stored name carries the version after a dash, here 102.
        assertEquals("areaCodeDict-102", cached.getName());
        String text = new String(Files.readAllBytes(cached.toPath()), "UTF-8");
        assertTrue(text, text.contains("广州市") && text.contains("东城区"));
    }

    @Test
    public void prescriptionsWaitingForTheDoctorShowOnTheHomeAndOpen() {
        // Subscriptions from before this login are counted so the wait below, through
        // skip(subscribed), looks only at this login's own.
        int subscribed = Host.broker().subscriptions().size();
        DoctorEntryActivity home = Host.logInToHome("13800000035");
        View hints = home.findViewById(R.id.layout_error);
        // Before the push the hint area shows no 待确认 line.
        assertNull(Host.withText(hints, "待确认"));

        // A photo prescription priced by the pharmacist and a student's prescription wait for the
        // doctor; the server says so by MQTT.
        Host.server().putData("v2/doctor/presc/waitingPhotoPrescList", "["
                + "{\"prescId\":\"PP7101\",\"patientId\":\"P20001\",\"topicId\":\"T30001\",\"patientName\":\"李四\","
                + "\"createTime\":\"2026-12-17 09:00\",\"prescType\":\"photo\",\"prescStatus\":\"ToConfirm\"},"
                + "{\"prescId\":\"SD7102\",\"patientId\":\"P20001\",\"topicId\":\"T30001\",\"patientName\":\"王五\","
                + "\"createTime\":\"2026-12-17 09:30\",\"prescType\":\"online\",\"prescStatus\":\"ToSend\"}]");
        // This login's client has subscribed to the doctor's topic before the server pushes.
        assertTrue(Host.idleUntil(() -> Host.broker().subscriptions().stream().skip(subscribed)
                .anyMatch(("XLYYDOCTOR_" + BaseConfig.EUID)::equals), 10000));
        // The notice carries no data of its own, and the hint appears only after it.
        Host.broker().publish("XLYYDOCTOR_" + BaseConfig.EUID, "{\"msg_id\":\"MQ35\",\"msg_type\":\"MsgPaifangUnfinishNotice\","
                + "\"msg_desc\":\"\",\"topic_id\":\"\",\"from\":\"\",\"to\":\"" + BaseConfig.EUID + "\",\"msg_time\":1765000000000,\"channel\":0}");
        assertTrue(Host.idleUntil(() -> Host.withText(hints, "待确认") != null, 10000));
        // The one photo entry and the one online entry each count 1.
        assertTrue(Host.visibleTexts(hints).toString(), Host.visibleTexts(hints).contains("待确认处方 1；待确认拍方 1"));

        // The hint opens 待确诊, which lists both; each opens at its step.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((View) Host.withText(hints, "待确认").getParent().getParent()).performClick();
        UndoneListActivity undone = Robolectric.buildActivity(UndoneListActivity.class, started(UndoneListActivity.class)).setup().get();
        Host.settle(5000);
        ListView list = undone.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        String[][] rows = {{"李四", "PP7101", "ToConfirm"}, {"王五", "SD7102", "ToSend"}};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(Host.visibleTexts(list.getAdapter().getView(i, null, list)).contains(rows[i][0]));
            // performItemClick with a null view still runs the list's item listener for position
            // i.
            list.performItemClick(null, i, i);
            assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 10000));
            Intent step = started(UngeneratedActivity.class);
            // Both entries, photo or online, open UngeneratedActivity with their id as
            // photoPrescId.
            assertEquals(rows[i][1], step.getStringExtra("photoPrescId"));
            UngeneratedActivity page = Robolectric.buildActivity(UngeneratedActivity.class, step).setup().get();
            Host.settle(5000);
            assertTrue(Host.shownTexts(page).contains("处方待确认"));
        }
    }

    /** Takes the started activities up to the first of class cls and returns it (null if none). */
    private static Intent started(Class<?> cls) {
        // Each getNextStartedActivity call removes one recorded intent, so intents before the
        // match are dropped and the next call starts after it.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents with no component are skipped instead of failing the comparison.
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private static DBTopic openedTopic(Intent intent) {
        assertNotNull(intent);
        assertEquals(DoctorConsultIMActivity.class.getName(), intent.getComponent().getClassName());
        // The chat receives the topic as a serialized DBTopic under topicBean inside the bundle
        // extra.
        return (DBTopic) intent.getBundleExtra("bundle").getSerializable("topicBean");
    }

    /** Only the tab tagged tag is shown, and it shows text (when given). */
    private static void assertShows(DoctorEntryActivity home, String tag, String text) {
        for (String t : new String[]{"home", "consult", "contact", "setting"}) {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag(t);
            // Every tag must have a fragment; a missing one throws at isVisible.
            assertEquals(t + " shown", t.equals(tag), f.isVisible());
        }
        if (text != null) {
            Fragment shown = home.getSupportFragmentManager().findFragmentByTag(tag);
            assertTrue(Host.visibleTexts(shown.getView()) + " has " + text,
                    Host.visibleTexts(shown.getView()).contains(text));
        }
    }
}
