package com.zenmerix.mp.utils;

import android.content.Context;

/**
 * Screen metrics of the device, read once by init (ZhongYiBangApplication.onCreate).
 */
public class DeviceUtil {
    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** dp to pixels, rounded: 8dp at density 2.75 gives 22. */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }
}
