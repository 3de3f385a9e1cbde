package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;
import java.util.List;

/**
 * A region of the decoction area picker. level is the depth as a number string ("1" province,
 * "2" city, ...); cities holds the regions one level down. support tells whether decoction is
 * offered there, supportFlag whether the region shows the "supported" mark.
 */
public class DecoctionRegionBean implements Serializable {

    private String regionId;
    private String regionName;
    private String level;
    private boolean support;
    private boolean supportFlag;
    private List<DecoctionRegionBean> cities;
    /**
     * Screen state: picked in the area dialog.
     */
    private boolean selected;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getLevel() {
        return level;
    }

    public boolean isSupport() {
        return support;
    }

    public boolean isSupportFlag() {
        return supportFlag;
    }

    public List<DecoctionRegionBean> getCities() {
        return cities;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
