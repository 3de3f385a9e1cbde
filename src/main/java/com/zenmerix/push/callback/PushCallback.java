package com.zenmerix.push.callback;

/**
 * Told by the push service about the device token and about pushed messages.
 */
public interface PushCallback {
    void pushToken(String pushToken);

    void processPushMsg(String msg);
}
