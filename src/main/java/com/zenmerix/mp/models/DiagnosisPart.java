/*
 * Holds one entry of a diagnosis form. It stores a title, hint, placeholder and the entered
 * answer, plus required, finished and parent flags and a pId string. Every member is a plain
 * getter or setter, and the class is Serializable so Java serialization can write it.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;

/**
 * 诊断
 */
public class DiagnosisPart implements Serializable {


    private String answer;
    private boolean finished;
    private String hint;
    /**
     * The accessors are getPId and setPId, with a capital P. Bean introspection keeps the name PId
     * because the first two letters are upper case, so tools that use accessor names and tools
     * that use the field name pId see different names.
     */
    private String pId;
    private boolean parent;
    private String placeholder;
    private boolean required;
    private String title;

    public String getAnswer() {
        return answer;
    }

    public String getHint() {
        return hint;
    }

    public String getPId() {
        return pId;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isParent() {
        return parent;
    }

    public boolean isRequired() {
        return required;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
