// Stand-in for MobSDK (com.mob), written from this app's callers: SDK start-up and the user's
// privacy-policy consent. Nothing is sent anywhere; the consent is only remembered for this run.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static boolean policyGranted;

    /**
     * There is no SDK service to start in this build.
     */
    public static void init(Context context, String appKey, String appSecret) {
    }

    /**
     * True while the user's consent to the privacy policy has not been submitted.
     */
    public static boolean isForb() {
        return !policyGranted;
    }

    /**
     * Records the user's answer; callback is not used by this stand-in (callers pass null).
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
