/*
 * Carries one organisation's id, name, avatar URL and page URL as read-only values; with no
 * setters or constructor arguments, each field stays null unless filled reflectively, as a JSON
 * parser does.
 */
package com.zenmerix.mvp.bean.organIm;

import java.io.Serializable;

/**
 * The organisation on the other side of a recruit topic.
 */
public class OrganInfoBean implements Serializable {

    private String organId;
    private String organName;
    private String organHeadUrl;
    private String organUrl;

    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }

    public String getOrganHeadUrl() {
        return organHeadUrl;
    }

    public String getOrganUrl() {
        return organUrl;
    }
}
