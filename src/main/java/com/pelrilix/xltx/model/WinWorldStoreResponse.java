/*
 * Holds one page of shops, each with location names, images and a nested product list, and defines
 * toString at three levels. The page's toString prints the list, which calls each shop's toString.
 * That in turn prints its productList through ProductListEntity.toString, so one call renders the
 * whole tree. praise is the only shop field that the text leaves out.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldStoreResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;


    public static class ListEntity {

        public String cityName;
        public String provinceName;
        public String shopLogo;
        public String shopName;
        public int shopId;
        public String shopImage;
        public List<ProductListEntity> productList;
        //分享时候的点赞数
        public double praise;

        /**
         * A null productList prints as productList=null rather than throwing, and strings appear
         * in single quotes, so a null shopName shows as shopName='null'.
         */
        @Override
        public String toString() {
            return "ListEntity{" +
                    "cityName='" + cityName + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", shopId=" + shopId +
                    ", shopImage='" + shopImage + '\'' +
                    ", shopLogo='" + shopLogo + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", productList=" + productList +
                    '}';
        }

        /**
         * Has the same eight fields as WinWorldSalesResponse.ListEntity but is a separate class,
         * so a change to one does not carry over to the other.
         */
        public static class ProductListEntity {

            public double retailPrice;
            public int id;
            public String imageUrl;
            public String productName;
            public double marketPrice;
            public double profitFirst;
            public int productId;
            public double vipPrice;

            /**
             * A product with id 3 and vipPrice 9 renders as text starting ProductListEntity{id=3
             * and containing vipPrice=9.0, because doubles print with a decimal part.
             */
            @Override
            public String toString() {
                return "ProductListEntity{" +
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
    }

    @Override
    public String toString() {
        return "WinWorldStoreResponse{" +
                "currentPage=" + currentPage +
                ", limit=" + limit +
                ", totalPage=" + totalPage +
                ", totalRecord=" + totalRecord +
                ", list=" + list +
                '}';
    }
}
