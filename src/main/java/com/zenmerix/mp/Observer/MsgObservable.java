/*
 * Keeps listeners in two groups: global ones that receive every message, and keyed ones stored per
 * key in a MultiHashMap. fire delivers a message to both groups. Adding and removing are
 * synchronized on the instance; fire copies both groups under the same lock and calls the
 * listeners outside it, so a callback may add or remove listeners without disturbing the loop.
 */
package com.zenmerix.mp.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MsgObservable {
    //观察者列表
    public MultiHashMap<String, MsgListener> listenersByKey = new MultiHashMap<>(12);
    public ArrayList<MsgListener> globalListeners;

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean notEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public MsgObservable() {
        globalListeners = new ArrayList<>();
    }

    public synchronized void addListener(MsgListener listener, String... keys) {
        if (null == listener) throw new IllegalArgumentException("listener can not be null!");
        // Returns early only when the listener is already global; a listener that is already keyed
        // can still be added as global, and fire then lists it once from each group.
        if (globalListeners.contains(listener)) return;
        if (keys.length == 0) {
            globalListeners.add(listener);
        } else {
            // MultiHashMap.put skips a listener already under that key, so repeated registration
            // for one key adds it only once.
            for (String key : keys) {
                listenersByKey.put(key, listener);
            }
        }
    }

    public synchronized void clear() {
        listenersByKey.clear();
        globalListeners.clear();
    }

    public void fire(Object target, String key, Object... objs) {
        ArrayList<MsgListener> listeners = new ArrayList<>(globalListeners.size() + 8); // 用一个新的列表缓存监听器，防止遍历途中被修改
        synchronized (this) {
            listeners.addAll(globalListeners);
            List<MsgListener> ls = listenersByKey.get(key);
            if (notEmpty(ls)) {
                listeners.addAll(ls);
            }
        }
        // Order is global listeners first, then keyed ones in registration order; each exception
        // is printed and skipped so one failing listener does not stop the rest.
        for (MsgListener listener : listeners) {
            try {
                listener.onMsg(target, key, objs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void remove(MsgListener listener) {
        // Takes the listener out of every key's list, but leaves empty lists under their keys.
        listenersByKey.removeValue(listener);
        globalListeners.remove(listener);
    }

    public synchronized void remove(String key, MsgListener listener) {
        listenersByKey.remove(key, listener);
    }
}
