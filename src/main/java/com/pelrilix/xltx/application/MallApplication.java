/*
 * Sets up process-wide services when the app starts and offers one-shot location lookups. onCreate
 * stores the instance for getInstance, sets the shared HTTP client's timeouts, builds a location
 * client that reports back to this object, and initialises the map SDK. startLocating stores a
 * caller's listener and starts the client. onReceiveLocation hands the first fix to that listener,
 * clears it and stops the client.
 */
package com.pelrilix.xltx.application;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.util.LocationService;
import com.pelrilix.xltx.util.MapUtils;

import java.util.concurrent.TimeUnit;

public class MallApplication extends Application implements BDLocationListener {
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static MallApplication mInstance;
    /*************************************定位相关**************************************************/
    private LocationClient mLocationClient = null;
    private LocationListener mLocationListener;//百度定位监听
    public LocationService locationService;//百度定位
    public Vibrator mVibrator;
    /**--------------定位相关--------------------------------**/

    public static MallApplication getInstance() {
        return mInstance;
    }

    public void onCreate() {
        super.onCreate();
        mInstance = this;
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        // Every request made through the shared client gives up connecting after 5000 ms and
        // reading after 10000 ms.
        okHttpUtils.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
        okHttpUtils.setReadTimeout(10000, TimeUnit.MILLISECONDS);
        // Must come after mInstance is assigned, because initLocation builds the client with
        // mInstance as its context.
        initLocation();
        locationService = new LocationService(getApplicationContext());
        mVibrator =
                (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * 初始方式 百度地图
     */
    private void initLocation() {
        mLocationClient = new LocationClient(mInstance);
        mLocationClient.setLocOption(MapUtils.defaultLocClientOption());
        mLocationClient.registerLocationListener(this);
    }

    /**
     * 开始定位
     */
    public void startLocating(LocationListener listener) {
        // Replaces any listener still waiting, so only the latest caller receives the next fix.
        mLocationListener = listener;
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The listener is taken and cleared before the callback runs, so each startLocating call
        // delivers at most one location.
        LocationListener listener = mLocationListener;
        mLocationListener = null;
        if (listener != null) {
            listener.onReceiveLocation(bdLocation);
        }
        mLocationClient.stop();
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    public interface LocationListener {
        void onReceiveLocation(BDLocation bdLocation);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate uses them.
        MultiDex.install(this);
    }
}
