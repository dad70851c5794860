/*
 * One banner: image, title, a showType code, a link, region ids and an objectId string.
 */
package com.pelrilix.xltx.model;

public class TourismBannerEntity {
    public String imageUrl;
    public String title;
    public int id;
    public int showType;
    public String linkUrl;
    public int cityId;
    public int provinceId;
    public String objectId;
}
