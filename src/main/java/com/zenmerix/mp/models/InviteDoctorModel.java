/*
 * Holds the invite page reply: the count and earnings from invitedData, the rules label and bottom
 * tip, and msgData with the title, content and link to share. Nested parts stay null when the
 * reply omits them, while invitedNum defaults to 0.
 */
package com.zenmerix.mp.models;

/**
 * Invite-a-doctor page: invite stats, the rules text and the message to share.
 */
public class InviteDoctorModel {

    /**
     * Rules text with "#" colour markup.
     */
    private String label;
    private String bottomTip;
    private InvitedDataBean invitedData;
    private MsgDataBean msgData;

    public String getLabel() {
        return label;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public InvitedDataBean getInvitedData() {
        return invitedData;
    }

    public MsgDataBean getMsgData() {
        return msgData;
    }

    public static class InvitedDataBean {

        /**
         * The count is an int, while the earnings total arrives as ready-made label text.
         */
        private int invitedNum;
        private String totalInvitedEarningLabel;

        public int getInvitedNum() {
            return invitedNum;
        }

        public String getTotalInvitedEarningLabel() {
            return totalInvitedEarningLabel;
        }
    }

    /**
     * The message shared to WeChat or Moments.
     */
    public static class MsgDataBean {

        private String msgTitle;
        private String msgContent;
        /**
         * Link placed in the shared message, taken as given from the reply.
         */
        private String msgShowUrl;

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgShowUrl() {
            return msgShowUrl;
        }
    }
}
