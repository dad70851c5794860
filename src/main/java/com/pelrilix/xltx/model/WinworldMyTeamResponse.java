/*
 * Holds one page of team members; ListBean repeats the fields of WinWorldMyTeamNumResponse in a
 * separate class, so a change to one does not reach the other.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinworldMyTeamResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListBean> list;

    public static class ListBean {

        public int customerId;
        public String customerName;
        public String headSculpture;
        public int id;
        public long lastUpdateTime;
        public int recommendCustomerId;
        public int teamNumber;

    }
}
