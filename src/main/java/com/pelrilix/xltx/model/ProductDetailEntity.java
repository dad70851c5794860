/*
 * Holds one product's detail view: ids, a state code with its text, name, introduction, three
 * prices, images and links, plus per-variant prices in productPriceList.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class ProductDetailEntity {

    public int id;
    public int productId;
    public String shopName;
    public int productState;
    public String productStateValue;
    public String productName;
    public String productIntroduction;
    public double retailPrice;
    public double marketPrice;
    public double vipPrice;
    public String imageUrl;
    public String productDetailUrl;
    public List<ProductPriceEntity> productPriceList;
    public String shareUrl;
    public boolean isCollection;

}
