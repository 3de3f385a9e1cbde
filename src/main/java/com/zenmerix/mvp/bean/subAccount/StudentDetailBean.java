package com.zenmerix.mvp.bean.subAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getSubAccounts: the permission levels, the student accounts with the number of accounts
 * allowed (remain), and the adviser account.
 */
public class StudentDetailBean {

    private String title;
    private PrivilegeMap privilegeMap;
    private StudentAccounts studentAccounts;
    private Adviserbean adviserAccount;

    public String getTitle() {
        return title;
    }

    public PrivilegeMap getPrivilegeMap() {
        return privilegeMap;
    }

    public StudentAccounts getStudentAccounts() {
        return studentAccounts;
    }

    public Adviserbean getAdviserAccount() {
        return adviserAccount;
    }

    /**
     * What the primary and the advanced permission levels allow, one line each.
     */
    public static class PrivilegeMap {

        private ArrayList<String> primaryActions;
        private ArrayList<String> advancedActions;

        public ArrayList<String> getPrimaryActions() {
            return primaryActions;
        }

        public ArrayList<String> getAdvancedActions() {
            return advancedActions;
        }
    }

    public static class StudentAccounts {

        private int remain;
        private List<StudentBean> subAccounts;

        public int getRemain() {
            return remain;
        }

        public List<StudentBean> getSubAccounts() {
            return subAccounts;
        }
    }
}
