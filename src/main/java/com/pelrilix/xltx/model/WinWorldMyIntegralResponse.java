/*
 * Holds one page of point records: paging counters and entries, each with a time, a type, a remark
 * and a whole-number score.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldMyIntegralResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListBean> list;

    public static class ListBean {

        public long createTime;
        public int paymentType;
        public String remark;
        public int score;

    }
}
