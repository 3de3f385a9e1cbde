package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;
import java.util.List;

/**
 * Herbal paste (膏方): the chosen package, the packages on offer and the accessories (辅料) added.
 */
public class ConsultInfoPaste extends ConsultInfoEstimated implements Serializable {

    private PackageInfo packageInfo = new PackageInfo();
    private List<PackageInfo> packageInfoGroups;
    private List<AccessoryBean> addition;

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public List<PackageInfo> getPackageInfoGroups() {
        return packageInfoGroups;
    }

    public List<AccessoryBean> getAddition() {
        return addition;
    }

    public void setAddition(List<AccessoryBean> addition) {
        this.addition = addition;
    }
}
