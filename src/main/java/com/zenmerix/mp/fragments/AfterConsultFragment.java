/*
 * Shows and edits a follow-up consultation service: on view creation it binds views, wires the
 * price row and requests the current service through DoctorAPI. Replies reach onSuccess, which
 * tells requests apart by path, stores the parsed ConsultService and redraws via
 * showConsultService. The switch row sends a status change and the price row opens a dialog of
 * allowed prices whose pick sends a price edit. consultPriceList is shared with the dialog adapter
 * and must exist before the first reply, so setupPriceClick runs before the fetch.
 */
package com.zenmerix.mp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.ConsultService;
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter;
import com.zenmerix.mvp.util.DialogDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

public class AfterConsultFragment extends BaseFragment {
    @BindView(R.id.tv_introduction)
    public TextView tvIntroduction;
    @BindView(R.id.tv_answer_times)
    public TextView tvAnswerTimes;
    @BindView(R.id.tv_price)
    public TextView tvPrice;


    @BindView(R.id.layout_price_after)
    public LinearLayout layoutPrice;
    @BindView(R.id.layout_switch)
    public LinearLayout layoutSwitch;
    @BindView(R.id.img_pic_after)
    public ImageView imgSwitch;
    public DialogDataUtil dialogDataUtil;
    /**
     * Set from the dialog pick just before it is sent.
     */
    public String selectedPrice = null;
    public List<String> consultPriceList;
    /**
     * Latest parsed service; null until the first fetch reply, and the price row does nothing
     * while it is null.
     */
    public ConsultService consultService;
    // 用来记录哪一项编辑操作
    public int editType = 0;
    /**
     * Tip text for the price dialog, taken from the service in showConsultService.
     */
    public String chargeAdvice;

    public static AfterConsultFragment newInstance() {
        return new AfterConsultFragment();
    }

    @OnClick(R.id.layout_switch)
    public void changeSwitch(View view) {
        // Sends the switch's current selected state; the view is toggled only when the reply
        // arrives in onSuccess.
        DoctorAPI.changeFollowUpConsultOn(view.isSelected(), stringCallback);
    }


    public final void setupPriceClick() {
        // showConsultService refills this list in place rather than replacing it, so each dialog
        // adapter built from it shows the latest prices.
        consultPriceList = new ArrayList<String>();
        layoutPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consultService == null) return;
                // Marks the price edit; the pick handler sends a request only while editType is 7,
                // otherwise it just closes the dialog.
                editType = 7;
                dialogDataUtil = new DialogDataUtil.Builder(mContext)
                        .setStrLeft(strCancel)
                        .setHeightPercentage(0.8)
                        .setStrTip(chargeAdvice)
                        .setAdapter(new DialogStringAdapter(consultPriceList, consultService.getFollowUpConsultPrice()))
                        .setItemClickListener((o, i) -> {
                            if (editType == 7) {
                                selectedPrice = (String) o;
                                // A null pick returns before dismiss, so nothing is sent and the
                                // dialog stays open.
                                if (selectedPrice == null) return;
                                DoctorAPI.editFollowUpConsultPrice(selectedPrice, stringCallback);
                            }
                            dialogDataUtil.dismiss();
                        })
                        .create();
                dialogDataUtil.show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_after_consult, container, false);
        // Views must be bound before setupPriceClick uses layoutPrice.
        ButterKnife.bind(this, view);
        setupPriceClick();

        // The reply is handled in onSuccess, by which time consultPriceList exists for
        // showConsultService to fill.
        DoctorAPI.getFollowUpConsult(stringCallback);

        return view;
    }

    @BindString(R.string.cancel)
    public String strCancel;

    @Override
    public void onSuccess(JSONObject obj, String path) {
        super.onSuccess(obj, path);
        // This local shadows the field; each branch writes both so the field keeps the latest
        // parsed service.
        ConsultService consultService;
        Gson gson = new Gson();
        JSONObject dataObj;
        // Each test includes the info/ prefix, so a path ending in changeFollowUpConsultOn does
        // not match this first branch.
        if (path.contains("doctor/new/info/followUpConsult")) {
            dataObj = obj.optJSONObject("data");
            if (dataObj == null) return;
            consultService = gson.fromJson(dataObj.toString(), ConsultService.class);
            this.consultService = consultService;
            if (consultService == null) return;
            showConsultService(consultService);
        } else if (path.contains("doctor/new/info/changeFollowUpConsultOn")) {
            dataObj = obj.optJSONObject("data");
            // The switch flips on any success of this request, before the data check, matching the
            // state changeSwitch sent.
            layoutSwitch.setSelected(!layoutSwitch.isSelected());
            if (dataObj == null) return;
            boolean consultOnStatus = dataObj.optBoolean("consultOnStatus");
            String consultOnStatusText = dataObj.optString("consultOnStatusText");
            if (this.consultService != null) {
                this.consultService.setConsultOnStatus(consultOnStatus);
                this.consultService.setConsultOnStatusText(consultOnStatusText);
            }
            // Price color follows the status: orange when on, cool grey when off.
            tvPrice.setTextColor(consultOnStatus ? getResources().getColor(R.color.main_color_orange) : getResources().getColor(R.color.cool_grey));
            ToastUtil.showCenter(mContext.getApplicationContext(), "修改成功");
        } else if (path.contains("doctor/new/info/editFollowUpConsultPrice")) {
            dataObj = obj.optJSONObject("data");
            if (dataObj == null) return;
            consultService = gson.fromJson(dataObj.toString(), ConsultService.class);
            this.consultService = consultService;
            if (consultService == null) return;
            showConsultService(consultService);
        }
    }

    public final void showConsultService(ConsultService consultService) {
        chargeAdvice = consultService.getChargeAdvice();
        // A price of 30 shows as "¥ 30", and an answer count of 3 below shows as "3次问答".
        tvPrice.setText("¥ " + consultService.getFollowUpConsultPrice());
        tvIntroduction.setText(consultService.getText());
        tvPrice.setTextColor(consultService.isConsultOnStatus() ? getResources().getColor(R.color.main_color_orange) : getResources().getColor(R.color.cool_grey));
        tvAnswerTimes.setText(consultService.getFollowUpConsultPriceTime() + "次问答");
        // Cleared then refilled so the dialog list holds exactly the prices of the latest reply.
        consultPriceList.clear();
        consultPriceList.addAll(consultService.getConsultPriceList());
        layoutSwitch.setSelected(consultService.isConsultOnStatus());
    }
}
