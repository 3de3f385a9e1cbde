/*
 * Pairs a hint text with a selected flag; the constructor sets only the text, so every new
 * instance starts unselected (false).
 */
package com.zenmerix.mp.models;

public class HintBean {
    private String hint;
    private boolean selected;

    public HintBean(String hint){
        this.hint = hint;
    }

    public String getHint() {

        return hint;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
