/*
 * Holds one page of message-center notices as public fields with no logic, pairing paging counters
 * with a list of notice records.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldMessageCenterResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;


    public static class ListEntity {

        public long createTime;
        public String createUser;
        public int customerId;
        public String description;
        public int id;
        public int linkType;
        public String linkUrl;
        public int noticeType;
        /**
         * readCount is a double, while the other counters in the entry are int.
         */
        public double readCount;
        public int receive;
        public int shopId;
        public int state;
        public String title;
        public String coverImg;

    }
}
