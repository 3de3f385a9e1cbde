/*
 * Groups the data for a topic overview: a bean of reminder counts and flags, a list of topic
 * entries, a list of topics waiting for a reply, and a button text. On the outer class only the
 * reminder bean can be replaced. RemindMapBean exposes its values through getters alone, while
 * TopicMetaBean lets every field be changed in place. None of these classes implements
 * Serializable.
 */
package com.zenmerix.mvp.bean.im;

import com.zenmerix.mvp.db.DBPatientInfo;

import java.util.List;

public class TopicMeta {
    /**
     * The only outer field with a setter, so it can be swapped while the two lists and the button
     * text stay as they were received.
     */
    private RemindMapBean remindMap;
    private List<TopicMetaBean> topicMeta;
    private String boughtConsultBtn;

    /**
     * Holds ImTopicBean items, a different type from the TopicMetaBean entries in topicMeta.
     */
    private List<ImTopicBean> waitingReplyList;

    public String getBoughtConsultBtn() {
        return boughtConsultBtn;
    }

    public RemindMapBean getRemindMap() {
        return remindMap;
    }

    public List<TopicMetaBean> getTopicMeta() {
        return topicMeta;
    }

    public List<ImTopicBean> getWaitingReplyList() {
        return waitingReplyList;
    }

    public void setRemindMap(RemindMapBean remindMap) {
        this.remindMap = remindMap;
    }

    /**
     * Getters only; apart from waitingReplyReminder, every field starts as false or null.
     */
    public static class RemindMapBean {
        /**
         * Starts at -1 rather than 0, so a value that was never filled can be told apart from a
         * real zero count.
         */
        private int waitingReplyReminder = -1;
        private boolean newUnBuyHerb;
        private boolean newUnFurtherConsult;
        /**
         * This count, newUnSendDiagnosis and unFollowUpNum are Strings rather than ints, so
         * callers have to parse them and handle null.
         */
        private String newUnConfirmed;
        private String newUnSendDiagnosis;
        private String unFollowUpNum;
        private boolean boughtConsultReminder;

        public String getNewUnConfirmed() {
            return newUnConfirmed;
        }

        public String getNewUnSendDiagnosis() {
            return newUnSendDiagnosis;
        }

        public String getUnFollowUpNum() {
            return unFollowUpNum;
        }

        public boolean isBoughtConsultReminder() {
            return boughtConsultReminder;
        }

        public boolean isNewUnBuyHerb() {
            return newUnBuyHerb;
        }

        public boolean isNewUnFurtherConsult() {
            return newUnFurtherConsult;
        }

        public int getWaitingReplyReminder() {
            return waitingReplyReminder;
        }
    }

    /**
     * One topic entry. Every field except patientInfo has both a getter and a setter, so a caller
     * can patch an entry in place.
     */
    public static class TopicMetaBean {

        private String topicAbstract;
        private String orderTypeDisplayNew;
        private String topicId;
        private int consult;
        /**
         * newPatientId, newPatientName and newTopicId sit beside topicId and patientInfo, and the
         * bean does not keep them in step, so each must be set on its own.
         */
        private String newPatientId;
        private String newPatientName;
        /**
         * Has no setter, and the getter returns the same instance each time, so changes made
         * through it show in this entry.
         */
        private DBPatientInfo patientInfo;
        private String topicAbstractColor;
        private String newTopicId;
        /**
         * The colour fields are plain Strings paired with orderTypeDisplayNew and topicAbstract,
         * and no format is checked here.
         */
        private String orderTypeDisplayNewColor;

        public int getConsult() {
            return consult;
        }

        public String getNewPatientId() {
            return newPatientId;
        }

        public String getNewPatientName() {
            return newPatientName;
        }

        public String getNewTopicId() {
            return newTopicId;
        }

        public String getOrderTypeDisplayNew() {
            return orderTypeDisplayNew;
        }

        public String getOrderTypeDisplayNewColor() {
            return orderTypeDisplayNewColor;
        }

        public DBPatientInfo getPatientInfo() {
            return patientInfo;
        }

        public String getTopicAbstract() {
            return topicAbstract;
        }

        public String getTopicAbstractColor() {
            return topicAbstractColor;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setConsult(int consult) {
            this.consult = consult;
        }

        public void setNewPatientId(String newPatientId) {
            this.newPatientId = newPatientId;
        }

        public void setNewPatientName(String newPatientName) {
            this.newPatientName = newPatientName;
        }

        public void setNewTopicId(String newTopicId) {
            this.newTopicId = newTopicId;
        }

        public void setOrderTypeDisplayNew(String orderTypeDisplayNew) {
            this.orderTypeDisplayNew = orderTypeDisplayNew;
        }

        public void setOrderTypeDisplayNewColor(String orderTypeDisplayNewColor) {
            this.orderTypeDisplayNewColor = orderTypeDisplayNewColor;
        }

        public void setTopicAbstract(String topicAbstract) {
            this.topicAbstract = topicAbstract;
        }

        public void setTopicAbstractColor(String topicAbstractColor) {
            this.topicAbstractColor = topicAbstractColor;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
