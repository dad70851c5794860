package com.pelrilix.xltx.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomProgressDialog;
import com.pelrilix.xltx.stub.BackendStub;

import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Helpers of the me-tab tests: JSON with single quotes, the way into the me tab, what the app sent. */
abstract class MeBase extends AppTestBase {
    static final String USER = "{'token':'tk1','memberId':7,'nick':'小明','phone':'13800000000','isvip':'2',"
            + "'head':'','url':'http://127.0.0.1/invite?id=7'}";

    static void reply(String action, String data) {
        BackendStub.reply(action, ("{'success':1,'message':'ok','data':" + data + "}").replace('\'', '"'));
    }

    static void fail(String action, String message) {
        BackendStub.reply(action, "{\"success\":0,\"message\":\"" + message + "\"}");
    }

    /** The decoded data of the latest request of the action, as a map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> sent(String action) {
        waitForRequest(action);
        return new Gson().fromJson(BackendStub.last(action).get("data"), Map.class);
    }

    static void waitText(Object where, String part) {
        waitFor(() -> {
            frame();
            return (where instanceof Activity ? text((Activity) where) : text((View) where)).contains(part);
        });
    }

    static void waitToast(String msg) {
        waitFor(() -> msg.equals(toastText()));
    }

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

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void submit(Activity a) {
        ((CommonTitleBar) a.findViewById(R.id.title_bar)).getRightView().performClick();
        idle();
    }

    static void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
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

    /** Taps a row of a screen (the me tab, settings...) and launches the screen it opens. */
    static Activity open(Activity from, int id) {
        tap(from, id);
        Activity a = next(from);
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    /** The me tab's iv_setting. */
    static Activity openSettings() {
        return open(openMe(), R.id.iv_setting);
    }
}
