/*
 * Reward summary with a total point count and a list of detail entries. Each entry has a dt
 * string, a title and a signed point string.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 *  我的打赏
 */

public class RewardModel {

    /**
     * details : [{"dt":"20170622","title":"今日打赏","point":"+1200"},{"dt":"20170621","title":"昨日打赏","point":"+1200"},{"dt":"20170620","title":"20170620号打赏","point":"+1200"}]
     * totalPoint : 120000
     */

    private int totalPoint;
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * totalPoint is an int, so it is 0 when absent. Each entry's point stays a string with its
     * sign, such as "+1200" in the sample.
     */
    public int getTotalPoint() {
        return totalPoint;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public static class DetailsBean {
        /**
         * dt : 20170622
         * title : 今日打赏
         * point : +1200
         */

        private String dt;
        private String title;
        private String point;

        /**
         * dt is a compact yyyyMMdd string, as in the sample, and is not parsed into a date here.
         */
        public String getDt() {
            return dt;
        }

        public String getTitle() {
            return title;
        }

        public String getPoint() {
            return point;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }
}
