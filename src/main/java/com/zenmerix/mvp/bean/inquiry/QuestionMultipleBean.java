package com.zenmerix.mvp.bean.inquiry;

import java.util.List;

/**
 * A single (type 1) or multiple (type 2) choice question and its options.
 */
public class QuestionMultipleBean extends BaseQuestion {

    private List<String> options;

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
