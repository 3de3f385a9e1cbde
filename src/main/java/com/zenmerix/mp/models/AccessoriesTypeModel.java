/*
 * Holds an untyped nested list, an untyped pharmacySugarMap value and a list of weight strings,
 * each exposed through a plain getter and setter with no checks.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class AccessoriesTypeModel {
    /**
     * Inner elements are plain Objects, so readers must cast each entry to whatever type it
     * actually holds.
     */
    private List<List<Object>> list;

    public List<List<Object>> getList() {
        return list;
    }

    public void setList(List<List<Object>> list) {
        this.list = list;
    }

    public Object getPharmacySugarMap() {
        return pharmacySugarMap;
    }

    public void setPharmacySugarMap(Object pharmacySugarMap) {
        this.pharmacySugarMap = pharmacySugarMap;
    }

    private Object pharmacySugarMap;

    public List<String> getWeight() {
        return weight;
    }

    public void setWeight(List<String> weight) {
        this.weight = weight;
    }

    private List<String> weight;

    /**
     * Not static, so an Accessories instance can only be created through an existing
     * AccessoriesTypeModel instance.
     */
    public class Accessories{
        private String pid;
        private String val;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
