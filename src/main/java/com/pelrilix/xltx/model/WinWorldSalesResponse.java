/*
 * Holds one page of product entries and gives both the page and each entry a readable toString.
 * The page's toString appends the list, which prints each entry through ListEntity.toString.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldSalesResponse {


    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;

    public static class ListEntity {

        public int id;
        public String imageUrl;
        public double marketPrice;
        public int productId;
        public String productName;
        public double profitFirst;
        public double retailPrice;
        public double vipPrice;
        //点赞数
        public double praise;
        //购买数
        public int buyCount;

        /**
         * Prints eight fields and leaves out praise and buyCount. Strings are wrapped in single
         * quotes, so a null productName shows as productName='null', and doubles print with a
         * decimal part, so a retailPrice of 10 shows as 10.0.
         */
        @Override
        public String toString() {
            return "ListEntity{" +
                    "id=" + id +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", marketPrice=" + marketPrice +
                    ", productId=" + productId +
                    ", productName='" + productName + '\'' +
                    ", profitFirst=" + profitFirst +
                    ", retailPrice=" + retailPrice +
                    ", vipPrice=" + vipPrice +
                    '}';
        }
    }

    /**
     * Through string concatenation, a null list prints as list=null rather than throwing.
     */
    @Override
    public String toString() {
        return "WinWorldSalesResponse{" +
                "currentPage=" + currentPage +
                ", limit=" + limit +
                ", totalPage=" + totalPage +
                ", totalRecord=" + totalRecord +
                ", list=" + list +
                '}';
    }
}
