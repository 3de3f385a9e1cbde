package com.zenmerix.host;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): starts the backend and MQTT broker stand-ins on loopback, lets
 * Robolectric create the application from the manifest and launches the launcher activity, or
 * the activity named by -Dstart.activity; idles the main looper and prints what the screen shows,
 * and writes a PNG of it to target/start/. Not part of the normal test run (pom.xml excludes it);
 * run it with
 *
 *   mvn -B test -Dtest=StartApp [-Dstart.activity=com.zenmerix.mp.activities.LoginActivity]
 *       [-Dstart.phone=13800000000 -Dstart.login=true] [-Ddoctor.server.port=N -Ddoctor.mqtt.port=N]
 *       [-Dstart.log=true (the app's log)] [-Dstart.wait=8000 (ms to wait for replies)]
 *
 * With start.login the phone is typed on the login screen, a code requested, read from the
 * backend stand-in (the "SMS") and used to log in; the activity the app then starts is launched
 * and shown in turn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startStandIns() {
        Host.startStandIns(Integer.getInteger(Host.SERVER_PORT, 0), Integer.getInteger(Host.MQTT_PORT, 0));
        System.out.println("backend stand-in: http://127.0.0.1:" + Host.server().port()
                + "   MQTT broker stand-in: tcp://127.0.0.1:" + Host.broker().port());
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        Host.bindMqttService();
        Intent intent = launchIntent();
        Activity activity = launch(intent, "screen");

        if (Boolean.getBoolean("start.login")) {
            String phone = System.getProperty("start.phone", "13800000000");
            if (!(activity instanceof com.zenmerix.mp.activities.LoginActivity)) {
                activity = launch(new Intent(RuntimeEnvironment.getApplication(),
                        com.zenmerix.mp.activities.LoginActivity.class), "login");
            }
            Intent next = Host.logIn(activity, phone);
            System.out.println("SMS code for " + phone + ": " + Host.server().lastSmsCode(phone));
            if (next != null) {
                launch(next, "after-login");
                String topic = "XLYYDOCTOR_" + config.BaseConfig.EUID;
                boolean subscribed = Host.idleUntil(() -> Host.broker().subscriptions().contains(topic), 10000);
                System.out.println("MQTT: " + (subscribed ? "subscribed to " + topic : "no subscription to " + topic)
                        + "; status published: " + Host.broker().published("XLYYDOCTOR_SERVICE"));
            }
        }
    }

    /** The activity named by start.activity, else the manifest's launcher activity. */
    private static Intent launchIntent() throws ClassNotFoundException {
        String name = System.getProperty("start.activity", "");
        if (!name.isEmpty()) {
            return new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names no launcher activity", launcher);
        return launcher;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent, String pngName) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Host.settle(Long.getLong("start.wait", 8000L));
        Activity activity = controller.get();
        System.out.println("==== " + pngName + " ====");
        System.out.print(Host.describeScreen(activity));
        File png = new File("target/start/" + pngName + ".png");
        try {
            Host.writePng(activity, png);
            System.out.println("png: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("png: not written (" + e + ")");
        }
        return activity;
    }
}
