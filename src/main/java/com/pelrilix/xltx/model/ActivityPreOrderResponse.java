/*
 * Carries the pre-order summary for an activity purchase: delivery address, one product line, the
 * amounts and the coupons that may be applied.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;
import java.util.List;

public class ActivityPreOrderResponse implements Serializable {
    /**
     * cashAmount : 375
     * discountAmount : 0
     * totalAmount : 375
     * totalPostage : 1
     */
    public AddressEntity address;
    public double cashAmount;
    public double discountAmount;
    public ActivityPreOrderProductInfo productInfo;
    public double totalAmount;
    public double totalPostage;
    /**
     * Stays null unless set, so check it before iterating.
     */
    public List<OrderListDiscountEntity> usableCoupons;
    public boolean isRealyname;
    public boolean isDelivery;
    public boolean accountDeduct;
}
