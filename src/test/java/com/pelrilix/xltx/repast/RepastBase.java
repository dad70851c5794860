package com.pelrilix.xltx.repast;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldTourismFragment2;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Helpers of the dining, fast pay, rural and exchange tests: JSON with single quotes, tab 1's tiles, the me tab. */
public abstract class RepastBase extends AppTestBase {

    public static void reply(String action, String data) {
        BackendStub.reply(action, ("{'success':1,'message':'ok','data':" + data + "}").replace('\'', '"'));
    }

    public static void fail(String action, String message) {
        BackendStub.reply(action, "{\"success\":0,\"message\":\"" + message + "\"}");
    }

    /** The decoded data of the latest request of the action. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> sent(String action) {
        waitForRequest(action);
        return new Gson().fromJson(BackendStub.last(action).get("data"), Map.class);
    }

    public static void waitText(final Object where, final String part) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return (where instanceof Activity ? text((Activity) where) : text((View) where)).contains(part);
            }
        });
    }

    public static void waitToast(final String msg) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return msg.equals(toastText());
            }
        });
    }

    /** Waits until the screen has started another one, and launches it. */
    public static Activity waitNext(final Activity a) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Shadows.shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return next(a);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps a view of the screen and launches what it started. */
    public static Activity open(Activity a, int id) {
        tap(a, id);
        return next(a);
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        idle();
    }

    /** Starts the app on a device that knows where it is; tab 1 shows the dining and rural tiles. */
    public static MainActivity home() {
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(30.25);
        l.setLongitude(120.16);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
        reply("isShowFind", "false");
        reply("yTourismFirst", "{'title':'周边','typeList':[{'id':-1,'title':'美食'},{'id':-2,'title':'乡村置业'}]}");
        MainActivity main = start(MainActivity.class);
        // 启动时的权限请求不算在后面的页面里
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
        }
        waitText(homeView(main), "乡村置业");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CommonUtils.getLonAndLat() != null;
            }
        });
        return main;
    }

    public static View homeView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WinWorldTourismFragment2) return f.getView();
        }
        throw new AssertionError("no tourism home");
    }

    /** Taps a type tile of tab 1 (0 dining, 1 rural houses) and launches its screen. */
    public static Activity tile(MainActivity main, int i) {
        ((ViewGroup) homeView(main).findViewById(R.id.ll_scroll)).getChildAt(i).performClick();
        return next(main);
    }

    /** Starts the app logged in and opens the me tab. */
    public static MainActivity openMe() {
        String user = "{'token':'tk1','memberId':7,'nick':'小明','phone':'13800000000','isvip':'2'}";
        login(user.replace('\'', '"'));
        reply("yTokenLoginInfo", user);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_bottom4).performClick();
        waitText(main.findViewById(R.id.tv_Phone), "小明");
        return main;
    }
}
