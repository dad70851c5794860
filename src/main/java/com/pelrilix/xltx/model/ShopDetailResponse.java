/*
 * A shop's header data: cover image, name and logo.
 */
package com.pelrilix.xltx.model;

public class ShopDetailResponse {
    public String shopImage;
    public String shopName;
    public String shopLogo;
}
