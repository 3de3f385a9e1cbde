package com.zenmerix.mp.utils;

import android.content.Context;

/**
 * Checks on the kind of the active network.
 */
public class NetWorkStateUtil {

    /** Whether the active, connected network is Wi-Fi. */
    public static boolean isWifi(Context context) {
        return NetUtil.NETWORK_WIFI.equals(NetUtil.getNetworkState(context));
    }
}
