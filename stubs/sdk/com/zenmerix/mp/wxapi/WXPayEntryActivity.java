// Stand-in for the payment SDK's entry activity (the Ping++/WeChat pay screen that Pay starts by
// name with the charge extra and request code 200). No payment client runs here: the screen answers
// unpaid at once, RESULT_CANCELED with "pay_result" = "cancel" (the Ping++ result convention).
package com.zenmerix.mp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
