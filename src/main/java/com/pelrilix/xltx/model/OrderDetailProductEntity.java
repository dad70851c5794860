/*
 * Describes one product line of an order detail, with its price, discount and paid amount.
 */
package com.pelrilix.xltx.model;

public class OrderDetailProductEntity {
    /**
     * productId : 14
     * productPrice : 300
     * productDiscountMoney : 50
     * productPayMoney : 250
     * productNumber : 1
     * productName : 农村生鸡蛋
     * sku : 500289
     */

    public String imageUrl;
    public double productDiscountMoney;
    public int productId;
    public String productName;
    public int productNumber;
    /**
     * In the sample, a price of 300 minus a discount of 50 gives 250 paid; this class stores all
     * three values and does not enforce that relation.
     */
    public double productPayMoney;
    public double productPrice;
    public String sku;
}
