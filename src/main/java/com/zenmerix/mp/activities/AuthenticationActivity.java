/*
 * Shows an authentication web page and asks for confirmation before the user leaves it.
 * initContentView sets the layout, calls init to wire the back button and build the dialog, then
 * loads the "open_url" extra. The page reports through JSCallback: ENDAUTHENTICATION fires two
 * MsgCenter updates and finishes, and SHOWPOP turns off the confirmation for the next back action
 * only. In the dialog, the sure callback runs the page's submit() before finishing, the native
 * callback finishes without it, and the close callback does nothing.
 */
package com.zenmerix.mp.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.callback.JSCallback;
import com.zenmerix.mp.utils.DialogUtil;

public class AuthenticationActivity extends BaseWebViewActivity implements JSCallback, View.OnClickListener {

    /**
     * Type codes that JSCallback switches on; any other code is ignored.
     */
    public static final int ENDAUTHENTICATION = 1002;
    public static final int SHOWPOP = 1003;

    public ImageView backButton;
    public DialogUtil dialogUtil;

    /**
     * While true, both the on-screen back button and the hardware back key open the dialog instead
     * of going back.
     */
    public boolean needConfirm = true;

    @Override
    public void JSCallback(int type, Object... values) {
        switch (type) {
            case ENDAUTHENTICATION:
                // Both update events fire before finish, so listeners get them while this activity
                // is still finishing.
                MsgCenter.fireNull("UPDATE_MAIN_HOS");
                MsgCenter.fireNull("UPDATE_MAIN_LOCAL");
                finish();
                break;
            case SHOWPOP:
                needConfirm = false;
                break;
        }
    }

    @Override
    public void init() {
        super.init();

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        // The two string labels go to DialogUtil together with three callbacks, one per dialog
        // outcome.
        dialogUtil = new DialogUtil(this, getString(R.string.authenticationDialog),
                "不保存", "保存", new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                // Calls the page's submit() and finishes once that script has run.
                mWebView.evaluateJavascript("submit()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        finish();
                    }
                });
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                finish();
            }
        }, new DialogUtil.CloseInterface() {
            @Override
            public void closeTodo() {

            }
        });
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_register_web_view);
        init();
        // The page address comes from the "open_url" extra given by the caller.
        loadUrl(getIntent().getStringExtra("open_url"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (needConfirm)
            dialogUtil.showCustomDialog();
        else {
            // Goes back without the dialog once, then turns the confirmation back on for the next
            // press.
            back();
            needConfirm = true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (needConfirm)
                dialogUtil.showCustomDialog();
            else {
                back();
                needConfirm = true;
            }
            // Returning false without calling super means the back key never reaches the default
            // handling, so only the dialog or back() decides what happens.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
