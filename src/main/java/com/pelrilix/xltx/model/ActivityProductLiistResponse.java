/*
 * Pairs the banner list with the activity product list for one listing page.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class ActivityProductLiistResponse {

    public List<HomePageBannerEntity> bannerList;
    public List<ActivityProductListEntity> list;
}
