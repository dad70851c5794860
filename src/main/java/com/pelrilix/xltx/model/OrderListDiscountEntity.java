/*
 * Groups the usable coupons for one shop with that shop's postage and two yes/no flags; it is
 * Serializable, and so are its coupon elements.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;
import java.util.List;

public class OrderListDiscountEntity implements Serializable {
    public List<OrderDiscountEntity> usableCoupons;
    public int shopId;
    public String shopName;
    public double postage;
    public boolean isDelivery;
    public boolean isRealyname;
}
