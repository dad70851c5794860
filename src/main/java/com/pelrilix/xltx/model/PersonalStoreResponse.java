/*
 * Holds a store's profile: location names, description, images, name, id and a praise score kept
 * as a double.
 */
package com.pelrilix.xltx.model;

public class PersonalStoreResponse {
    public String cityName;
    public double praise;
    public String provinceName;
    public String shopDescription;
    public int shopId;
    public String shopImage;
    public String shopLogo;
    public String shopName;
}
