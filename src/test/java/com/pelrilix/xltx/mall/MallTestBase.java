/*
 * Shared fixtures and helpers for the mall tests. They cover canned backend replies wrapped by
 * ok(), opening the mall tab, running the main looper, synthetic touch drags, and checks on what
 * the screens sent. Request checks parse both sides with Gson's JsonParser, so the key order in
 * expected strings does not matter.
 */
package com.pelrilix.xltx.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldMallFragment;
import com.pelrilix.xltx.stub.BackendStub;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Map;

/** 商城测试的公共部分: 后台应答、打开商城标签、手势、检查发出的请求 */
abstract class MallTestBase extends AppTestBase {

    /**
     * Inserts data raw into the success envelope, so data must already be JSON text. A string
     * value needs its own quotes, and "null" gives a null data field.
     */
    static String ok(String data) {
        return "{\"success\":1,\"message\":\"\",\"data\":" + data + "}";
    }

    /**
     * One product row used in list replies. productId 21 is the id the tests expect in started
     * Intents; id 1 is a separate field.
     */
    static final String PRODUCT = "{\"id\":1,\"productId\":21,\"productName\":\"龙井茶\",\"vipPrice\":88.0,\"retailPrice\":99.0,\"buyCount\":5,\"praise\":98}";
    static final String SALES = ok("{\"totalPage\":1,\"list\":[" + PRODUCT + "]}");
    /**
     * One banner (showType 1 pointing at product 21), one module with id 4, one shop with id 3,
     * and one goods section whose linkUrl 22 differs from its product's 21.
     */
    static final String MALL = ok("{\"title\":\"精选好店\",\"bannerList\":[{\"showType\":1,\"objectId\":\"21\"}],"
            + "\"homeTopIco\":[{\"id\":4,\"title\":\"生鲜\"}],"
            + "\"shopList\":[{\"id\":3,\"shopName\":\"老茶铺\",\"shopDescription\":\"百年老店\",\"address\":\"杭州\"}],"
            + "\"homeProduct\":[{\"title\":\"今日特价\",\"linkType\":1,\"linkUrl\":\"22\",\"productList\":[" + PRODUCT + "]}]}");
    /**
     * Two SKUs: an in-stock one (quantity 2, one image) and an out-of-stock one (quantity 0, empty
     * image list). loginAndStockChecks removes that empty image list.
     */
    static final String GOODS = ok("{\"productId\":21,\"productName\":\"龙井茶\",\"shopId\":3,\"productIntroduction\":\"明前龙井\","
            + "\"productDetailUrl\":\"http://127.0.0.1/detail/21\",\"shareUrl\":\"http://127.0.0.1/s/21\",\"productPriceList\":["
            + "{\"productId\":21,\"sku\":\"250g|罐装\",\"quantity\":2,\"vipPrice\":88,\"retailPrice\":99,\"marketPrice\":120,\"buyCount\":5,\"imageUrlList\":[\"http://127.0.0.1/a.jpg\"]},"
            + "{\"productId\":21,\"sku\":\"500g\",\"quantity\":0,\"vipPrice\":160,\"imageUrlList\":[]}]}");

    /** 商城首页的应答: 首页数据、热门搜索、购物车数量 3 */
    static void mallReplies() {
        BackendStub.reply("isShowFind", ok("false"));
        BackendStub.reply("yMallFirst", MALL);
        BackendStub.reply("yTourismSearch", ok("{\"list\":[{\"name\":\"茶叶\"},{\"name\":\"蜂蜜\"}]}"));
        BackendStub.reply("yCartCount", ok("3"));
    }

    /** 启动 MainActivity 并点第二个标签(商城) */
    static MainActivity openMall() {
        MainActivity main = start(MainActivity.class);
        // tab_bottom2 opens the mall tab. mallView then looks up WinWorldMallFragment in this
        // activity.
        main.findViewById(R.id.tab_bottom2).performClick();
        return main;
    }

    static View mallView(MainActivity main) {
        return fragment(main, WinWorldMallFragment.class).getView();
    }

    /** 过 ms 毫秒(布局、动画、定时) */
    static void later(long ms) {
        // Advances the paused main looper's clock by ms and runs the tasks that fall due, so
        // animations and delayed posts finish without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Each part must occur somewhere in text(v). The tests end each part with a newline to mark
     * where it ends. On failure, the message carries the whole shown text.
     */
    static void assertShows(View v, String... parts) {
        String shown = text(v);
        for (String part : parts) {
            if (!shown.contains(part)) throw new AssertionError("no \"" + part + "\" in:\n" + shown);
        }
    }

    /** 点一下, 等各页刷新结束(像人一样等列表出来再点下一下) */
    static void tap(View v) {
        // settle() runs before the click. The loop then keeps running frames until no view under
        // the root shows the refreshing label, so the next tap starts only after the loads have
        // finished.
        settle();
        v.performClick();
        View root = v.getRootView();
        waitFor(() -> {
            frame();
            return !text(root).contains("正在刷新...");
        });
    }

    /** 手指从 fromY 竖直拖到 toY 后松开 */
    static void drag(View v, float fromY, float toY) {
        // Sends DOWN, four evenly spaced MOVEs and then UP, all sharing downTime t, 10 ms apart
        // and at the horizontal centre. For example, 20 → 500 passes 140, 260, 380 and 500. fromY
        // < toY pulls down; fromY > toY pulls up.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, toY, 0));
        frame();
    }

    /** 等到发出一个 data 与 json 相同(不计字段顺序)的请求 */
    static void waitSent(String action, String json) {
        // Checks every recorded request for the action, not just the last one, and succeeds as
        // soon as any parsed data equals the parsed expectation.
        waitFor(() -> {
            for (Map<String, String> r : BackendStub.requests(action)) {
                if (JsonParser.parseString(json).equals(JsonParser.parseString(r.get("data")))) return true;
            }
            return false;
        });
    }

    /**
     * Compares only the last request for the action. BackendStub.last returns null when none was
     * sent, and get() on that null then throws.
     */
    static void assertData(String json, String action) {
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(BackendStub.last(action).get("data")));
    }

    /** 界面启动的下一个 Activity 应是 cls, 返回其 Intent */
    static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity consumes the Intent, so successive calls check starts in the
        // order they happened. If nothing was started, null is compared with the class name and
        // the assertion fails.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }
}
