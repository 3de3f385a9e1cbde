/*
 * Listener contract notified with one string when the network changes.
 */
package com.zenmerix.mp.receiver;

public interface NetworkChangedEvent {
    void networkChange(String link);
}
