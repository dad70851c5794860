/*
 * Describes a product offered in a time-limited activity, whose window is given by beginTime and
 * endTime.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class ActivityProduct implements Serializable{
    /**
     * beginTime : 1539936000000
     * description : 活动简介简介简介简介简介
     * endTime : 1540022400000
     * id : 333333
     * productId : 16
     * productPriceId : 218
     * activityProductNum : 50
     * activityType : 1
     * title : 活动标题活动标题
     */
    public long beginTime;
    public String description;
    public long endTime;
    public int id;
    public String imageUrl;
    public int productId;
    public int productPriceId;
    public int activityProductNum;
    public int activityType;
    public String title;
}
