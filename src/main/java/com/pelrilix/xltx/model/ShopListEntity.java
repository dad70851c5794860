/*
 * One shop in a list: id, name, description, address and image.
 */
package com.pelrilix.xltx.model;

public class ShopListEntity {

    public int id;
    public String shopName;
    public String shopDescription;
    public String address;
    public String imageUrl;

}
