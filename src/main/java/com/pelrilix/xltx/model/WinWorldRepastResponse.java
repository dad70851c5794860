/*
 * Holds one page of shop entries with paging counters; each entry has an address, an image, an
 * average price and a distance.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldRepastResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;


    public static class ListEntity {

        public int districtId;
        public String shopImage;
        public String shopAddress;
        /**
         * distance is an int, so it cannot hold a fractional value.
         */
        public int distance;
        public double avgPrice;
        public String shopName;
        public int id;
    }
}
