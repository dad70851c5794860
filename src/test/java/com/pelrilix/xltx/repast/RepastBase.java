package com.pelrilix.xltx.repast;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldTourismFragment2;
import com.pelrilix.xltx.util.CommonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/** Helpers of the dining, fast pay, rural and exchange tests: tab 1's tiles, the me tab. */
public abstract class RepastBase extends AppTestBase {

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
        return fragment(main, WinWorldTourismFragment2.class).getView();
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
