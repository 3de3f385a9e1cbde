package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;
import java.util.List;

/**
 * Concentrated pills (浓缩丸). methodSupport is the bit mask of the making methods the pharmacy
 * offers and methodIdx the chosen one (ConcentratedMethodEnum idx, 0 for none); courseNum is the
 * course length as text.
 */
public class ConsultInfoConcentrated extends ConsultInfoEstimated implements Serializable {

    private int methodSupport;
    private int methodIdx;
    private String courseNum;
    private PackageInfo packageInfo = new PackageInfo();
    private List<PackageInfo> packageInfoGroups;

    public int getMethodSupport() {
        return methodSupport;
    }

    public int getMethodIdx() {
        return methodIdx;
    }

    public void setMethodIdx(int methodIdx) {
        this.methodIdx = methodIdx;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public List<PackageInfo> getPackageInfoGroups() {
        return packageInfoGroups;
    }
}
