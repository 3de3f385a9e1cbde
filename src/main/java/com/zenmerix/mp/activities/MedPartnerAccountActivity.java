/*
 * Shows the partner's account detail entries in a list, or a no-records message when there are
 * none. onCreate binds the views and builds the empty list and its adapter, then starts the
 * account request and shows a progress dialog. The response arrives in onSuccess, which refills
 * the same list object that the adapter holds and then notifies the adapter. initAdapter has to
 * run before the request is sent, because onSuccess expects detailList and adapter to exist.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.MpAccountAdapter;
import com.zenmerix.mp.models.MpAccModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MedPartnerAccountActivity extends BaseActivity {

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.layout_no_result)
    public LinearLayout layoutNoResult;
    @BindView(R.id.tv_no_result)
    public TextView tvNoResult;

    public Gson gson = new Gson();

    /**
     * The adapter shares this list by reference, so onSuccess clears and refills it in place
     * instead of assigning a new list.
     */
    public List<MpAccModel.AccountInfoBean.DetailBean> detailList;
    public MpAccountAdapter adapter;

    /**
     * Starts whichever activity class is passed, not only this one, and adds no extras.
     */
    public static void jumpIntent(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * Marked final so subclasses can't replace the list and adapter setup that onSuccess relies
     * on.
     */
    public final void initAdapter() {
        detailList = new ArrayList<>();
        adapter = new MpAccountAdapter(this, detailList);
        listview.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_md_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initAdapter();
        back.setOnClickListener(v -> onBackClick(v));
        DoctorAPI.getMedPartnerAccount(okHttpCallback);
        showProgressDialog();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Every response goes to the base class first, and only URLs that contain the account path are
     * parsed here. A null detail list and an empty one both take the else branch, which hides the
     * list and shows the no-records text.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        super.onSuccess(jsonObject, url);
        if (url.contains("v2/doctor/getMedPartnerAccount")) {
            JSONObject dataObj = jsonObject.optJSONObject("data");
            MpAccModel mpAccModel = gson.fromJson(dataObj.toString(), MpAccModel.class);
            if (mpAccModel.getAccountInfo().getDetail() != null && mpAccModel.getAccountInfo().getDetail().size() > 0) {
                detailList.clear();
                detailList.addAll(mpAccModel.getAccountInfo().getDetail());
                adapter.notifyDataSetChanged();
                listview.setVisibility(View.VISIBLE);
                layoutNoResult.setVisibility(View.GONE);
            }else{
                listview.setVisibility(View.GONE);
                layoutNoResult.setVisibility(View.VISIBLE);
                tvNoResult.setText("您现在没有问诊记录");
            }
        }
    }
}
