package com.zenmerix.mvp.bean.inquiry;

import java.io.Serializable;

/**
 * One question of an inquiry form. type 1 is single choice, 2 multiple choice (both
 * QuestionMultipleBean), 3 essay (QuestionEssayBean). qusNum is the 1-based position on the edit
 * screen and demo marks the sample questions of a new form.
 */
public abstract class BaseQuestion implements Serializable {

    private int type;
    private String label;
    private int qusNum;
    private boolean demo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getQusNum() {
        return qusNum;
    }

    public void setQusNum(int qusNum) {
        this.qusNum = qusNum;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }
}
