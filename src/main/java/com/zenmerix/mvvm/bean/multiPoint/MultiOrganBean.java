package com.zenmerix.mvvm.bean.multiPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of recruitments of a tab.
 */
public class MultiOrganBean {
    public String titleReminder;
    public List<JDBean> recruitList = new ArrayList<>();
    public boolean hasNextPage;
}
