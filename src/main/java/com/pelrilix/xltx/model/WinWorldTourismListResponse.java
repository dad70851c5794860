/*
 * Holds one page of tourism entries: paging counters plus entries with images, location names, a
 * price, a vip price and a discount.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldTourismListResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;


    public static class ListEntity {

        public String blockImage;
        public String cityName;
        /**
         * price and vipPrice are doubles while discount is an int.
         */
        public double price;
        public String title;
        public String introduction;
        public String descImage;
        public String destination;
        public int id;
        public String listImage;
        public int tourismType;
        public String provinceName;
        //折扣
        public int discount;
        //vip 价格
        public double vipPrice;
    }
}
