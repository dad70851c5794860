/*
 * A page of coupons: the paging counters from PageEntity plus the coupon list.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class OrderDiscountResponse extends PageEntity {
    public List<OrderDiscountEntity> list;
}
