/*
 * Nests the period list two levels down, so callers go through getAccountInfo().getDetail(), and
 * either step is null when the reply lacks that key. Each DetailBean pairs a consult amount and a
 * herb amount with their own label text, under the period's label and timeGroup.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * The medical partner account: consult and herb income per period.
 */
public class MpAccModel {

    private AccountInfoBean accountInfo;

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public static class AccountInfoBean {

        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {

            private String label;
            private String timeGroup;
            /**
             * Amounts are text, not numbers; they need parsing before consult and herb can be
             * added up.
             */
            private String consultIncome;
            private String consultLabel;
            private String herbIncome;
            private String herbLabel;

            public String getLabel() {
                return label;
            }

            public String getTimeGroup() {
                return timeGroup;
            }

            public String getConsultIncome() {
                return consultIncome;
            }

            public String getConsultLabel() {
                return consultLabel;
            }

            public String getHerbIncome() {
                return herbIncome;
            }

            public String getHerbLabel() {
                return herbLabel;
            }
        }
    }
}
