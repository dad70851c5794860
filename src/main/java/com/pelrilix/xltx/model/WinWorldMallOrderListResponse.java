/*
 * A page of mall order rows that mirror the fields of OrderEntity and add alreadyPaid, with the
 * paging counters declared inline.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldMallOrderListResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;

    public static class ListEntity {

        public int alreadyPaid;
        public String childOrderId;
        public String parentOrderId;
        /**
         * payAmount and alreadyPaid are int here, so they hold only whole amounts, while
         * OrderEntity keeps payAmount as a double.
         */
        public int payAmount;
        public String productName;
        public String shopLogo;
        public String shopName;
        public int state;
        public String stateValue;
        public int targetShopId;
        public List<String> productImageList;
    }
}
