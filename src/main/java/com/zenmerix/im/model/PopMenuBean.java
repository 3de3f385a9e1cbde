package com.zenmerix.im.model;

/**
 * One entry of a long-press menu. The menu row carries its bean as the view tag, and click
 * handlers switch on optionId.
 */
public class PopMenuBean {

    private String optionTitle;
    private String optionId;

    public PopMenuBean(String optionTitle, String optionId) {
        this.optionTitle = optionTitle;
        this.optionId = optionId;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public String getOptionId() {
        return optionId;
    }

}
