/*
 * Describes one shop in a mall listing: region ids, contact details and address, coordinates with
 * a distance, a category list and sample products.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class MallListEntity {
    public int id;
    public int provinceId;
    public int cityId;
    public int districtId;
    public String shopName;
    public String shopPhone;
    public String shortUrl;
    public String shopDescription;
    public String shopAddress;
    public String logo;
    public double longitude;
    public double latitude;
    /**
     * Held as a double with no unit stated here; it is stored as given, not computed from
     * longitude and latitude in this class.
     */
    public double distance;
    public String qrCode;
    public List<String> categoryList;
    public List<ProductInfoListEntity> productInfoList;
}
