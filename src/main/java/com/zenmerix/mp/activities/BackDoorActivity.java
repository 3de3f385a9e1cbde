/*
 * Switches the server used for the coming login and opens the debug tools. onCreate prefills the
 * field with the current server name and shows that name with BaseConfigration.HOST. Choosing a
 * server calls chooseService first and then rebuilds the Retrofit base URL and DoctorAPI's stored
 * URLs, so both are built from the new choice; the label is then refreshed.
 */
package com.zenmerix.mp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mvp.activity.DebugActivity;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;

import utils.ToastUtil;

/**
 * Hidden entry of the login page (three quick taps): picks the server by name for the coming
 * login (BaseConfigration.chooseService) and opens the debug tools.
 */
public class BackDoorActivity extends ToolbarBaseActivity {
    public EditText etServer;
    public TextView tvCurrent;

    @Override
    public int getLayout() {
        return R.layout.activity_back_door;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etServer = (EditText) findViewById(R.id.et_server);
        tvCurrent = (TextView) findViewById(R.id.tv_current_server);
        etServer.setText(BaseConfigration.currentServ);
        showCurrent();
        setViewClick(R.id.tv_choose_server);
        setViewClick(R.id.tv_debug);
    }

    private void showCurrent() {
        tvCurrent.setText(BaseConfigration.currentServ + "  " + BaseConfigration.HOST);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_server:
                // Surrounding spaces are dropped, and an empty name is refused with a toast before
                // anything changes.
                String serv = etServer.getText().toString().trim();
                if (TextUtils.isEmpty(serv)) {
                    ToastUtil.showCenter(getApplicationContext(), "请输入服务器");
                    return;
                }
                BaseConfigration.chooseService(serv);
                // The Retrofit clients and DoctorAPI's stored URLs follow the new host.
                RetrofitManager.getInstance().resetBaseUrl();
                DoctorAPI.updateHistoryLeftUrls();
                // The label is read again after the switch, so it shows the new name and host.
                showCurrent();
                ToastUtil.showCenter(getApplicationContext(), "已切换到" + serv);
                break;
            case R.id.tv_debug:
                DebugActivity.jumpIntent(this);
                break;
        }
    }
}
