package com.zenmerix.mvp.activity.mp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.api.IMPApi;

import java.util.ArrayList;
import java.util.List;

import config.BaseConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * After login, an account with no doctor of its own (consultant / mp: empty doctorTel) picks the
 * organization it works for. The choices come from the login reply (extra "loginJson", key
 * "organList": [{doctorId, doctorTel, organName}]). The pick is sent as the default organization
 * (v2/doctor/selectOrgan); then the chosen doctorTel becomes doctorUid and the app restarts into
 * the home screen.
 */
public class ChooseHospitalActivity extends BaseActivity {
    public ListView lvHospital;
    public TextView tvEmpty;
    public final List<JSONObject> organs = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_choose_hospital;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择机构");
        if (imgBack != null) {
            imgBack.setOnClickListener(v -> finish());
        }
        lvHospital = (ListView) findViewById(R.id.lv_hospital);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        List<String> names = new ArrayList<>();
        String loginJson = getIntent().getStringExtra("loginJson");
        if (!TextUtils.isEmpty(loginJson)) {
            try {
                JSONArray list = new JSONObject(loginJson).optJSONArray("organList");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject organ = list.optJSONObject(i);
                    if (organ != null) {
                        organs.add(organ);
                        names.add(organ.optString("organName"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Without choices (no login reply, e.g. a restart) the user can only log in again.
        tvEmpty.setText("暂无可选机构，点击重新登录");
        tvEmpty.setVisibility(organs.isEmpty() ? View.VISIBLE : View.GONE);
        tvEmpty.setOnClickListener(v -> ZhongYiBangUtil.resetLogin(this));
        lvHospital.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvHospital.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->
                selectOrgan(organs.get(position)));
    }

    public final void selectOrgan(JSONObject organ) {
        RetrofitManager.getInstance().createService(IMPApi.class)
                .selectOrgan(organ.optString("doctorId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        String doctorTel = organ.optString("doctorTel");
                        BaseConfig.doctorUid = doctorTel;
                        ZhongYiBangApplication.preferences.edit().putString("doctorEUid", doctorTel).apply();
                        // With doctorUid set, reStart goes on to the home screen.
                        ZhongYiBangUtil.reStart(ChooseHospitalActivity.this);
                    }
                });
    }
}
