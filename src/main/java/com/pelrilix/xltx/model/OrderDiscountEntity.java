/*
 * Holds one discount coupon as plain public fields with no logic; being Serializable lets lists of
 * these travel inside other Serializable holders such as OrderListDiscountEntity.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class OrderDiscountEntity implements Serializable {
    public int id;
    public String couponCode;
    public double couponMoney;
    public String couponName;
    public String description;
    public long beginTime;
    public long endTime;
    public int showState;
    public String showValue;
    public int shopParentId;
    public int shopId;
    public String shopParentName;
    public int checked;
    public int useShopId;
}
