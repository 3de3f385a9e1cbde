package com.zenmerix.mvp.bean.setting.acquiredFlag;

import java.util.List;

/**
 * Reply of v2/doctor/doctorPennant: one page of the pennants patients gave the doctor.
 */
public class AcquiredFlagBean {
    /** Summary shown above the list, e.g. the total received. */
    private String totalLabel;
    private boolean hasNextPage;
    private List<PennantBean> pennants;

    public String getTotalLabel() {
        return totalLabel;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<PennantBean> getPennants() {
        return pennants;
    }

    public static class PennantBean {
        private String patientName;
        private String content;
        private String imgUrl;
        private String time;

        public String getPatientName() {
            return patientName;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTime() {
            return time;
        }
    }
}
