package com.zenmerix.mvvm.bean.multiPoint;

/**
 * Reply of toggling interest in a recruitment: the new state and a message to show.
 */
public class JDInterestedBean {
    public boolean interested;
    public String toast;
}
