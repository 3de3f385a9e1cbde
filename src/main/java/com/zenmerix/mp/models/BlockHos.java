/*
 * Read-only holder for a defriend count and a list of organ id and name pairs; with no setters or
 * constructor arguments, its fields keep 0 and null unless filled by reflection, such as a JSON
 * read.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class BlockHos {

    private int defriendNum;
    private List<DefriendsBean> defriends;

    public int getDefriendNum() {
        return defriendNum;
    }

    public List<DefriendsBean> getDefriends() {
        return defriends;
    }

    public static class DefriendsBean {
        private String organId;
        private String organName;

        public String getOrganId() {
            return organId;
        }

        public String getOrganName() {
            return organName;
        }

    }
}
