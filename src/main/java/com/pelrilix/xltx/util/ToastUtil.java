/*
 * Shows messages in one shared Toast with a custom centred layout. The Toast is created on first
 * use and reused afterwards, so each call replaces the text of the current toast.
 */
package com.pelrilix.xltx.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.application.MallApplication;

/**
 * Toast工具类
 */
public class ToastUtil {

    private static Toast toast;

    /**
     * Cancels the visible toast but keeps the instance, so the next showToast reuses it.
     */
    public static void cancleToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void showToast(String pInfo) {
        showToast(pInfo, Toast.LENGTH_SHORT);
    }

    public static void showToast(String pInfo, int longth) {

        if (toast == null) {
            View layout = LayoutInflater.from(MallApplication.getInstance())
                    .inflate(R.layout.toast_layout, null);
            toast = new Toast(MallApplication.getInstance());
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        TextView textToast = (TextView) toast.getView().findViewById(R.id.tvTextToast);
        textToast.setText(pInfo);
        // longth goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(longth);
        toast.show();
    }

}
