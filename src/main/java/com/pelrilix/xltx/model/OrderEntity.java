/*
 * Holds one order row: parent and child order ids, shop details, a state code with its text, the
 * amount paid and product images.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class OrderEntity {
    public String parentOrderId;
    public String shopLogo;
    public String shopName;
    public int targetShopId;
    public int state;
    public String stateValue;
    public double payAmount;
    public String childOrderId;
    public String productName;
    public List<String> productImageList;
}
