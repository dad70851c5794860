/*
 * Groups the cart ids for one shop together with a coupon code.
 */
package com.pelrilix.xltx.model;

public class ShopCarts {
    public int shopId;
    public String couponCode;
    public int[] cartIds;
}
