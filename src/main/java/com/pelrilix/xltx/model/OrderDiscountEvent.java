/*
 * Carries a list of OrderDiscountEntity coupons as one object; the list starts null.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class OrderDiscountEvent {
    public List<OrderDiscountEntity> list;
}
