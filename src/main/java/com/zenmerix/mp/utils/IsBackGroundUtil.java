/*
 * Reports whether the app's own process is running but not in the foreground, by scanning
 * ActivityManager's running processes for the one named after the package.
 */
package com.zenmerix.mp.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class IsBackGroundUtil {

    /**
     * 判断程序是否在后台运行
     */
    public static boolean isBackground(Context context) {

        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                    .getRunningAppProcesses();
            // Stops at the first process named after the package: true unless its importance is
            // exactly IMPORTANCE_FOREGROUND, so visible or service levels also count as
            // background.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {

                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no process matches or any exception is caught, so both read as not in the
        // background.
        return false;

    }


}
