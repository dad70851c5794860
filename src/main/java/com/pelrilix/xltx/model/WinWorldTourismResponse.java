/*
 * Holds tourism home data: a title, an icon URL, and lists of types, tour groups, banners and
 * shops.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldTourismResponse {

    public String title;//标题
    public String icoUrl;//图标
    public List<TypeListEntity> typeList;//类型列表
    public List<ListTourEntity> listTour;//旅游列表
    public List<TourismBannerEntity> bannerList;

    public List<ShopListEntity> shopList;//店铺列表

    /**
     * Each group has its own listTour, so tours sit two levels down, under the outer listTour
     * field of the same name.
     */
    public static class ListTourEntity {

        public String iconUrl;
        public String title;
        public int showType;
        public List<WinWorldListTourEntity> listTour;


    }
}
