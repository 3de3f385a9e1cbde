package com.zenmerix.mvvm.enumBean;

/**
 * The tabs of the recruitment page; type is the recruitTabType sent to the server.
 */
public enum OrganRecruitTabType {
    Recommend(1),
    Distance(2),
    Focused(3),
    Stationed(4);

    public final int type;

    OrganRecruitTabType(int type) {
        this.type = type;
    }
}
