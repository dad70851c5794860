/*
 * A page of fast-pay records, each with an id, order id, amount, remark and a createTime stored as
 * a long; the paging counters are declared inline rather than inherited from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldFastPayRecordResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;

    public static class ListEntity {

        public long createTime;
        public int id;
        public String orderId;
        public double payAmount;
        public String remark;
    }
}
