package com.zenmerix.mp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import com.zenmerix.mp.BuildConfig;

/**
 * Guards a release build against being made debuggable after it was built.
 */
public class DebuggerUtils {

    /** Whether the installed app carries the debuggable flag. */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A build that is not a debug build (BuildConfig.DEBUG false) but runs with the debuggable
     * flag was tampered with: the process is ended.
     */
    public static void checkDebuggableInNotDebugModel(Context context) {
        if (!BuildConfig.DEBUG && isDebuggable(context)) {
            Process.killProcess(Process.myPid());
        }
    }
}
