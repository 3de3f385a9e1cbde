/*
 * Loads prescription settings and turns the untyped server payload into typed groups for the view.
 * The response must be a JSON array of arrays. Each inner object is mapped by its type field to a
 * switch or picker bean, and the nested list goes to successGetSetting in server order.
 */
package com.zenmerix.mvp.function.prescribe.setting;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmerix.mp.models.PrescSettingBaseBean;
import com.zenmerix.mp.models.PrescSettingPickerBean;
import com.zenmerix.mp.models.PrescSettingSwitchBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.ArrayList;

public class PrescSettingPresenter extends BasePresenter {
    private final PrescSettingModel settingModel;
    private final IPrescSettingView settingView;

    public PrescSettingPresenter(Context context, IPrescSettingView settingView) {
        super(context);
        this.settingModel = new PrescSettingModel(context);
        this.settingView = settingView;
    }

    public void getPrescSetting() {
        settingModel.getPresenterSetting(new ApiInterface<Object>() {
            @Override
            public void success(Object data) {
                Gson gson = new Gson();
                ArrayList<ArrayList<PrescSettingBaseBean>> datas = new ArrayList<>();
                // Re-serializing the untyped data into a JSON tree lets each item be read by field
                // name. A payload that is not an array makes getAsJsonArray throw.
                JsonArray jsonArray = gson.toJsonTree(data).getAsJsonArray();

                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonArray tempJsonArray = jsonArray.get(i).getAsJsonArray();
                    ArrayList<PrescSettingBaseBean> temp = new ArrayList<>();
                    for (int j = 0; j < tempJsonArray.size(); j++) {
                        JsonObject opt = tempJsonArray.get(j).getAsJsonObject();
                        // Every item needs a type field. Items of any other type are dropped, so
                        // [[switch, other], []] becomes [[SwitchBean], []]. Empty groups are kept,
                        // which preserves the group positions.
                        String optType = opt.get("type").getAsString();
                        if (optType.equals("switch")) {
                            temp.add(gson.fromJson(opt, PrescSettingSwitchBean.class));
                        } else if (optType.equals("picker")) {
                            temp.add(gson.fromJson(opt, PrescSettingPickerBean.class));
                        }
                    }
                    datas.add(temp);
                }

                settingView.successGetSetting(datas);
            }
        });
    }
}
