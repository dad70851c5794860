/*
 * Holds one region's id and name.
 */
package com.pelrilix.xltx.model;

/**
 * 开户行省市
 */
public class AddBankCityResonse {
    private int id;
    private String regionName;

    public int getId() {
        return id;
    }

    public String getRegionName() {
        return regionName;
    }
}
