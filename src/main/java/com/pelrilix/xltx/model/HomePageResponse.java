/*
 * Bundles what the home page shows: banners, modules, top-entry images and contact numbers, with
 * the notice count kept as text.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class HomePageResponse {
    public List<HomePageBannerEntity> bannerList;
    public List<HomePageModuleListEntity> modulList;
    public HomePageImageEntity homeTopIco;
    public String noticeCount;
    public String serverPhone;
    public String shopPhone;
}
