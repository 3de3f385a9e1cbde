package com.zenmerix.mp.models;

import java.io.Serializable;

/**
 * One logistics trace entry of a paid order.
 */
public class LogisticsBean implements Serializable {

    private String time;
    /**
     * What happened to the parcel.
     */
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
