// Stand-in for DeviceUtils of the toolsfinal library (cn.finalteam.toolsfinal), written from this
// app's callers: the screen's size in pixels.
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtils {

    /**
     * A copy of the display metrics (widthPixels, heightPixels, density, ...) of the screen the
     * context shows on.
     */
    public static DisplayMetrics getScreenPix(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(context.getResources().getDisplayMetrics());
        return metrics;
    }
}
