package com.zenmerix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.LoginActivity;
import com.zenmerix.mvp.db.DBTopic;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStandIn;
import stub.server.MqttBrokerStandIn;

/**
 * The host's part of running the app under Robolectric, shared by the start command (StartApp)
 * and the tests: it starts the backend and MQTT broker stand-ins on loopback and points the app at
 * them (the settings doctor.server.port / doctor.mqtt.port, read when the application starts),
 * binds Paho's MqttService (Robolectric starts no bound service by itself), idles the main looper
 * while the app's HTTP calls are out, and describes what the screen shows.
 */
public final class Host {
    public static final String SERVER_PORT = "doctor.server.port";
    public static final String MQTT_PORT = "doctor.mqtt.port";

    private static BackendStandIn server;
    private static MqttBrokerStandIn broker;

    private Host() {
    }

    /**
     * Starts both stand-ins once (later calls do nothing) on the given ports (0 = a free port) and
     * sets the app's settings to the ports taken. Call before the application is created, e.g. in
     * a @BeforeClass method. They are stopped when the JVM exits.
     */
    public static synchronized void startStandIns(int serverPort, int mqttPort) {
        if (server != null) {
            return;
        }
        server = BackendStandIn.start(serverPort);
        try {
            broker = MqttBrokerStandIn.start(mqttPort);
        } catch (IOException e) {
            server.stop();
            server = null;
            throw new IllegalStateException("MQTT broker stand-in cannot listen on port " + mqttPort, e);
        }
        System.setProperty(SERVER_PORT, String.valueOf(server.port()));
        System.setProperty(MQTT_PORT, String.valueOf(broker.port()));
        final BackendStandIn s = server;
        final MqttBrokerStandIn b = broker;
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            b.stop();
            s.stop();
        }));
    }

    /** Both stand-ins on free ports (the tests). */
    public static void startStandIns() {
        startStandIns(0, 0);
    }

    public static BackendStandIn server() {
        return server;
    }

    public static MqttBrokerStandIn broker() {
        return broker;
    }

    /**
     * Lets the app's bindService reach Paho's MqttService: creates the service and registers its
     * binder for the intent MqttAndroidClient binds with. Call once the application exists.
     */
    public static MqttService bindMqttService() {
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        Intent intent = new Intent();
        intent.setClassName(app, MqttService.class.getName());
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, MqttService.class), binder);
        return service;
    }

    /**
     * Ends the app's run as a phone ends its process: the app's MQTT client lets go of the broker
     * (its own release()). Robolectric keeps static state between tests, so the next test's client
     * would otherwise share the broker with this one's. Call in @After where the app logged in.
     * A connect still under way is let finish first, and the release counts as done once its
     * callback has dropped the client; else the next test would start with this one's client.
     */
    public static void stopApp() {
        idleUntil(() -> {
            MqttAndroidClient client = appMqttClient();
            try {
                return client == null || client.isConnected();
            } catch (IllegalArgumentException notInThisService) {
                return true;
            }
        }, 5000);
        com.zenmerix.mvp.MQTTHelper.getInstance().release();
        idleUntil(() -> broker.connectedClients() == 0 && appMqttClient() == null, 5000);
    }

    /** The app's MQTT client (MQTTHelper's mqttClient), or null when it has none. */
    private static MqttAndroidClient appMqttClient() {
        try {
            Field field = com.zenmerix.mvp.MQTTHelper.class.getDeclaredField("mqttClient");
            field.setAccessible(true);
            return (MqttAndroidClient) field.get(com.zenmerix.mvp.MQTTHelper.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until condition holds or maxMillis pass (replies of the app's HTTP
     * calls and MQTT callbacks arrive from other threads). Returns whether the condition holds.
     */
    public static boolean idleUntil(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(20);
        }
    }

    /**
     * Idles the main looper until the app's HTTP calls (OkHttpUtils) have all answered and the
     * looper has stayed quiet for a moment, or maxMillis pass.
     */
    public static void settle(long maxMillis) {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + maxMillis;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            idle();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            sleep(20);
        }
        idle();
    }

    /** The activity the app asked to start last, without taking it (null if none). */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The texts of the visible text views under root, in screen order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The texts of the toasts shown so far (the app's toasts carry their own views). */
    public static List<String> toastTexts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) {
                texts.addAll(visibleTexts(toast.getView()));
            } else {
                String text = ShadowToast.getTextOfLatestToast();
                if (text != null) {
                    texts.add(text);
                }
            }
        }
        return texts;
    }

    /** What the screen shows: activity, visible texts, toasts, the next started activity. */
    public static String describeScreen(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("activity: ").append(activity.getClass().getName())
                .append(activity.isFinishing() ? " (finishing)" : "").append('\n');
        out.append("texts:\n");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            out.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        List<String> toasts = toastTexts();
        out.append("toasts:").append(toasts.isEmpty() ? " none" : "").append('\n');
        for (String toast : toasts) {
            out.append("  ").append(toast).append('\n');
        }
        Intent next = nextStartedActivity();
        out.append("next started activity: ")
                .append(next == null || next.getComponent() == null ? "none" : next.getComponent().getClassName())
                .append('\n');
        return out.toString();
    }

    /** Lays the activity's window out on a 1080x1920 screen and returns its visible texts. */
    public static List<String> shownTexts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return visibleTexts(root);
    }

    /** Lays the view out 1080 px wide, as tall as it wants up to 1920 px (a list creates its rows). */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Draws the activity's window into a PNG file. This needs Robolectric's native graphics
     * (@GraphicsMode(NATIVE)); under the legacy mode the picture is blank.
     */
    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // A layout pass first, as the next frame would do, so that texts set since the last one show.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Logs in on the login screen (LoginActivity) as a person would: types the phone, asks for a
     * code, reads it from the backend stand-in (the "SMS"), types it, ticks the agreement and taps
     * log in. Returns (and takes) the activity the app starts then (null if none within 10 s).
     */
    public static Intent logIn(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.ed_tel)).setText(phone);
        // An earlier test of the class may have left a code for this phone: wait for the new one.
        String earlier = server.lastSmsCode(phone);
        login.findViewById(R.id.tv_verification_code).performClick();
        if (!idleUntil(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(earlier), 10000)) {
            return null;
        }
        ((EditText) login.findViewById(R.id.ed_verification_code)).setText(server.lastSmsCode(phone));
        View check = login.findViewById(R.id.img_login_check);
        if (!check.isSelected()) {
            check.performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(() -> nextStartedActivity() != null, 10000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Logs in as the given phone (see logIn) with the MQTT service bound, opens the home screen the
     * app starts then and lets its first calls answer. Returns the home screen.
     */
    public static DoctorEntryActivity logInToHome(String phone) {
        bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class, logIn(login, phone))
                .setup().get();
        settle(5000);
        return home;
    }

    /** Shows home's consult tab, taps the topic's row and opens the chat the app asks for. */
    public static DoctorConsultIMActivity openChat(DoctorEntryActivity home, String topicId) {
        home.findViewById(R.id.consult_fragment_select).performClick();
        settle(5000);
        ListView list = home.getSupportFragmentManager().findFragmentByTag("consult").getView()
                .findViewById(R.id.listview_consult);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DBTopic && topicId.equals(((DBTopic) item).getTopicId())) {
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                list.performItemClick(null, i, 0);
                DoctorConsultIMActivity chat = Robolectric.buildActivity(DoctorConsultIMActivity.class,
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
                settle(5000);
                return chat;
            }
        }
        throw new AssertionError("no row for " + topicId);
    }

    /** A fresh copy of the stand-in's seed.json (to take data from and to put back what a test changed). */
    public static JsonObject seed() {
        try (InputStreamReader in = new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh copy of the data seed.json holds for path. */
    public static JsonObject seeded(String path) {
        return seed().getAsJsonObject("paths").getAsJsonObject(path);
    }

    /**
     * The microphone that AudioRecord reads: a 440 Hz tone of 16-bit samples, delivered as fast as
     * a real microphone gives them (Robolectric's own answers every read at once with silence).
     */
    public static void speakIntoMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                sleep(size / 32);
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000.0));
                    buffer[i] = (byte) value;
                    buffer[i + 1] = (byte) (value >> 8);
                }
                return size;
            }
        });
    }

    /** Taps the view with a touch (down and up), for views that act on touches rather than clicks. */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Taps the row showing value in the list sheet (rv_dialog_data) of the dialog shown last. */
    public static void pickInLatestList(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_dialog_data);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(value)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + value + " in " + visibleTexts(list));
    }

    /** The visible view under root whose text is text (null if none). */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view under root whose text is text; returns whether one was there. */
    public static boolean clickText(View root, String text) {
        View view = withText(root, text);
        return view != null && view.performClick();
    }

    /** The texts of the dialogs showing now. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                texts.addAll(visibleTexts(d.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** Taps the text in a dialog showing now. */
    public static void clickInDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && clickText(d.getWindow().getDecorView(), text)) {
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text + ": " + dialogTexts());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
