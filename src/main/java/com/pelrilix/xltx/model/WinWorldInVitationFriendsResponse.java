/*
 * A page of invited friends, each with head, nick, phone, sex, memberId and an int isvip; the
 * paging counters are declared inline.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldInVitationFriendsResponse {


    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;

    public static class ListEntity {

        public String head;
        public int isvip;
        public int memberId;
        public String nick;
        public String phone;
        public int sex;
    }
}
