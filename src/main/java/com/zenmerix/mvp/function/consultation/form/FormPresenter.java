/*
 * Turns consultation form JSON from the server into typed form beans and relays server results to
 * two view callbacks. A raw response object is converted to a Gson tree, then specific keys are
 * read from it. Form pages go through parseForms, which picks a bean type per page by its "pid";
 * some pages are assembled field by field in buildFormBean. Each constructor sets only one view,
 * so area and inquiry-change calls need the IFormAreaView constructor, and form-content and submit
 * calls need the IFormView one.
 */
package com.zenmerix.mvp.function.consultation.form;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.mvp.bean.consultation.BaseFormContentBean;
import com.zenmerix.mvp.bean.consultation.FormBean;
import com.zenmerix.mvp.bean.consultation.FormContentInquiryBean;
import com.zenmerix.mvp.bean.consultation.FormContentPhotoBean;
import com.zenmerix.mvp.bean.consultation.FormContentUsualBean;
import com.zenmerix.mvp.bean.consultation.FormSpecialBean;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FormPresenter {

    /**
     * Created by both constructors; every request method goes through it and gets its result back
     * in a callback.
     */
    public FormModel model;
    /**
     * Set only by the IFormView constructor; getFormContent and submitForm report to it.
     */
    public IFormView formView;
    /**
     * Set only by the IFormAreaView constructor; getFormArea and replaceInquiry report to it.
     */
    public IFormAreaView areaView;

    public FormPresenter(Context context, IFormAreaView iFormAreaView) {
        this.areaView = iFormAreaView;
        this.model = new FormModel(context);
    }

    public FormPresenter(Context context, IFormView iFormView) {
        this.formView = iFormView;
        this.model = new FormModel(context);
    }

    /**
     * Returns one entry per element of jsonArray, in input order, and each element must be an
     * object with a "pid" string.
     */
    public final List<FormBean> parseForms(JsonArray jsonArray) {
        List<FormBean> result = new ArrayList<>();
        Gson gson = new Gson();

        for (JsonElement item : jsonArray) {
            JsonObject jsonObject = item.getAsJsonObject();
            String pid = jsonObject.get("pid").getAsString();

            FormBean formBean = null;
            // A pid that matches no case leaves formBean null, and that null is still added to the
            // result.
            switch (pid) {
                case "patientInfo":
                case "preliminary":
                    // These pages have subjects of more than one content type, so a single generic
                    // type can't describe them; buildFormBean picks a class per subject instead.
                    formBean = buildFormBean(jsonObject);

                    break;
                case "patientSymptom":
                case "patientAllergicHistory":
                case "phoneNumber":
                    String formBeanStr = jsonObject.toString();
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson builds the content as FormContentUsualBean rather than as untyped maps.
                    formBean = gson.fromJson(formBeanStr, new TypeToken<FormBean<FormContentUsualBean>>() {
                    }.getType());
                    break;

                case "takeTonguePictures":
                case "takeFacePictures":
                case "takeTongueBasePictures":
                case "takeCertificatePictures":
                    formBeanStr = jsonObject.toString();
                    formBean = gson.fromJson(formBeanStr, new TypeToken<FormBean<FormContentPhotoBean>>() {
                    }.getType());
                    break;

                case "inquiry":
                    formBeanStr = jsonObject.toString();
                    formBean = gson.fromJson(formBeanStr, new TypeToken<FormBean<FormContentInquiryBean>>() {
                    }.getType());
                    break;
            }

            result.add(formBean);
        }

        return result;
    }

    /**
     * Requires "head", "remindTip", "pid" and "audioUrl" as strings and "subjects" as an array,
     * since each value is read directly with no presence check.
     */
    public final FormBean buildFormBean(JsonObject jsonObject) {
        String json;
        Gson gson = new Gson();
        FormBean formBean = new FormBean();
        String head = jsonObject.get("head").getAsString();
        String remindTip = jsonObject.get("remindTip").getAsString();
        String pid = jsonObject.get("pid").getAsString();
        String audioUrl = jsonObject.get("audioUrl").getAsString();
        JsonArray jsonArray = jsonObject.get("subjects").getAsJsonArray();

        List<BaseFormContentBean> subjectList = new ArrayList<>();
        for (JsonElement item : jsonArray) {
            JsonObject subObject = item.getAsJsonObject();
            String field = subObject.get("field").getAsString();
            // The subject's "field" value picks its bean: "specialPhase" becomes FormSpecialBean,
            // "otherInfo" becomes FormContentPhotoBean, and any other value becomes
            // FormContentUsualBean.
            switch (field) {
                case "specialPhase":
                    json = item.toString();
                    subjectList.add(gson.fromJson(json, FormSpecialBean.class));
                    break;
                case "otherInfo":
                    json = item.toString();
                    subjectList.add(gson.fromJson(json, FormContentPhotoBean.class));
                    break;
                default:
                    json = item.toString();
                    subjectList.add(gson.fromJson(json, FormContentUsualBean.class));
            }
        }

        // The subjects are stored in the order they appear in the JSON.
        formBean.setData(head, remindTip, pid, audioUrl, subjectList);

        return formBean;
    }

    /**
     * 获取省份列表
     */
    public void getFormArea() {
        // Only success is handled here; the result goes to areaView.
        model.getFormArea(new ApiInterface<Object>() {
            @Override
            public void success(Object result) {
                Gson gson = new Gson();
                // The response arrives as an untyped Object, so it is turned into a Gson tree
                // first so that keys can be read from it.
                JsonObject jsonObject = gson.toJsonTree(result).getAsJsonObject();
                JsonArray provinceArray = jsonObject.get("provinces").getAsJsonArray();
                String provinceListStr = provinceArray.toString();

                // The "provinces" array is serialized back to a string and deserialized as
                // List<String>, so each element must be a JSON string.
                List<String> formBean = gson.fromJson(provinceListStr, new TypeToken<List<String>>() {
                }.getType());

                areaView.successGetArea(formBean);
            }
        });
    }

    /**
     * 获取表单内容
     */
    public void getFormContent(String patientId, String orderId) {
        model.writeConsultForm(patientId, orderId, new ApiErrorCodeInterface<Object>() {
            @Override
            public void success(Object result) {
                Gson gson = new Gson();
                List<FormBean> formBean;

                JsonObject jsonObj = gson.toJsonTree(result).getAsJsonObject();
                JsonArray jsonArray = jsonObj.get("pages").getAsJsonArray();
                // Each element of "pages" becomes one FormBean in the list passed to formView.
                formBean = parseForms(jsonArray);

                formView.successGetForm(formBean);
            }

            @Override
            public void error(Object result, String errorCode, String message) {
                // The error code and message are passed to the view unchanged.
                formView.errorGetForm(errorCode, message);
            }
        });
    }

    /**
     * 更换问诊单
     */
    public void replaceInquiry(String patientAge, String inquiryId, String patientSex) {
        model.replaceInquiry(patientAge, inquiryId, patientSex, new ApiInterface<Object>() {
            @Override
            public void success(Object result) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.toJsonTree(result).getAsJsonObject();
                // Reads the "changeInquiryId" flag from the response and passes it to areaView
                // unchanged.
                Boolean changed = jsonObject.get("changeInquiryId").getAsBoolean();
                areaView.successChangeInquiry(changed);
            }
        });
    }

    /**
     * 提交表单
     */
    public void submitForm(LinkedHashMap<String, Object> resultHashMap) {
        model.submitForm(resultHashMap, new ApiInterface<Object>() {
            @Override
            public void success(Object response) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.toJsonTree(response).getAsJsonObject();
                String headStr = jsonObject.get("headStr").getAsString();
                String bodyStr = jsonObject.get("bodyStr").getAsString();
                String footStr = jsonObject.get("footStr").getAsString();
                String audioUrl = jsonObject.get("audioUrl").getAsString();
                String noWeixinStr = jsonObject.get("noWeixinStr").getAsString();
                JsonObject topicItem = jsonObject.get("topicItem").getAsJsonObject();

                // The nested "topicItem" object is deserialized on its own into the topic bean
                // that is handed to the view.
                ImTopicBean imTopicBean = gson.fromJson(topicItem.toString(), ImTopicBean.class);

                // The five strings must all be present in the response; each is read with
                // getAsString and passed in the same order.
                formView.successSubmit(headStr, bodyStr, footStr, audioUrl, noWeixinStr, imTopicBean);
            }
        });
    }
}
