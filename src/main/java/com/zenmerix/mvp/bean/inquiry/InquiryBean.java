/*
 * Holds one questionnaire: its id, title, version, subtitle and an ordered list of questions.
 * parseJson fills it from a Gson JsonObject by reading the four header strings first. It then
 * walks the subjects array, picks a concrete question class for each element from its numeric
 * type, and appends each result to the list the constructor created.
 */
package com.zenmerix.mvp.bean.inquiry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InquiryBean implements Serializable {

    private String inquiryId;
    private String title;
    private String inquiryVersion;
    private String subTitle;
    private List<BaseQuestion> subjects;

    public InquiryBean() {
        subjects = new ArrayList<>();
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public String getInquiryVersion() {
        return inquiryVersion;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<BaseQuestion> getSubjects() {
        return subjects;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this for chaining, or null for null input without touching any field. All five keys
     * must be present, because JsonObject.get returns null for a missing key and the chained
     * getAsString or size call then throws NullPointerException.
     */
    public InquiryBean parseJson(JsonObject jsonObj){
        if(jsonObj == null)
            return null;

        final Gson gson = new GsonBuilder().create();

        inquiryId = jsonObj.get("inquiryId").getAsString();
        title = jsonObj.get("title").getAsString();
        inquiryVersion = jsonObj.get("inquiryVersion").getAsString();
        subTitle = jsonObj.get("subTitle").getAsString();

        JsonArray subJs = jsonObj.getAsJsonArray("subjects");
        // Results are appended, not swapped in, so a second call on the same instance keeps the
        // first call's questions. For example, types [1, 4, 3] give two entries in array order: a
        // QuestionMultipleBean, then a QuestionEssayBean.
        for(int i=0; i < subJs.size(); i++){
            JsonObject bean = subJs.get(i).getAsJsonObject();
            int type = bean.get("type").getAsInt();
            BaseQuestion qs;
            // types 1 and 2 are choice questions, 3 is an essay question; others are skipped
            switch(type){
                case 1:
                case 2:
                    // The element is written back to JSON text and read by Gson into the chosen
                    // class, which matches keys to field names.
                    qs = gson.fromJson(bean.toString(), QuestionMultipleBean.class);
                    break;
                case 3:
                    qs = gson.fromJson(bean.toString(), QuestionEssayBean.class);
                    break;
                default:
                    continue;
            }
            this.subjects.add(qs);
        }
        return this;
    }
    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public void setInquiryVersion(String inquiryVersion) {
        this.inquiryVersion = inquiryVersion;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubjects(List<BaseQuestion> subjects) {
        this.subjects = subjects;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
