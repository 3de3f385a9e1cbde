package com.zenmerix.mvp.bean.inquiry;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply of inquiryInit (and the server copy sent with a save or send conflict): the form itself
 * (inquiryData), or sample questions for a new form (demoData), and the settings of each question
 * type (typeData).
 */
public class InquiryFatherBean implements Serializable {

    private InquiryBean demoData;
    private InquiryBean inquiryData;
    private List<TypeData> typeDataList = new ArrayList<>();

    /**
     * Fills this bean from the untyped reply data. Missing or null parts stay null (typeData stays
     * empty).
     */
    public void parseJson(Object data) {
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(data);
        if (tree == null || !tree.isJsonObject()) {
            return;
        }
        JsonObject jsonObj = tree.getAsJsonObject();

        JsonElement demo = jsonObj.get("demoData");
        demoData = demo != null && demo.isJsonObject() ? new InquiryBean().parseJson(demo.getAsJsonObject()) : null;

        JsonElement inquiry = jsonObj.get("inquiryData");
        inquiryData = inquiry != null && inquiry.isJsonObject() ? new InquiryBean().parseJson(inquiry.getAsJsonObject()) : null;

        typeDataList = new ArrayList<>();
        JsonElement types = jsonObj.get("typeData");
        if (types != null && types.isJsonArray()) {
            List<TypeData> list = gson.fromJson(types, new TypeToken<List<TypeData>>() {
            }.getType());
            typeDataList.addAll(list);
        }
    }

    /**
     * True for a new form that starts from the sample questions.
     */
    public boolean isDemo() {
        return demoData != null;
    }

    public InquiryBean getDemoData() {
        return demoData;
    }

    public InquiryBean getInquiryData() {
        return inquiryData;
    }

    public List<TypeData> getTypeDataList() {
        return typeDataList;
    }

    /**
     * Settings of one question type, e.g. type 3 with value {"placeholder": "..."}.
     */
    public static class TypeData implements Serializable {

        private int type;
        private HashMap<String, Object> value;

        public int getType() {
            return type;
        }

        public Map<String, Object> getValue() {
            return value;
        }
    }
}
