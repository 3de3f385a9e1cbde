/*
 * Callback that receives the sender, which may be null, the message key and its payload.
 */
package com.zenmerix.mp.Observer;

public interface MsgListener {
    void onMsg(Object target, String key, Object... objs);
}
