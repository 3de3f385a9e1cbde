/*
 * Wraps the reply's data object, which holds the list of quota options; each option pairs display
 * text with its value as text.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * Free consult quota options; parsed from the whole reply.
 */
public class QuotaOption {

    /**
     * Null when the reply has no data, so check getData() before reading the options.
     */
    private DatasBean data;

    public DatasBean getData() {
        return data;
    }

    public static class DatasBean {

        private List<QuotaOptionsBean> quotaOptions;

        public List<QuotaOptionsBean> getQuotaOptions() {
            return quotaOptions;
        }

        public static class QuotaOptionsBean {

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
}
