/*
 * Models the doctor's account reply in two parts: accountInfo with the balance, all-time totals
 * and a list of monthly details, and bankInfo with the card state. Amounts are kept as text, not
 * numbers, so any arithmetic needs parsing first and can fail on a non-numeric value. Only
 * BankInfoBean has setters, so its card fields can be changed in place while the rest is read-only
 * once parsed.
 */
package com.zenmerix.mp.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor's account: balance, totals, monthly details and the bank card state.
 */
public class Income {

    /**
     * Either part stays null when the reply omits it.
     */
    private AccountInfoBean accountInfo;
    private BankInfoBean bankInfo;

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public BankInfoBean getBankInfo() {
        return bankInfo;
    }

    /**
     * Bank card state. hasBankInfo is false when absent, and its getter is named isHasBankInfo
     * because the boolean prefix is put in front of the whole field name.
     */
    public static class BankInfoBean {

        private boolean hasBankInfo;
        /**
         * accountNum and hasBankInfo can be changed after parsing; bankPrompt has no setter and
         * stays as parsed.
         */
        private String accountNum;
        private String bankPrompt;

        public boolean isHasBankInfo() {
            return hasBankInfo;
        }

        /**
         * Lets the card state be replaced without a fresh reply.
         */
        public void setHasBankInfo(boolean hasBankInfo) {
            this.hasBankInfo = hasBankInfo;
        }

        public String getAccountNum() {
            return accountNum;
        }

        public void setAccountNum(String accountNum) {
            this.accountNum = accountNum;
        }

        public String getBankPrompt() {
            return bankPrompt;
        }
    }

    /**
     * The account figures. Every amount here is a String, so an absent one is null rather than
     * zero.
     */
    public static class AccountInfoBean {

        /**
         * A number as text.
         */
        private String balance;
        /**
         * Path under the host.
         */
        private String helpUrl;
        private String inHeadOfOtherDoctor;
        /**
         * Null when absent; nothing in this class gives it a default.
         */
        private TotalBean total;
        /**
         * The list is null, not empty, when the reply has no detail key.
         */
        private List<DetailBean> detail;

        public String getBalance() {
            return balance;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public String getInHeadOfOtherDoctor() {
            return inHeadOfOtherDoctor;
        }

        public TotalBean getTotal() {
            return total;
        }

        /**
         * Hands out the stored list, not a copy, so editing it edits this bean's months.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * All-time figures under one title: grant, income and withdraw amounts, each beside its
         * own Label text.
         */
        public static class TotalBean {

            private String title;
            private String totalGrant;
            private String totalGrantLabel;
            /**
             * A number as text.
             */
            private String totalIncome;
            private String totalIncomeLabel;
            private String totalWithDraw;
            private String totalWithDrawLabel;

            public String getTitle() {
                return title;
            }

            public String getTotalGrant() {
                return totalGrant;
            }

            public String getTotalGrantLabel() {
                return totalGrantLabel;
            }

            public String getTotalIncome() {
                return totalIncome;
            }

            public String getTotalIncomeLabel() {
                return totalIncomeLabel;
            }

            public String getTotalWithDraw() {
                return totalWithDraw;
            }

            public String getTotalWithDrawLabel() {
                return totalWithDrawLabel;
            }
        }

        /**
         * One month of the account. monthAccountType ("normal", "haiNan", "gradient") picks which
         * amounts are shown.
         */
        public static class DetailBean {

            /**
             * The plain grant, income and withdraw group comes first; the medicalService and
             * consultingManager groups repeat the same three amounts by kind, each with its own
             * Label fields.
             */
            private String label;
            /**
             * Plain text, not an enum, so a value outside the three named types is kept as it came
             * rather than rejected.
             */
            private String monthAccountType;
            private String timeGroup;
            /**
             * Declared as ArrayList rather than List, so the getter's return type is ArrayList
             * too.
             */
            private ArrayList<String> detailTabNameList;
            private String grant;
            private String grantLabel;
            private String income;
            private String incomeLabel;
            private String withdraw;
            private String withdrawLabel;
            private String medicalServiceLabel;
            private String medicalServiceGrant;
            private String medicalServiceGrantLabel;
            private String medicalServiceIncome;
            private String medicalServiceIncomeLabel;
            private String medicalServiceWithdraw;
            private String medicalServiceWithdrawLabel;
            /**
             * The consultingManager fields mirror the medicalService ones one for one: a heading
             * label and three amount/label pairs.
             */
            private String consultingManagerLabel;
            private String consultingManagerGrant;
            private String consultingManagerGrantLabel;
            private String consultingManagerIncome;
            private String consultingManagerIncomeLabel;
            private String consultingManagerWithdraw;
            private String consultingManagerWithdrawLabel;
            /**
             * Gradient fields; gradientUpgrade stays null when the reply has no such object.
             */
            private String consultingGradientLabel;
            private GradientUpgradeBean gradientUpgrade;

            public String getLabel() {
                return label;
            }

            public String getMonthAccountType() {
                return monthAccountType;
            }

            public String getTimeGroup() {
                return timeGroup;
            }

            /**
             * Returns the held list itself, so changes made through it alter this bean.
             */
            public ArrayList<String> getDetailTabNameList() {
                return detailTabNameList;
            }

            public String getGrant() {
                return grant;
            }

            public String getGrantLabel() {
                return grantLabel;
            }

            public String getIncome() {
                return income;
            }

            public String getIncomeLabel() {
                return incomeLabel;
            }

            public String getWithdraw() {
                return withdraw;
            }

            public String getWithdrawLabel() {
                return withdrawLabel;
            }

            public String getMedicalServiceLabel() {
                return medicalServiceLabel;
            }

            public String getMedicalServiceGrant() {
                return medicalServiceGrant;
            }

            public String getMedicalServiceGrantLabel() {
                return medicalServiceGrantLabel;
            }

            public String getMedicalServiceIncome() {
                return medicalServiceIncome;
            }

            public String getMedicalServiceIncomeLabel() {
                return medicalServiceIncomeLabel;
            }

            public String getMedicalServiceWithdraw() {
                return medicalServiceWithdraw;
            }

            public String getMedicalServiceWithdrawLabel() {
                return medicalServiceWithdrawLabel;
            }

            public String getConsultingManagerLabel() {
                return consultingManagerLabel;
            }

            public String getConsultingManagerGrant() {
                return consultingManagerGrant;
            }

            public String getConsultingManagerGrantLabel() {
                return consultingManagerGrantLabel;
            }

            public String getConsultingManagerIncome() {
                return consultingManagerIncome;
            }

            public String getConsultingManagerIncomeLabel() {
                return consultingManagerIncomeLabel;
            }

            public String getConsultingManagerWithdraw() {
                return consultingManagerWithdraw;
            }

            public String getConsultingManagerWithdrawLabel() {
                return consultingManagerWithdrawLabel;
            }

            public String getConsultingGradientLabel() {
                return consultingGradientLabel;
            }

            public GradientUpgradeBean getGradientUpgrade() {
                return gradientUpgrade;
            }

            /**
             * What the next subsidy level would change.
             */
            public static class GradientUpgradeBean {

                /**
                 * Each current value has a next counterpart for level, tax rate and preferential,
                 * all as text; tip is a single message.
                 */
                private String tip;
                private String currentLevel;
                private String nextLevel;
                private String currentTaxRate;
                private String nextTaxRate;
                private String currentPreferential;
                private String nextPreferential;

                public String getTip() {
                    return tip;
                }

                public String getCurrentLevel() {
                    return currentLevel;
                }

                public String getNextLevel() {
                    return nextLevel;
                }

                public String getCurrentTaxRate() {
                    return currentTaxRate;
                }

                public String getNextTaxRate() {
                    return nextTaxRate;
                }

                public String getCurrentPreferential() {
                    return currentPreferential;
                }

                public String getNextPreferential() {
                    return nextPreferential;
                }
            }
        }
    }
}
