/*
 * Adds one page of MyDiscountEntity coupons to the PageEntity paging data.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class MyDiscountResponse extends PageEntity {
    public List<MyDiscountEntity> list;
}
