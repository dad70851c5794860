package com.pelrilix.xltx.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * 百度定位需要的运行时权限
 */
public class BaiduUtil {
    private static final int SDK_PERMISSION_REQUEST = 127;
    private static BaiduUtil mInstance;

    public static synchronized BaiduUtil getInstance() {
        if (mInstance == null) {
            mInstance = new BaiduUtil();
        }
        return mInstance;
    }

    /**
     * 是否6.0及以上(需要动态申请权限)
     */
    public boolean isGreaterThan6() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 申请定位和存储权限, 已有的不再申请
     */
    public void getPersimmions(Activity activity) {
        if (!isGreaterThan6()) {
            return;
        }
        String[] all = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> permissions = new ArrayList<>();
        for (String p : all) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(p);
            }
        }
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
        }
    }
}
