package com.pelrilix.xltx.model;

import java.util.List;

public class ActivityProductDetailEntity  {
    /**
     * id : 1
     * shopId : 1
     * productId : 1
     * productPriceId : 1
     * activityId : 1
     * beginTime : 1546481850040
     * endTime : 1546481850040
     * activityType : 1
     * maxBuy : 1
     * quantity : 1
     * productNumber : 1
     * retailPrice : 1
     * marketPrice : 1
     * postage : 1
     * isDelivery : 1
     * soldNumber : 1
     * productState : 1
     * showTime : 1546481850040
     * sku : 文章标题
     * shopName : 店铺
     * productName : 产品
     * productIntroduction : 产品介绍
     * activityDetail : 活动详情
     * productDetailUrl : http://
     * shareUrl : http://
     * shareImageUrl : http://
     * imageUrlList : ["http://aaaaa","http://aaaaa"]
     */
    public int id;
    public int shopId;
    public int productId;
    public int productPriceId;
    public int activityId;
    public long beginTime;
    public long endTime;
    public int activityType;
    public int maxBuy;
    public int quantity;
    public int productNumber;
    /**
     * Prices are double, so values like 0.1 are not exact; round when displaying.
     */
    public double retailPrice;
    public double marketPrice;
    public double postage;
    /**
     * An int here, while ActivityPreOrderResponse holds a boolean of the same name, so the two
     * cannot be copied across without conversion.
     */
    public int isDelivery;
    public int soldNumber;
    public int productState;
    public long showTime;
    public String sku;
    public String shopName;
    public String productName;
    public String productIntroduction;
    public String activityDetail;
    public String productDetailUrl;
    public String shareUrl;
    public String shareImageUrl;
    /**
     * Null unless set; check before iterating.
     */
    public List<String> imageUrlList;
}
