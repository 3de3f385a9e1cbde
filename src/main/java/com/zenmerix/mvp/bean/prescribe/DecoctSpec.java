package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;

/**
 * A package size offered for decocted herbs, e.g. format "200" with unit "ml".
 */
public class DecoctSpec implements Serializable {

    private String format;
    private String unit;
    private boolean checked;

    public String getFormat() {
        return format;
    }

    public String getUnit() {
        return unit;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
