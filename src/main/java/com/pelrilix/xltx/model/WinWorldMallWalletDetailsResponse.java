/*
 * Holds one page of wallet detail records: four int paging counters and a list of entries, each
 * with amounts, a timestamp and a remark.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldMallWalletDetailsResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;

    public static class ListEntity {

        public double amount;
        public long createTime;
        public double nowMoney;
        public int paymentType;
        public String remark;

    }
}
