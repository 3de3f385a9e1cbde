/*
 * Herb option for a replacement dialog, holding an id and a name. getShowContent returns the name
 * as the display content of the base dialog bean.
 */
package com.zenmerix.mp.models;

import com.zenmerix.mvp.bean.dialog.BaseDialogBean;

import java.io.Serializable;

public class ReplaceHerbBean extends BaseDialogBean<ReplaceHerbBean> implements Serializable {

    private String herbName;
    private String herbId;

    public String getHerbId() {
        return herbId;
    }

    public String getHerbName() {
        return herbName;
    }

    public void setHerbId(String herbId) {
        this.herbId = herbId;
    }

    public void setHerbName(String herbName) {
        this.herbName = herbName;
    }

    /**
     * Returns null when herbName was never set.
     */
    @Override
    public String getShowContent() {
        return herbName;
    }
}
