/*
 * Holds one delivery address of a customer: region ids with their names, recipient details and a
 * default marker.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class AddressEntity implements Serializable{
    /**
     * id : 2
     * addressType : 1
     * cityId : 2
     * cityName : 哈尔滨
     * customerId : 19
     * districtId : 4
     * districtName : 文靖坊
     * isDefault : 2
     * provinceId : 3
     * provinceName : 广东市
     */
    public int id;
    public int addressType;
    public int cityId;
    public String cityName;
    public int customerId;
    public int districtId;
    public String districtName;
    /**
     * An int code, not a boolean; the sample shows 2, so do not treat it as a 0/1 flag without
     * checking which codes are used.
     */
    public int isDefault;
    public int provinceId;
    public String provinceName;
    public String recipientAddress;
    public String recipientName;
    /**
     * Kept as a String so a leading zero or plus sign is not lost.
     */
    public String recipientPhone;
}
