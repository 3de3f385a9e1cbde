package com.zenmerix.push.manager;

import com.zenmerix.push.callback.PushCallback;

/**
 * Holds the device push token and the callback that the push service reports to. token stays
 * empty until a push service hands one over through setToken.
 */
public class PushBaseManager {

    public static String token = "";
    private static PushCallback pushCallback;

    public static void bindPushCallback(PushCallback callback) {
        pushCallback = callback;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Stores the token a push service registered and passes it to the bound callback.
     */
    public static void setToken(String newToken) {
        token = newToken == null ? "" : newToken;
        if (pushCallback != null) {
            pushCallback.pushToken(token);
        }
    }
}
