/*
 * Turns the dose picker reply into rows of strings for an IPickerView: getPicker hands the
 * parameters to PickerModel, and the success callback reshapes whatever data came back into a
 * List<List<String>> for the view. Error and fail keep ApiInterface's empty defaults, so the view
 * hears only about a success.
 */
package com.zenmerix.mvp.function.prescribe.picker;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The choices for a dose field picker (prescribe/getPerUseAmountListNew).
 */
public class PickerPresenter extends BasePresenter {
    public PickerModel model;
    public IPickerView view;
    public final Gson gson = new Gson();

    public PickerPresenter(Context context, IPickerView view) {
        super(context);
        this.view = view;
        this.model = new PickerModel(context);
    }

    /**
     * The reply data is the list of rows, either itself or as the first array inside an object.
     */
    public void getPicker(Map<String, Object> params) {
        model.fetchPicker(params, new ApiInterface<Object>() {
            @Override
            public void success(Object data) {
                // Re-serialises the already parsed data so it can be inspected as a JSON tree; a
                // null reply becomes JsonNull and ends as an empty list.
                JsonElement element = gson.toJsonTree(data);
                JsonArray rows = null;
                if (element.isJsonArray()) {
                    rows = element.getAsJsonArray();
                } else if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    // Takes the first array in the object's key order, e.g. {"list":[["1","small
                    // dose"],["2"]]} gives two rows, the second with no description.
                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                        if (entry.getValue().isJsonArray()) {
                            rows = entry.getValue().getAsJsonArray();
                            break;
                        }
                    }
                }
                List<List<String>> result = rows == null ? new ArrayList<List<String>>()
                        : gson.<List<List<String>>>fromJson(rows, new TypeToken<List<List<String>>>() {
                }.getType());
                view.successGetPicker(result);
            }
        });
    }
}
