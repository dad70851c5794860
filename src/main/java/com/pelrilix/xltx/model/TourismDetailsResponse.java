/*
 * Holds a tour's detail page: text, region, prices, an image list, share data, and urls for the
 * description, cost and comments.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class TourismDetailsResponse {
    public String descriptionUrl;
    public String shareTitle;
    public String introduction;
    public String shareContent;
    public String provinceName;
    public double price;
    public String title;
    public String shareUrl;
    public int discount;
    public String costUrl;
    public String shareImage;
    public String commentUrl;
    public String destination;
    public List<String> tourismImageList;
    public int tourismType;
    public double vipPrice;
    public String descImage;
    public int buyCount;
    /**
     * isRealyname is an int here, while OrderListDiscountEntity keeps a field of the same name as
     * a boolean.
     */
    public int isRealyname;
    public String cityName;
    public int id;
    public String blockImage;
    public String listImage;
}
