/*
 * Checks the application's launch state and its MQTT path. The first test reads what launch leaves
 * behind: the instance, version and channel, HTTP and MQTT addresses pointing at the local test
 * server and broker on their ports, no login restored, a scheduler, and an MQTTHelper instance.
 * The second binds the MQTT service, logs in, opens the home screen, and waits for the doctor's
 * topic subscription and a status publication; it then publishes a patient's text message and
 * polls the message database through stored until that message appears.
 */
package com.zenmerix.mp.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.im.model.Message;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.LoginActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mvp.db.DBManager;

import config.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's launch work: settings, session, services; MQTT once a doctor is logged in. */
@RunWith(RobolectricTestRunner.class)
public class ZhongYiBangApplicationTest extends StandInTest {

    @Test
    public void launchPointsTheAppAtTheStandInsAndReloadsNoSession() {
        ZhongYiBangApplication app = (ZhongYiBangApplication) RuntimeEnvironment.getApplication();
        // getInstance has to return the very object Robolectric created as the application.
        assertSame(app, ZhongYiBangApplication.getInstance());
        assertEquals("1.3.1", BaseConfig.VERSION);
        assertEquals("local", BaseConfigration.CHANNEL);
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/", BaseConfigration.HOST_LOCAL);
        assertEquals("tcp://127.0.0.1:" + Host.broker().port(), BaseConfigration.MQTT_SERVER);
        assertFalse(BaseConfigration.LOGIN);
        assertNotNull(app.scheduler);
        assertNotNull(com.zenmerix.mvp.MQTTHelper.getInstance());
    }

    @Test
    public void loggedInAppTakesAPatientsMessageOverMqtt() {
        Host.bindMqttService();
        Intent home = Host.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000010");
        Robolectric.buildActivity(DoctorEntryActivity.class, home).setup();
        String topic = "XLYYDOCTOR_" + BaseConfig.EUID;
        // The status goes out on its own after the connection, so it may arrive after the subscription.
        assertTrue(Host.idleUntil(() -> Host.broker().subscriptions().contains(topic)
                && !Host.broker().published("XLYYDOCTOR_SERVICE").isEmpty(), 10000));
        // The first message on the service topic has to carry status 1.
        assertTrue(Host.broker().published("XLYYDOCTOR_SERVICE").get(0).contains("\"status\":1"));

        Host.broker().publish(topic, "{\"msg_id\":\"MQ1\",\"msg_type\":\"MsgText\",\"msg_desc\":\"医生，药吃完了。\","
                + "\"topic_id\":\"T30001\",\"from\":\"P20001\",\"to\":\"" + BaseConfig.EUID + "\","
                + "\"msg_time\":1765000000000,\"channel\":0}");
        // The message reaches the database only after the broker delivers it, so the lookup is
        // polled for up to 10000 ms.
        assertTrue(Host.idleUntil(() -> stored("MQ1") != null, 10000));
        assertEquals("医生，药吃完了。", stored("MQ1").getShowText());
    }

    /**
     * Scans every stored row one by one; it returns null when no row has that id, which the
     * polling above treats as not arrived yet.
     */
    private static Message stored(String msgId) {
        for (Object row : DBManager.getInstance(RuntimeEnvironment.getApplication()).getMsgDB().loadAll()) {
            if (msgId.equals(((Message) row).getMsgId())) {
                return (Message) row;
            }
        }
        return null;
    }
}
