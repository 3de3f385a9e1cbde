package com.zenmerix.mvvm.bean.multiPoint;

/**
 * One recruitment (job description) of an organ, with whether the doctor is interested in it.
 */
public class JDBean {
    public String recruitId;
    public boolean interested;
}
