/*
 * Shared helpers for the old mall tests, built on AppTestBase. They build the backend's success
 * and failure envelopes and paged lists, and advance the main looper. They also check screen text,
 * list rows, sent request data and started activities. Most waits step the Robolectric main looper
 * 50 ms at a time so that posted UI work runs.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.os.*;
import android.support.v7.widget.*;
import android.view.*;
import com.google.gson.*;
import com.pelrilix.xltx.*;
import com.pelrilix.xltx.stub.*;
import java.time.*;
import java.util.*;
import org.robolectric.*;

/** 旧商城测试的公共部分: 应答信封、等界面显示、检查发出的请求和启动的界面 */
abstract class MallLegacyBase extends AppTestBase {
    /**
     * Intent extra key the legacy screens use for their main argument, such as a product id, an
     * activity object or cart ids.
     */
    static final String EXTRA = "com.example.taojinzi_seller.EXTRA_POST_DATA1";
    static final String TEA = "{\"productId\":21,\"productName\":\"龙井茶\",\"retailPrice\":99}";
    static final String GREEN = "{\"productId\":22,\"productName\":\"碧螺春\",\"retailPrice\":58.5}";

    /**
     * Wraps data in the success envelope: success 1 and an empty message. Data is inserted as raw
     * text, so it must already be JSON.
     */
    static String ok(String data) {
        return "{\"success\":1,\"message\":\"\",\"data\":" + data + "}";
    }

    static String fail(String message) {
        return "{\"success\":0,\"message\":\"" + message + "\"}";
    }

    /**
     * total becomes totalPage, and the items are joined with commas into the list array. So
     * page(2, TEA) gives totalPage 2 with one item.
     */
    static String page(int total, String... items) {
        return ok("{\"totalPage\":" + total + ",\"list\":[" + String.join(",", items) + "]}");
    }

    static void later(long ms) {
        // Runs the main looper tasks that fall due within ms of paused time, letting posted UI
        // updates and delayed callbacks happen.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void assertShows(Activity a, String... parts) {
        for (String part : parts) assertTrue(part + " not in:\n" + text(a), text(a).contains(part));
    }

    /** 列表第 i 行(先滚到它) */
    static View row(Activity a, int i) {
        // A RecyclerView binds holders only near visible positions, so the helper scrolls first.
        // Otherwise findViewHolderForAdapterPosition could return null for an off-screen row.
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.scrollToPosition(i);
        later(50);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void assertData(String json, String action) {
        // Both sides are parsed by Gson into maps, so key order is ignored and JSON numbers
        // compare as doubles.
        assertEquals(new Gson().fromJson(json, Map.class), sent(action));
    }

    /** 等到发出一个 data 与 json 相同(不计字段顺序)的 action 请求 */
    static void waitSent(String action, String json) {
        waitFor(() -> {
            later(50);
            for (Map<String, String> r : BackendStub.requests(action)) {
                // Compares parsed JSON trees, so field order and whitespace in either string are
                // ignored.
                if (JsonParser.parseString(json).equals(JsonParser.parseString(r.get("data")))) return true;
            }
            return false;
        });
    }

    /** 界面启动的下一个 Activity 应是 cls, 返回其 Intent */
    static Intent started(Activity from, Class<?> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // A missing intent is compared as a null class name, so the assertion fails with the
        // expected name instead of throwing NullPointerException.
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** 点第 i 行, 应打开该商品的详情页, 返回商品 id */
    static String openRow(Activity a, int i) {
        row(a, i).performClick();
        return started(a, com.pelrilix.xltx.activity.product.ProductDetailActivity.class).getStringExtra(EXTRA);
    }

    /** 手指从底部向上滑: 列表到底时加载更多 */
    static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Sends down, move and up 20 ms apart, moving straight up from 10 px above the bottom. The
        // steps go to the midpoint, then to 10 px from the top: i = 1 gives (y + 10) / 2 and i = 2
        // gives 10.
        for (int i = 0; i < 3; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, y - i * (y - 10) / 2, 0));
        later(50);
    }
}
