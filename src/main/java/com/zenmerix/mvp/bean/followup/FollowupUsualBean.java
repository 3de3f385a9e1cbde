package com.zenmerix.mvp.bean.followup;

/**
 * Follow-up setting of a doctor without the follow-up manager: the switch and the plan list of
 * FollowUpList, plus the number of days the chosen plan covers.
 */
public class FollowupUsualBean extends FollowUpList {

    private int takeDays;

    public int getTakeDays() {
        return takeDays;
    }
}
