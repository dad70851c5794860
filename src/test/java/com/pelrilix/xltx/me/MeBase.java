package com.pelrilix.xltx.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.customui.CustomProgressDialog;

/** Helpers of the me-tab tests: the way into the me tab and its screens. */
abstract class MeBase extends AppTestBase {
    static final String USER = "{'token':'tk1','memberId':7,'nick':'小明','phone':'13800000000','isvip':'2',"
            + "'head':'','url':'http://127.0.0.1/invite?id=7'}";

    /** Waits until the screen's loading overlay (BaseActivity.showProgressDialog) has faded out. */
    static void waitLoaded(Activity a) {
        waitFor(() -> {
            frame();
            ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof CustomProgressDialog) return false;
            }
            return true;
        });
    }

    /** Starts the app logged in and opens the me tab; its header has been filled from yTokenLoginInfo. */
    static MainActivity openMe() {
        login(USER.replace('\'', '"'));
        reply("yTokenLoginInfo", USER);
        MainActivity main = start(MainActivity.class);
        // 首页启动时申请定位权限, 不是本区的事
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tab_bottom4).performClick();
        waitText(main.findViewById(R.id.tv_Phone), "小明");
        return main;
    }

    /** The me tab's iv_setting. */
    static Activity openSettings() {
        return open(openMe(), R.id.iv_setting);
    }
}
