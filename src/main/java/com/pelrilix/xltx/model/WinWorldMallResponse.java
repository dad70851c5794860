/*
 * Holds a mall page's data: banners, top icons, product sections that each have their own product
 * list, a shop list, a title and an icon url, with each part as its own nested or shared class.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldMallResponse {
    public List<BannerListEntity> bannerList;
    public List<HomeTopIcoEntity> homeTopIco;
    public List<HomeProductEntity> homeProduct;
    public String icoUrl;
    public String title;
    /**
     * shopList reuses the top-level ShopListEntity.
     */
    public List<ShopListEntity> shopList;

    /**
     * BannerListEntity has the same fields as TourismBannerEntity but is a separate type, so one
     * cannot be used in place of the other.
     */
    public static class BannerListEntity {
        public String imageUrl;
        public String title;
        public int id;
        public int showType;
        public String linkUrl;
        public int cityId;
        public int provinceId;
        public String objectId;
    }

    public static class HomeTopIcoEntity {
        public String iconUrl;
        public int id;
        public String title;
    }

    public static class HomeProductEntity {

        public String bannerUrl;
        public String title;
        public int id;
        public String iconUrl;
        public int linkType;
        public String linkUrl;
        public List<ProductListEntity> productList;

        /**
         * The products inside a section sit two levels deep, as
         * HomeProductEntity.ProductListEntity.
         */
        public static class ProductListEntity {
            public String imageUrl;
            public String productName;
            public int id;
            public int productId;
            public double retailPrice;
            public double marketPrice;
            public double vipPrice;
            public double profitFirst;

        }
    }
}
