/*
 * Shows and hides the on-screen keyboard for a given view through the system InputMethodManager,
 * obtained from the application context.
 */
package com.pelrilix.xltx.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelrilix.xltx.application.MallApplication;

/**
 * 软键盘的打开与关闭
 */

public class SoftKeyboardUtil {

    /**
     * 打开软键盘
     */

    public static void showSoftKeyboard(final View view) {
        // Handler() binds to the calling thread's Looper, so this must be called from a Looper
        // thread such as the main thread; the show request runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) MallApplication.getInstance().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 0);
            }
        }, 500);
    }

    /**
     * 关闭软键盘
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)
                MallApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
