package com.zenmerix.mvp.bean.subAccount;

import java.io.Serializable;

/**
 * A student sub-account. actionLevel is the name of its permission level.
 */
public class StudentBean implements Serializable {

    private String accountId;
    private String name;
    private String actionLevel;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getActionLevel() {
        return actionLevel;
    }

    public void setActionLevel(String actionLevel) {
        this.actionLevel = actionLevel;
    }
}
