/*
 * Groups the cart lines of one shop, so a CartResponse page holds a list of shops, each with its
 * own lines.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;
import java.util.List;

public class CartListEntity implements Serializable {
    public int shopId;
    public String shopName;
    public String shopLogo;
    public long endAddCartTime;
    public List<CartEntity> shopCarts;
}
