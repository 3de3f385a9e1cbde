/*
 * Connects the decoction model to a view: the model's support and no-support outcomes are
 * forwarded unchanged to IDecoctionView, and the presenter starts the flow by loading regions.
 * getDecoctionRegion first seeds the model with earlier picks, then requests the region list and
 * opens the top-level area sheet when that list is non-empty.
 */
package com.zenmerix.mvp.function.prescribe.Decotion;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.mvp.bean.prescribe.DecoctionRegionBean;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;
import com.zenmerix.mvp.interfaces.DecoctionRegionInterface;

import java.util.List;

public class DecoctionPresenter extends BasePresenter {

    public DecoctionModel model;
    public IDecoctionView view;

    public DecoctionPresenter(Context context, IDecoctionView view) {
        super(context);
        this.view = view;
        // Adapts the model's callback to the view: a pharmacy to switch to goes to
        // decoctionChangePharmacy, and confirmed regions go to changeDecoction with their hint.
        this.model = new DecoctionModel(context, new DecoctionRegionInterface() {

            @Override
            public void optionDecoctionNoSupport(PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean selected,
                                                 List<DecoctionRegionBean> regions) {
                view.decoctionChangePharmacy(selected, regions);
            }

            @Override
            public void optionDecoctionSupport(List<DecoctionRegionBean> selected, String hint) {
                view.changeDecoction(selected, hint);
            }
        });
    }

    public void clearDecoctionDialog() {
        model.clearDialog();
    }

    public void getDecoctionRegion(String pharmacyName, String patientId, List<DecoctionRegionBean> selected) {
        // Caching comes before the request so the first sheet can highlight earlier picks.
        model.cacheRegions(selected);
        model.requestDecoctionRegion(pharmacyName, patientId, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                Gson gson = new Gson();
                JsonObject data = gson.toJsonTree(o).getAsJsonObject();
                // The payload must hold a region array; an empty or null parsed list opens
                // nothing.
                JsonArray array = data.get("region").getAsJsonArray();
                java.lang.reflect.Type type = new TypeToken<List<DecoctionRegionBean>>() {
                }.getType();
                List<DecoctionRegionBean> regions = gson
                        .fromJson(array.toString(), type);
                if (regions != null && regions.size() > 0) {
                    model.showAreaDialog(regions, 1);
                }
            }
        });
    }
}
