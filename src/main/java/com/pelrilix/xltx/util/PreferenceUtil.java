/*
 * Stores and reads app settings in one private SharedPreferences file, reached through the
 * application instance on each call. Typed getters and setters wrap single keys, and the setters
 * use commit, so they block until written and report success. Objects and lists are turned into
 * JSON with Gson and kept as strings under a key. They are read back by parsing that string, and
 * the public constants are the keys callers pass in.
 */
package com.pelrilix.xltx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelrilix.xltx.application.MallApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferenceUtil {
    /**
     * File name behind every read and write here; changing it points all callers at an empty
     * store.
     */
    public static final String PREFERENCE_NAME = "shtd.com.mall.preference";
    public static final String GETUI_CLIENT_ID = "shtd.com.mall.getui.GETUI_CLIENT_ID";
    public static String OBJECT_USER_DATA = "shtd.com.mall.obj.user_data";
    public static String OBJECT_BROWER_DATA = "shtd.com.mall.obj.brower_data";
    public static String WIN_OBJECT_USER_DATA = "com.pelrilix.xltx.obj.user_data"; //世界用户数据
    public static String WIN_HOT_SEARCH = "com.pelrilix.xltx.obj.search_store"; //热门搜索
    public static String WIN_RECENT_BROWSE_STORE = "com.pelrilix.xltx.obj.recent_browse_store"; //最近浏览
    public static String WIN_HOT_SEARCH_TOURISM = "com.pelrilix.xltx.obj.search_tourism"; //热门搜索
    public static String WIN_RECENT_BROWSE_TOURISM = "com.pelrilix.xltx.obj.recent_browse_tourism"; //最近浏览
    public static String WIN_FIRST_OPEN = "com.pelrilix.xltx.first_open"; //是否首次打开
    public static String WIN_LON_LAT = "com.pelrilix.xltx.lon_lat"; //保存经纬度
    public static String WIN_CITY = "com.pelrilix.xltx.currrent_city"; //保存城市
    public static String WIN_OBJECT_VIRTUAL_USER_DATA = "com.pelrilix.xltx.obj.virtual_user_data";
    public static String WIN_OBJECT_FIRE_WOOD_USER_DATA = "com.pelrilix.xltx.obj.fire_wood__user_data";

    /**
     * Shared Gson used by setObject and getObject; putList and getList create their own instances.
     */
    private static Gson mGson = new Gson();

    public static SharedPreferences getSharedPrefs() {
        return MallApplication.getInstance().
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new Editor on each call; edits take effect only when commit or apply is called on
     * that same Editor.
     */
    public static Editor getSharedEditor() {
        return MallApplication.getInstance().
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit();
    }

    public static String getString(String key, String defValue) {
        return getSharedPrefs().getString(key, defValue);
    }

    public static boolean setString(String key, String val) {
        // commit writes synchronously on the calling thread and returns false if the write fails.
        return getSharedPrefs().edit().putString(key, val).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPrefs().getBoolean(key, defValue);
    }

    public static boolean setBoolean(String key, boolean val) {
        return getSharedPrefs().edit().putBoolean(key, val).commit();
    }

    public static boolean setInt(String key, int val) {
        return getSharedPrefs().edit().putInt(key, val).commit();
    }

    public static int getInt(String key, int defValue) {
        return getSharedPrefs().getInt(key, defValue);
    }

    public static boolean setFloat(String key, float val) {
        return getSharedPrefs().edit().putFloat(key, val).commit();
    }

    public static float getFloat(String key, float defValue) {
        return getSharedPrefs().getFloat(key, defValue);
    }

    public static boolean setLong(String key, long val) {
        return getSharedPrefs().edit().putLong(key, val).commit();
    }

    public static long getLong(String key, long defValue) {
        return getSharedPrefs().getLong(key, defValue);
    }

    /**
     * setObject(保存对象)
     */
    public static boolean setObject(Object obj, Type type, @NonNull String tagName) {
        // A null obj or a Gson failure returns false and stores nothing. Passing type lets generic
        // values, such as a List<T> described by a TypeToken, serialize with their element type.
        try {
            if (obj != null) {
                if (mGson == null) {
                    mGson = new Gson();
                }
                String userJson = mGson.toJson(obj, type);
                return setString(tagName, userJson);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getObject(获取对象)
     */
    public static <T> T getObject(Type type, @NonNull String tagName) {
        // A missing key gives null here, and Gson turns a null string into a null result, so
        // absent data returns null.
        String userJson = getString(tagName, null);
        T t = null;
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            // Malformed JSON or a type mismatch is swallowed, Errors included, and the method
            // returns null just as for a missing key.
            t = mGson.fromJson(userJson, type);
        } catch (Exception e) {

        } catch (Throwable throwable) {

        }
        return t;
    }

    /**
     * clear(删除指定Key的数据)
     *
     * @param key
     */
    public static void remove(String key) {
        // The result of commit is dropped, so a failed removal is not reported.
        getSharedEditor().remove(key).commit();
    }

    /**
     * 保存List
     *
     * @param tag
     * @param list
     * @param <T>
     */
    public static <T> void putList(String tag, List<T> list) {
        Gson gson = new Gson();
        // Serializes each element by its runtime type into a JSON array string; for example, two
        // items become "[{...},{...}]".
        String string = gson.toJson(list);
        PreferenceUtil.setString(tag, string);
    }

    /**
     * 获取保存的List
     *
     * @param tag
     * @param object
     * @param <T>
     * @return
     */
    public static <T> List<T> getList(String tag, Class<T> object) {
        // A missing key yields an empty list. A stored value that is not a JSON array makes
        // getAsJsonArray throw, and that exception is not caught here.
        String shopWorldString = PreferenceUtil.getSharedPrefs().getString(tag, null);
        List<T> list = new ArrayList<>();
        if (shopWorldString != null) {
            JsonArray jarry = new JsonParser().parse(shopWorldString)
                    .getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement jsonElement : jarry) {
                // Each element is decoded separately into the given class, so that class must
                // match what putList stored.
                T t = gson.fromJson(jsonElement, object);
                list.add(t);
            }
        }
        return list;
    }

}
