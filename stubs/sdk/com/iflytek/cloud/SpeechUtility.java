// Stand-in for iFlytek's SpeechUtility (com.iflytek.cloud), written from this app's callers: the
// speech service set-up with the app's id ("appid=..."). This build has no speech service to
// connect to, so the parameters are not used.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
