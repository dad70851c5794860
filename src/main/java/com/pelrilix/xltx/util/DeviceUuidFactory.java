/*
 * Returns a random UUID kept in private preferences: the first call creates it and stores it with
 * a synchronous commit, and later calls read it back. The method is synchronized, so two
 * concurrent first calls cannot store different ids. Clearing the app's data produces a new id.
 */
package com.pelrilix.xltx.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识: 首次生成后保存, 以后一直使用同一个
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";

    public static synchronized String createDeviceUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
        }
        return id;
    }
}
