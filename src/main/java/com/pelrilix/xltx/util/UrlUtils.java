package com.pelrilix.xltx.util;

import android.webkit.URLUtil;

/**
 * 网址工具
 */
public class UrlUtils {

    /**
     * 整理网址: 去掉空白, 没有协议的补上http://, 无效的返回null
     */
    public static String resolvValidUrl(String url) {
        if (url == null || url.trim().length() == 0) {
            return null;
        }
        String result = url.trim();
        if (!result.contains("://")) {
            result = "http://" + result;
        }
        return URLUtil.isValidUrl(result) ? result : null;
    }
}
