package com.zenmerix.mp.models;

/**
 * An EventBus message: an action name, an optional payload t, and optional extra values msg.
 */
public class MessageEvent<T> {

    private final String action;
    private final T t;
    /**
     * Never null; empty when no extra values were given.
     */
    private final Object[] msg;

    public MessageEvent(String action) {
        this(action, null);
    }

    public MessageEvent(String action, T t) {
        this(action, t, new Object[0]);
    }

    public MessageEvent(String action, T t, Object... msg) {
        this.action = action;
        this.t = t;
        this.msg = msg == null ? new Object[0] : msg;
    }

    public String getAction() {
        return action;
    }

    public T getT() {
        return t;
    }

    public Object[] getMsg() {
        return msg;
    }
}
