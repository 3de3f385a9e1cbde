package com.zenmerix.mp.config;

import android.content.Context;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.retrofit.RetrofitManager;

import config.BaseConfig;

import java.util.Map;

/**
 * Server addresses and the doctor's account state.
 *
 * The addresses are settings that point at this machine: the backend answers on 127.0.0.1 at the
 * port named by the Java system property {@code doctor.server.port} (default 8080), the MQTT
 * broker at the port named by {@code doctor.mqtt.port} (default 1883).
 */
public class BaseConfigration {
    public static final String SERVER_PORT_PROPERTY = "doctor.server.port";
    public static final String MQTT_PORT_PROPERTY = "doctor.mqtt.port";
    private static final String LOOPBACK = "127.0.0.1";

    /** Server root, no trailing "/". */
    public static String HOST;
    /** Base of the doctor API, ends with "/". */
    public static String HOST_LOCAL;
    /** H5 pages, no trailing "/". */
    public static String HOSTWEB;
    /** Share pages; always starts with HOST until the home page names another domain. */
    public static String HOSTWX;
    /** Domain of the share pages' logistics links, no trailing "/". */
    public static String HOSTWECHAT;
    public static String MQTT_SERVER;
    /** Name of the server chosen last (chooseService / mirror). */
    public static String currentServ = "";
    /**
     * Path of the domain lookup whose reply moves the app to another domain. The local server has
     * no such lookup, so it is empty and the home page's handler for it stays idle.
     */
    public static String urlGetDomain = "";

    public static String CHANNEL = "";
    public static boolean LOGIN = false;
    public static boolean LOCAL_DOCTOR = false;
    /** specialist, union, local, student, consultant or mp. */
    public static String doctorType = "specialist";
    public static String privilegeType = "0";
    public static String verifyStatus = "verifyPassed";
    public static String userType = "1";
    public static String mqttUserName = "";
    public static String DOCTOR_NAME = "";
    public static String DOCTOR_HEAD_URL = "";
    /** Set from the home page: the doctor may work before verification passes. */
    public static boolean reservist = false;

    static {
        chooseService("S");
    }

    /**
     * Points every address at the local server. Every server name maps to the same local
     * settings; the name is kept in currentServ.
     */
    public static void chooseService(String serv) {
        currentServ = serv;
        applyHost("http://" + LOOPBACK + ":" + System.getProperty(SERVER_PORT_PROPERTY, "8080"));
        MQTT_SERVER = "tcp://" + LOOPBACK + ":" + System.getProperty(MQTT_PORT_PROPERTY, "1883");
    }

    /**
     * Moves the app to the domain the server named ("host" or "host:port"): the addresses are
     * rebuilt on it and the Retrofit clients and the URLs kept in DoctorAPI follow.
     */
    public static void updateDomain(String domain) {
        com.zhy.http.okhttp.BaseConfig.DOMAIN = domain;
        applyHost("http://" + domain);
        RetrofitManager.getInstance().resetBaseUrl();
        DoctorAPI.updateHistoryLeftUrls();
    }

    /**
     * Acts as another doctor (debug screen): chooses the named server and sends the given
     * session values (uid, mid, vkey) as headers from now on.
     */
    public static void mirror(Context context, String serv, Map<String, String> params) {
        chooseService(serv);
        BaseConfig.headers.putAll(params);
        LOGIN = true;
        RetrofitManager.getInstance().resetBaseUrl();
        DoctorAPI.updateHistoryLeftUrls();
    }

    private static void applyHost(String host) {
        HOST = host;
        HOST_LOCAL = host + "/";
        HOSTWEB = host + "/web";
        HOSTWX = host + "/wx";
        HOSTWECHAT = host;
    }
}
