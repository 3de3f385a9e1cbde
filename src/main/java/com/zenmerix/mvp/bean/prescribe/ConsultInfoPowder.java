package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;
import java.util.List;

/**
 * Powder (散剂). powderGroups lists, per use method, the making methods on offer with their meshes
 * and packages; powderMethod is the current choice. times is the number of takes a day.
 */
public class ConsultInfoPowder extends ConsultInfoEstimated implements Serializable {

    private PowderGroups powderGroups = new PowderGroups();
    private PowderMethod powderMethod = new PowderMethod();
    private String times;

    public PowderGroups getPowderGroups() {
        return powderGroups;
    }

    public PowderMethod getPowderMethod() {
        return powderMethod;
    }

    public void setPowderMethod(PowderMethod powderMethod) {
        this.powderMethod = powderMethod;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * Making methods for internal (orally) and external use. Either list is null when the
     * pharmacy has no powder of that use.
     */
    public static class PowderGroups implements Serializable {

        private List<PowderMakeMethodList> orally;
        private List<PowderMakeMethodList> external;

        public List<PowderMakeMethodList> getOrally() {
            return orally;
        }

        public List<PowderMakeMethodList> getExternal() {
            return external;
        }
    }
}
