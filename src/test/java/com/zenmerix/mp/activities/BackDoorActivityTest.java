package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mvp.activity.DebugActivity;
import com.zenmerix.mvp.activity.jarvis.MirrorActivity;
import com.zenmerix.mvp.activity.setting.GetVersionAct;

import config.BaseConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The login page's hidden entry (three quick taps): server choice and the debug tools — the data
 * file versions and the mirror of another doctor's session.
 */
@RunWith(RobolectricTestRunner.class)
public class BackDoorActivityTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @Test
    public void threeTapsOpenTheServerChoiceAndTheDebugTools() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone has been on for a while (the taps are timed against the uptime clock).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapDoor(login);
        tapDoor(login);
        assertEquals(null, Host.nextStartedActivity());
        tapDoor(login);
        BackDoorActivity door = Robolectric.buildActivity(BackDoorActivity.class, next(BackDoorActivity.class)).setup().get();
        assertEquals("S", ((EditText) door.findViewById(R.id.et_server)).getText().toString());

        // Every server name leads to this machine's stand-in; the name is kept.
        ((EditText) door.findViewById(R.id.et_server)).setText("B2");
        door.findViewById(R.id.tv_choose_server).performClick();
        assertEquals("B2", BaseConfigration.currentServ);
        assertEquals("B2  http://127.0.0.1:" + Host.server().port(),
                ((TextView) door.findViewById(R.id.tv_current_server)).getText().toString());
        assertTrue(Host.toastTexts().contains("已切换到B2"));

        door.findViewById(R.id.tv_debug).performClick();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, next(DebugActivity.class)).setup().get();

        // Data file versions: the server's against the phone's, and the update of all.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        debug.findViewById(R.id.btn_get_version).performClick();
        GetVersionAct versions = Robolectric.buildActivity(GetVersionAct.class, next(GetVersionAct.class)).setup().get();
        assertTrue(Host.idleUntil(() -> versions.tvVersions.getText().length() > 0, 10000));
        assertEquals("areaCodeDict\n服务端：1.0.2    本地：无", versions.tvVersions.getText().toString().trim());
        versions.findViewById(com.zenmerix.im.R.id.tv_right).performClick();
        assertTrue(Host.idleUntil(() -> versions.tvVersions.getText().toString().contains("本地：102"), 10000));

        // Mirror: another doctor's session (uid, euid, device id; vkey computed) on a named server.
        debug.findViewById(R.id.btn_guise).performClick();
        MirrorActivity mirror = Robolectric.buildActivity(MirrorActivity.class, next(MirrorActivity.class)).setup().get();
        ((EditText) mirror.findViewById(R.id.et_server)).setText("B1");
        ((EditText) mirror.findViewById(R.id.et_uid)).setText("13800000099");
        ((EditText) mirror.findViewById(R.id.et_euid)).setText("E10001");
        ((EditText) mirror.findViewById(R.id.et_mid)).setText("MID-MIRROR");
        String vkey = ((EditText) mirror.findViewById(R.id.et_vkey)).getText().toString();
        assertEquals(32, vkey.length());
        mirror.findViewById(R.id.tv_begin).performClick();
        Intent home = next(DoctorEntryActivity.class);
        assertTrue(home.getBooleanExtra("mirror", false));
        assertEquals("B1", BaseConfigration.currentServ);
        assertTrue(BaseConfigration.LOGIN);
        assertEquals("E10001", BaseConfig.EUID);
        assertEquals("13800000099", BaseConfig.headers.get("uid"));
        assertEquals("MID-MIRROR", BaseConfig.headers.get("mid"));
        assertEquals(vkey, BaseConfig.headers.get("vkey"));
    }

    /** One tap, as a person taps: the next one 200 ms later. */
    private static void tapDoor(LoginActivity login) {
        login.findViewById(R.id.tv_door).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** The next started activity, which must be of class cls. */
    private static Intent next(Class<?> cls) {
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
