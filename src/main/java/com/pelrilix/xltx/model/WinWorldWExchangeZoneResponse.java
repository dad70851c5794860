/*
 * Holds one page of exchange products: paging counters and entries with ids, an image URL, a name
 * and a retail price.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldWExchangeZoneResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;


    public static class ListEntity {

        public int id;
        public String imageUrl;
        public int productId;
        public String productName;
        public double retailPrice;
    }
}
