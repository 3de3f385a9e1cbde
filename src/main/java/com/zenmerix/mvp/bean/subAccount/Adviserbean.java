package com.zenmerix.mvp.bean.subAccount;

import java.io.Serializable;

/**
 * The adviser (consultant) account of the doctor. An empty accountId means there is none.
 */
public class Adviserbean implements Serializable {

    private String accountId;
    private String name;
    private boolean loginEnabled;
    private String actionLevel;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    public String getActionLevel() {
        return actionLevel;
    }
}
