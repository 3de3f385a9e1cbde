package com.zenmerix.im.model;

/**
 * A menu entry of the herb and order menus. show decides whether it is listed; gray shows it
 * dimmed.
 */
public class HerbMenuBean extends PopMenuBean {

    private boolean show;
    private boolean gray;

    public HerbMenuBean(String optionTitle, String optionId, boolean show, boolean gray) {
        super(optionTitle, optionId);
        this.show = show;
        this.gray = gray;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isGray() {
        return gray;
    }

}
