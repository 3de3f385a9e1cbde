/*
 * A static front over one process-wide MsgObservable: every method forwards to the same instance,
 * so a listener added from anywhere hears fires from any caller. fireNull is fireSender with a
 * null sender. Listeners stay registered until removed or until clear runs.
 */
package com.zenmerix.mp.Observer;

/**
 * 消息中心封装
 */
public class MsgCenter {
    //消息中心
    public static MsgObservable observable = new MsgObservable();

    /**
     * 增加观察者，按键值来存储；不传key时监听所有消息
     */
    public static void addListener(MsgListener listener, String... keys) {
        observable.addListener(listener, keys);
    }

    //清空所有观察者
    public static void clear() {
        // Drops both keyed and global listeners for every caller in the process, not just the
        // current one.
        observable.clear();
    }

    //带发送者的通知
    public static void fireSender(Object sender, String key, Object... objs) {
        observable.fire(sender, key, objs);
    }

    /**
     * 通知观察者，发送者为null
     */
    public static void fireNull(String key, Object... objs) {
        observable.fire(null, key, objs);
    }

    /**
     * 从MsgCenter移除
     */
    public static void remove(MsgListener listener) {
        observable.remove(listener);
    }

    /**
     * 从指定key下移除监听器
     */
    public static void remove(String key, MsgListener listener) {
        observable.remove(key, listener);
    }

}
