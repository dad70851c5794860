/*
 * Describes one item inside a home page module, which may carry products and an activity along
 * with its image and link.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class HomePageInnerModuleEntity {
    /**
     * id : 8
     * imgUrl : www.baidu.com1
     * linkUrl : www.baidu.com1
     */

    public int id;
    public String title;
    public String imgUrl;
    public String linkUrl;
    public List<ProductEntity> productInfos;
    public int type;
    public ActivityProduct activity;
}
