package com.zenmerix.mvp.bean.prescribe;

/**
 * A taboo (忌口) option. selected is the server's choice; showSelected is the state shown and
 * toggled on screen.
 */
public class TabooOptionsBean {

    private String label;
    private boolean selected;
    private boolean showSelected;

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowSelected() {
        return showSelected;
    }

    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }
}
