/*
 * Starts the app's payment entry activity with a charge string and holds one callback that callers
 * can run afterwards. The activity and the callback are both set once, in the constructor. The
 * static INSTANCE field is declared here but never assigned in this class.
 */
package com.zenmerix.mp.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class Pay {
    public Activity activity;
    public PayCallback payCallback;
    public static Pay INSTANCE;

    public Pay(PayCallback payCallback, Activity activity){
        this.payCallback = payCallback;
        this.activity = activity;
    }

    public void callback(){
        // A Pay built with a null callback makes this a no-op.
        if (this.payCallback == null) return;
        this.payCallback.payCallback();
    }

    public void pay(String charge) {
        // A null charge launches nothing.
        if(null != charge) {
            Intent i = new Intent();
            String packageName = activity.getPackageName();
            // The component is resolved against the calling activity's own package, so the entry
            // activity must be declared in this app; its result returns to that activity's
            // onActivityResult with request code 200.
            ComponentName componentName = new ComponentName(packageName, "com.zenmerix.mp.wxapi.WXPayEntryActivity");
            i.setComponent(componentName);
            i.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
            activity.startActivityForResult(i, 200);
        }
    }

    public interface PayCallback {
        void payCallback();
    }
}
