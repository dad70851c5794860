/*
 * Wraps one LocationClient made from the given context. Callers register listeners, set options
 * (MapUtils supplies defaults), then call start, and later stop. A null listener or option never
 * reaches the client: registerListener and setLocationOption return false, and unregisterListener
 * ignores null.
 */
package com.pelrilix.xltx.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务的封装
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * 注册定位监听
     */
    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    /**
     * 注销定位监听
     */
    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * 默认定位参数
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Returns a new option object on each call. Changes made to it affect nothing until it is
        // passed to setLocationOption.
        return MapUtils.defaultLocClientOption();
    }

    /**
     * 开始定位
     */
    public void start() {
        client.start();
    }

    /**
     * 停止定位
     */
    public void stop() {
        client.stop();
    }
}
