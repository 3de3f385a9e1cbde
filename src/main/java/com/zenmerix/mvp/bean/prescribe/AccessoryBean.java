/*
 * Serializable value for one accessory item, with a pid, a title, a weight string and an
 * out-of-stock flag, each with a getter and a setter.
 */
package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;

public class AccessoryBean implements Serializable {
    private String pid;
    private String title;
    /**
     * Kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String weight;
    private boolean outOfStock;

    public AccessoryBean() {
    }

    /**
     * Leaves weight null. No constructor takes outOfStock, so it stays false until setOutOfStock
     * is called.
     */
    public AccessoryBean(String pid, String title) {
        this.pid = pid;
        this.title = title;
    }

    public AccessoryBean(String pid, String title, String weight) {
        this.pid = pid;
        this.title = title;
        this.weight = weight;
    }

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
