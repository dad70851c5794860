/*
 * Holds one product line in the shopping cart, with the shop it belongs to and two selection
 * flags: one for the line and one for the whole shop.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class CartEntity implements Serializable {

    /**
     * addCartTime : 1504601714000
     * id : 5
     * productId : 9
     * productName : 鱼蛋
     * productNumber : 5
     * retailPrice : 0.01
     * sku : O76
     */

    public long addCartTime;
    public int id;
    public String imageUrl;
    public int productId;
    public String productName;
    public int productNumber;
    public double retailPrice;
    public String sku;
    /**
     * quantity : 18
     * checked : 0
     * shopId : 1
     * shopChecked: 1
     */


    public int productState;
    public String productStateValue;
    public int quantity;
    /**
     * An int flag; the sample shows 0 for checked and 1 for shopChecked, so compare against those
     * codes rather than treating it as a boolean.
     */
    public int checked;
    public int shopId;
    public String shopName;
    public String shopLogo;
    public int shopChecked;

}
