/*
 * Supplies a new LocationClientOption on each call, which LocationService hands out as its
 * default. It only takes effect once passed to setLocationOption.
 */
package com.pelrilix.xltx.util;

import com.baidu.location.LocationClientOption;

/**
 * 地图/定位相关工具
 */
public class MapUtils {

    /**
     * 默认的定位参数: 高精度, 百度经纬度坐标, 需要地址(城市), 只定位一次
     */
    public static LocationClientOption defaultLocClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }
}
