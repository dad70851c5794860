/*
 * Has the same product-summary fields as ProductEntity, but it is not Serializable and not a
 * subtype of it.
 */
package com.pelrilix.xltx.model;

public class ProductInfoListEntity {
    public int id;
    public int productId;
    public double marketPrice;
    public String imageUrl;
    public String productName;
    public double retailPrice;
    public double vipPrice;
}
