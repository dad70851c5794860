/*
 * One priced variant of a product, keyed by sku, with stock quantity, prices, images and
 * profitFirst.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class ProductPriceEntity {
    public int id;
    public int productId;
    public double retailPrice;
    public double marketPrice;
    public List<String> imageUrlList;
    public int quantity;
    public String sku;
    public double profitFirst;

}
