package com.zenmerix.mp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenmerix.mp.utils.NetUtil;

/**
 * Passes each connectivity change to the listener as the new network state ("wifi", "mobile" or
 * "none").
 */
public class NetworkReceiver extends BroadcastReceiver {
    private final NetworkChangedEvent event;

    public NetworkReceiver(NetworkChangedEvent event) {
        this.event = event;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (event != null) {
            event.networkChange(NetUtil.getNetworkState(context));
        }
    }
}
