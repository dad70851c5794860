/*
 * Holds five text values, each named after one top-of-page entry such as find or near.
 */
package com.pelrilix.xltx.model;

public class HomePageImageEntity {
    public String find;
    public String collection;
    public String coupon;
    public String contactShop;
    public String near;
}
