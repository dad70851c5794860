/*
 * Describes one home page module: banner-like display data, a type code, its inner items and its
 * own product list; both lists stay null unless set.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class HomePageModuleListEntity {

    /**
     * id : 1
     */

    public int id;
    public int cityId;
    public int provinceId;
    public String objectId;
    public int showType;
    public String title;
    public String imageUrl;
    public String linkUrl;
    public List<HomePageInnerModuleEntity> list;
    public List<ProductEntity> productInfos;
    public int type;
}
