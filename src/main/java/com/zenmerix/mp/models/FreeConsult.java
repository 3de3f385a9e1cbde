/*
 * Carries the doctor's free consult state as read from the reply: an on/off switch, a running
 * status, the current quota, the chosen type and five chosen options. Each option is an
 * OptionBean, and OptionBean is the only class here with setters, so a screen can change a
 * choice's desc or value in place before it is sent back while everything else stays as parsed.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * Free consult (义诊) settings of the doctor.
 */
public class FreeConsult {

    private boolean volunteerSwitch;
    /**
     * 1: a free consult is running now.
     */
    private int volunteerStatus;
    /**
     * Remaining and total quota of the current consult; as ints they cannot be null and stay 0
     * when the reply omits them.
     */
    private int quotaRemainingCur;
    private int quotaTotalCur;
    /**
     * Matches the value of one of volunteerTypeList.
     */
    private int volunteerType;
    /**
     * The types to choose from. Their value is text while volunteerType is an int, so matching the
     * two needs a conversion on one side.
     */
    private List<VolunteerTypeListBean> volunteerTypeList;
    private OptionBean inquiryDate;
    private OptionBean inquiryTime;
    private OptionBean quotaTotal;
    private OptionBean cycle;
    private OptionBean expireTime;

    public boolean isVolunteerSwitch() {
        return volunteerSwitch;
    }

    public int getVolunteerStatus() {
        return volunteerStatus;
    }

    public int getQuotaRemainingCur() {
        return quotaRemainingCur;
    }

    public int getQuotaTotalCur() {
        return quotaTotalCur;
    }

    public int getVolunteerType() {
        return volunteerType;
    }

    public List<VolunteerTypeListBean> getVolunteerTypeList() {
        return volunteerTypeList;
    }

    public OptionBean getInquiryDate() {
        return inquiryDate;
    }

    public OptionBean getInquiryTime() {
        return inquiryTime;
    }

    public OptionBean getQuotaTotal() {
        return quotaTotal;
    }

    public OptionBean getCycle() {
        return cycle;
    }

    public OptionBean getExpireTime() {
        return expireTime;
    }

    /**
     * A chosen option: desc is shown, value is sent.
     */
    public static class OptionBean {

        private String desc;
        private String value;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class VolunteerTypeListBean {

        private String desc;
        private String value;

        public String getDesc() {
            return desc;
        }

        public String getValue() {
            return value;
        }
    }
}
