/*
 * Hosts the registration page in a web view, loading the URL from the open_url intent extra, and a
 * back image steps back through the base class. When the page reports END_REGISTER through the
 * JavaScript callback, the activity opens LoginActivity with the phone number and password from
 * the callback arguments and closes itself.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.callback.JSCallback;

/**
 * 注册界面
 */
public class RegisterWebViewActivity extends BaseWebViewActivity implements JSCallback, View.OnClickListener {

    public static final int END_REGISTER = 1001;

    public ImageView backButton;

    @Override
    public void initContentView() {
        // The layout is set before init so that init's findViewById can find the back image.
        setContentView(R.layout.activity_register_web_view);
        init();
        loadUrl(getIntent().getStringExtra("open_url"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        super.init();

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.back();
    }

    @Override
    public void JSCallback(int code, Object... args) {
        switch (code){
            case END_REGISTER:
                Intent intent = new Intent(this, LoginActivity.class);
                // args[0] and args[1] are cast to String, so the caller must pass at least two
                // string arguments, with the phone number first.
                intent.putExtra("phoneNum", (String)args[0]);
                intent.putExtra("pwd", (String)args[1]);
                startActivity(intent);
                finish();
                break;
        }
    }
}
