package com.zenmerix.mvp.bean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of inquiryList: the doctor's forms (or the template library), the patient types that can
 * have a default form (1 adult man, 2 adult woman, 4 child) and whether inquiry consultation is on
 * (inquiryConsult 1).
 */
public class InquiryListBean {

    private List<Inquiry> inquiryList;
    private List<Integer> typeData;
    private int inquiryConsult;

    public List<Inquiry> getInquiryList() {
        return inquiryList;
    }

    public List<Integer> getTypeData() {
        return typeData;
    }

    public int getInquiryConsult() {
        return inquiryConsult;
    }

    /**
     * One form. defaultType lists the patient types it is the default for.
     */
    public static class Inquiry implements Serializable {

        private String inquiryId;
        private String title;
        private String subTitle;
        private List<Integer> defaultType;
        /**
         * Screen state: picked in the bottom-sheet list.
         */
        private boolean selected;

        public String getInquiryId() {
            return inquiryId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<Integer> getDefaultType() {
            return defaultType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
