/*
 * Converts between dp, px and sp using the application's display metrics, reports screen size and
 * status bar height, and formats numbers with two decimals. Every call reads the metrics again
 * instead of caching them.
 */
package com.pelrilix.xltx.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.pelrilix.xltx.application.MallApplication;

import java.math.BigDecimal;

/**
 * 屏幕尺寸工具类
 */
public class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics() {
        return MallApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(float pxValue) {
        return pxValue / getDisplayMetrics().scaledDensity;
    }

    /** 屏幕宽度 px */
    public static int getWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度 px */
    public static int getHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return activity.getResources().getDimensionPixelSize(id);
        }
        // Fallback when the system dimension is missing: the top of the window's visible frame is
        // taken as the status bar height.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * 保留两位小数
     */
    public static String format2(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 is treated as 2.675 and rounds
        // half up to "2.68", not as its slightly smaller binary value.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
