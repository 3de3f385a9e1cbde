package com.zenmerix.mvp.bean.inquiry;

/**
 * An essay question (type 3); placeholder is the hint shown in the patient's answer box.
 */
public class QuestionEssayBean extends BaseQuestion {

    private String placeholder;

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
