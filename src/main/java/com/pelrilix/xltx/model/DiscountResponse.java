/*
 * Adds one page of DiscountEntity coupons to the paging data from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class DiscountResponse extends PageEntity {
    public List<DiscountEntity> list;
}
