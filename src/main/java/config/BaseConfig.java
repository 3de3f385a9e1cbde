package config;

import com.zenmerix.mp.config.BaseConfigration;

import java.util.HashMap;

/**
 * Session identity of the signed-in doctor and the headers sent with every server request.
 * ZhongYiBangApplication.initConfig loads the fields from the default preferences and then calls
 * initHeaders.
 */
public class BaseConfig {
    /** versionName of the app. */
    public static String VERSION = "";
    /** Device id. */
    public static String MID = "";
    /** Account id of the signed-in user. */
    public static String UID = "";
    /** Internal id of the doctor (the login's internalUid, else UID). */
    public static String EUID = "";
    /** Id of the doctor the account works for; empty until a hospital is chosen. */
    public static String doctorUid = "";
    /** Session ticket from the login reply. */
    public static String TICKET = "";
    public static String PUSH_TOKEN = "";

    /** Sent as request headers by the HTTP client and by Retrofit's header interceptor. */
    public static final HashMap<String, String> headers = new HashMap<>();

    /**
     * Builds the headers from the session fields: uid, mid, version, os, channel, userType and
     * ticket.
     */
    public static void initHeaders() {
        headers.put("uid", UID);
        headers.put("mid", MID);
        headers.put("version", VERSION);
        headers.put("os", "android");
        headers.put("channel", BaseConfigration.CHANNEL);
        headers.put("userType", BaseConfigration.userType);
        headers.put("ticket", TICKET);
    }

    /**
     * Drops the session from the headers on logout: the ticket is cleared and uid falls back to
     * the device id, as it does before any login.
     */
    public static void resetHeader() {
        TICKET = "";
        headers.put("ticket", "");
        headers.put("uid", MID);
    }
}
