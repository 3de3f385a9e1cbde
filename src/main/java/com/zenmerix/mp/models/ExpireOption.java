/*
 * Keeps the expiry choices one level down under data, so callers go through
 * getData().getExpireOptions(), and either step is null when the reply lacks that key; each choice
 * pairs a shown desc with a value.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * Free consult expiry options; parsed from the whole reply.
 */
public class ExpireOption {

    private DatasBean data;

    public DatasBean getData() {
        return data;
    }

    public static class DatasBean {

        private List<ExpireOptionsBean> expireOptions;

        public List<ExpireOptionsBean> getExpireOptions() {
            return expireOptions;
        }

        public static class ExpireOptionsBean {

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
