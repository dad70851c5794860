/*
 * Small string helpers: an MD5 hex digest, a mainland mobile-number check, a two-line date label
 * with a smaller year, and the app's version code.
 */
package com.pelrilix.xltx.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {
    /** 大陆手机号: 1开头的11位数字, 第二位3-9 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * md5加密, 返回32位小写十六进制
     */
    public static String md5(String str) {
        try {
            // Hashes the UTF-8 bytes, so "中" contributes three bytes. Masking with 0xff and using
            // %02x keeps leading zeros, so byte 0x0a becomes "0a". A null argument throws inside
            // the try and comes back as a RuntimeException.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 是否手机号
     */
    public static boolean isPhone(String phone) {
        // "13912345678" matches. "12912345678" fails on the second digit, and "+8613912345678"
        // fails because the pattern is anchored at both ends.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 日历显示: 第一行年份(小字), 第二行月日
     */
    public static CharSequence formatCalendarSpannable(int year, int month, int day) {
        String yearStr = year + "年";
        // %02d pads the parts, so month 3 and day 7 give "03月07日". The 0.8 size span covers only
        // the year digits and the character after them, not the line break.
        SpannableString ss = new SpannableString(yearStr + "\n" + String.format("%02d月%02d日", month, day));
        ss.setSpan(new RelativeSizeSpan(0.8f), 0, yearStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package is not found.
            return 0;
        }
    }
}
