package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;

/**
 * A package (包装规格) choice. checked marks the chosen one; it is read as both isChecked and
 * getChecked.
 */
public class PackageInfo implements Serializable {

    private String id = "";
    private String name = "";
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
