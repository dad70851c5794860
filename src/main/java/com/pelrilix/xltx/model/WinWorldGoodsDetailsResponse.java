/*
 * Holds a product's detail page: ids, a state code with its text, prices, profitFirst, a comment
 * count, share fields, shop data, and variant rows in productPriceList.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldGoodsDetailsResponse {

    public int commentCount;
    public int id;
    public String imageUrl;
    public boolean isCollection;
    public double marketPrice;
    public String productDetailUrl;
    public int productId;
    public String productIntroduction;
    public String productName;
    public int productState;
    public String productStateValue;
    public double profitFirst;
    public double retailPrice;
    public String shareContent;
    public String shareImage;
    public String shareTitle;
    public int shopId;
    public String shopName;
    public double vipPrice;
    public List<ProductPriceListEntity> productPriceList;
    public String shareUrl;


    /**
     * Each variant row carries its own sku, stock quantity, prices, image list, buyCount and
     * praise, so its values can differ from the product-level prices above.
     */
    public static class ProductPriceListEntity {

        public int buyCount;
        public int id;
        public double marketPrice;
        public double praise;
        public int productId;
        public int quantity;
        public double retailPrice;
        public String sku;
        public List<String> imageUrlList;
        public double vipPrice;
        public double profitFirst;
    }


}
