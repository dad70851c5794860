/*
 * Shared setup and gestures for the tourism tests. home() starts the main screen on canned home
 * data and waits for it to render, and openTour goes from that home into the first tour's details.
 * drag and pull feed synthetic touch sequences to refreshable views. The JSON constants describe
 * one tour, id 11, on which the home list, the detail screen and their URLs all agree.
 */
package com.pelrilix.xltx.tourism;

import android.app.Activity;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldTourismFragment2;
import com.pelrilix.xltx.util.CommonConstant;

import static org.junit.Assert.assertTrue;

/** Helpers of the tourism tests; JSON and expected parts are written with ' for ". */
abstract class TourismBase extends AppTestBase {
    /**
     * The detail URLs and the share link are built from this base, so tests can compare loaded
     * URLs exactly.
     */
    static final String WEB = CommonConstant.server + "web/";
    static final String HOME = "{'title':'杭州周边游','bannerList':[{'id':1,'showType':1,'objectId':'11'}],"
            + "'typeList':[{'id':5,'title':'跟团游'}],'shopList':[{'id':3,'shopName':'西湖旅行社','shopDescription':'本地老店',"
            + "'address':'杭州市西湖区'}],'listTour':[{'title':'热门线路','showType':1,'listTour':[{'id':11,'title':'千岛湖游',"
            + "'price':599,'vipPrice':559,'introduction':'湖光山色'}]}]}";
    static final String DETAILS = "{'id':11,'title':'千岛湖游','introduction':'湖光山色','price':599,'vipPrice':559,"
            + "'tourismImageList':['a.jpg','b.jpg'],'descriptionUrl':'" + WEB + "trip','costUrl':'" + WEB + "cost',"
            + "'commentUrl':'" + WEB + "comment','shareContent':'快来看看','shareUrl':'" + WEB + "s'}";

    static void has(String s, String... parts) {
        // Each part's single quotes become double quotes before the substring check, and a failure
        // message shows the whole text.
        for (String p : parts) assertTrue(s + " lacks " + p, s.contains(p.replace('\'', '"')));
    }

    static void tap(View root, String s) {
        // Settles pending work first so that views from the last action are in place. Only
        // touchable views are searched, and the first whose text matches exactly is clicked.
        settle();
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + s);
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static MainActivity home() {
        // The flag and the home request both get replies before start, because the main screen
        // asks for them as it opens.
        reply("isShowFind", "false");
        reply("yTourismFirst", HOME);
        MainActivity main = start(MainActivity.class);
        // The shop name appears only once the home reply has been rendered.
        waitText(homeView(main), "西湖旅行社");
        return main;
    }

    static View homeView(MainActivity main) {
        return fragment(main, WinWorldTourismFragment2.class).getView();
    }

    static Activity openTour(MainActivity main) {
        ListView list = (ListView) homeView(main).findViewById(R.id.list_height);
        // Row 1 of the outer list holds the hot-route section, and frame lays it out before its
        // nested list is read.
        list.setSelection(1);
        frame();
        has(text(list), "湖光山色\n￥559.0\n￥599.0\n千岛湖游\n热门线路");
        ListView tours = (ListView) list.findViewById(R.id.lvh_list);
        // Clicks position 0 of the nested list, which is tour id 11.
        tours.performItemClick(tours.getChildAt(0), 0, 0);
        return next(main);
    }

    /** A finger dragging over the view: down from its top is a pull to refresh, up at the end loads more. */
    static void drag(View v, int... ys) {
        long t = SystemClock.uptimeMillis();
        // Sends ys.length + 1 events, 20 ms apart: DOWN at ys[0], a MOVE at each later y, then UP
        // at the last y again. For example, pull's 5, 300, 420 gives DOWN 5, MOVE 300, MOVE 420,
        // UP 420.
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 50, ys[Math.min(i, ys.length - 1)], 0));
        }
        idle();
    }

    static void pull(View v) {
        // Starts near the top and moves down 415 pixels.
        drag(v, 5, 300, 420);
    }
}
