/*
 * Holds one page of tourism orders; each entry carries trip text, amounts, ids, a pay state and a
 * trade state.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldTourismOrderListResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;


    public static class ListEntity {

        public long setoutTime;
        public String introduction;
        public String blockImage;
        public String title;
        public int shopId;
        /**
         * accountPayment is a double here, unlike the int field of the same name in
         * WinWorldTourismOrderDetailsResponse.
         */
        public double accountPayment;
        public String orderId;
        public double totalAmount;
        public int tourismId;
        public int payState;
        //交易状态
        public int state;
    }
}
