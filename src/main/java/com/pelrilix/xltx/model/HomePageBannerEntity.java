/*
 * Describes one home page banner with its image, link, display type and the province and city it
 * belongs to.
 */
package com.pelrilix.xltx.model;

public class HomePageBannerEntity {
    /**
     * id : 2
     * cityId : 1
     * title : 海报一
     */

    public int id;
    public int cityId;
    public String objectId;
    public int showType;
    public String title;
    public String imageUrl;
    public String linkUrl;
    public int provinceId;
}
