package com.zenmerix.mp.models;

import java.util.List;

/**
 * Account entries of one income tab and period, with the totals.
 */
public class IncomeDetail {

    private String totalMoney;
    private String totalMoneyBeforeTax;
    private List<ContentBean> content;

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTotalMoneyBeforeTax() {
        return totalMoneyBeforeTax;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        /**
         * 流水号
         */
        private String id;
        private String title;
        /**
         * Signed amount; negative values start with "-".
         */
        private String money;
        /**
         * "gray" greys the amount out.
         */
        private String color;
        /**
         * Milliseconds.
         */
        private long create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getColor() {
            return color;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
