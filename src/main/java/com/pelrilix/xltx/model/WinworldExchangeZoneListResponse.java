/*
 * Holds one page of exchange orders; each entry pairs child and parent order ids with a state
 * code, its text, a pay amount and product images.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinworldExchangeZoneListResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListBean> list;

    public static class ListBean {

        public String childOrderId;
        public String shopName;
        public String productName;
        public String parentOrderId;
        public int state;
        public String stateValue;
        public String shopLogo;
        public double payAmount;
        public List<String> productImageList;

    }
}
