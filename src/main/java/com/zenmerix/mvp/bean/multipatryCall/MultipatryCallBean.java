package com.zenmerix.mvp.bean.multipatryCall;

import java.util.List;

/**
 * Data of the three-party call screen: the header lines, the parties of the call and the footer
 * text shown before the call starts.
 */
public class MultipatryCallBean {

    private List<String> header;
    private List<Member> members;
    private String footer;

    public List<String> getHeader() {
        return header;
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * One party. type is "from" (the calling doctor) or "to"; for "to", userType 0 is the doctor
     * and any other value the patient.
     */
    public static class Member {

        private String type;
        private int userType;
        private String name;
        private String tel;
        private String headUrl;

        public String getType() {
            return type;
        }

        public int getUserType() {
            return userType;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
