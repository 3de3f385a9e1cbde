/*
 * Two lists of choices, one for the next free consult date and one for the hour, each entry
 * pairing a shown desc with a value; with no setters or constructors here, the fields are only
 * ever filled from the parsed reply, and a missing key leaves its list null.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * Options for the next free consult date and hour.
 */
public class DateTimeOption {

    private List<InquiryDateOptionsBean> inquiryDateOptions;
    private List<InquiryTimeOptionsBean> inquiryTimeOptions;

    public List<InquiryDateOptionsBean> getInquiryDateOptions() {
        return inquiryDateOptions;
    }

    public List<InquiryTimeOptionsBean> getInquiryTimeOptions() {
        return inquiryTimeOptions;
    }

    public static class InquiryDateOptionsBean {

        private String desc;
        private String value;

        public String getDesc() {
            return desc;
        }

        public String getValue() {
            return value;
        }
    }

    public static class InquiryTimeOptionsBean {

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
