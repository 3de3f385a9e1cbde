/*
 * Parses the free consult cycle options from the whole reply: the "data" object holds a list of
 * options, each pairing its display text with a value.
 */
package com.zenmerix.mp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Free consult cycle options; parsed from the whole reply.
 */
public class CycleOptionsModel {

    /**
     * Maps the reply's "data" key onto a field named datas; without this annotation the field
     * would stay null.
     */
    @SerializedName("data")
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<CycleOptionsBean> cycleOptions;

        public List<CycleOptionsBean> getCycleOptions() {
            return cycleOptions;
        }

        public static class CycleOptionsBean {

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
