package com.pelrilix.xltx.model;

public class ActivityProductListEntity {

    /**
     * activityId : 1
     * activityType : 1
     * imageUrl : http://aaaaaaa
     * marketPrice : 99.99
     * maxBuy : 1
     * productId : 1
     * productName : 产品
     * productNumber : 1
     * productPriceId : 1
     * retailPrice : 88.88
     * soldNumber : 1
     */

    public int activityId;
    public int activityType;
    public String imageUrl;
    /**
     * Double prices such as the sample's 99.99 and 88.88 are not exact in binary; format them
     * before display.
     */
    public double marketPrice;
    public int maxBuy;
    public int productId;
    public String productName;
    public int productNumber;
    public int productPriceId;
    public double retailPrice;
    public int soldNumber;
}
