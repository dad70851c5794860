/*
 * One product in a list: ids, name, three prices and an image; it is Serializable, so
 * ProductListResponse pages can be serialized whole.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class ProductEntity implements Serializable {

    public int id;
    public int productId;
    public String productName;
    public double retailPrice;
    public double marketPrice;
    public double vipPrice;
    public String imageUrl;

}
