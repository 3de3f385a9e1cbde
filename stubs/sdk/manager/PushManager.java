// Stand-in for the device push service glue (manager.PushManager of the vendor push module). No
// push service runs here: registering yields no token, and turning push on or off and clearing
// its notifications change nothing, so chat messages arrive over MQTT only.
package manager;

import android.content.Context;

public class PushManager {

    /**
     * A push service would register the device and report its token through
     * PushBaseManager.setToken; without one nothing is reported.
     */
    public static void registerPush(Context context) {
    }

    public static void turnOnPush(Context context) {
    }

    public static void turnOffPush(Context context) {
    }

    public static void clearNotification(Context context) {
    }
}
