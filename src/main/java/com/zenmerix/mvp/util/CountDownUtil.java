package com.zenmerix.mvp.util;

import android.content.Context;
import android.os.CountDownTimer;

/**
 * The shared countdown for requesting a verification code again.
 */
public class CountDownUtil {
    private static CountDownUtil instance;

    private CountDownTimer timer;

    private CountDownUtil() {
    }

    public static synchronized CountDownUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CountDownUtil();
        }
        return instance;
    }

    /**
     * Stops a running countdown, so a new code can be requested at once.
     */
    public void clear() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
