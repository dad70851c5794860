/*
 * Describes the single product line carried by an activity pre-order, as public fields with no
 * behaviour; ActivityPreOrderResponse holds one in its productInfo field.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class ActivityPreOrderProductInfo implements Serializable {
    /**
     * addCartTime : 1504601714000
     * id : 2
     * productId : 228
     * productName : 原味花生
     * productNumber : 50
     * productPriceId : 354
     * retailPrice : 5.0
     * sku : 333333
     */
    public long addCartTime;
    public int id;
    public String imageUrl;
    public int productId;
    public String productName;
    public int productNumber;
    public int productPriceId;
    /**
     * A double, so a sum such as 0.1 + 0.2 comes out as 0.30000000000000004; round before showing
     * or comparing prices.
     */
    public double retailPrice;
    public String sku;
    public int activityId;
    public int activityType;
    public int productState;
    public String productStateValue;
    public int shopId;
    public int quantity;
}
