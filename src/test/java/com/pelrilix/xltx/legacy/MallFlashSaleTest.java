/*
 * Tests the old mall's timed sale flow: the activity list opened from a home module, the activity
 * product detail, and the pre-order request. Begin and end times are built relative to the current
 * clock, and hour offsets decide where now falls. For example, times(-1, 1) is running, times(1,
 * 2) has not started and times(-2, -1) has ended. openDetail starts the detail screen directly
 * with a pass object and waits for its own request, so one test can open several detail screens.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import com.google.gson.*;
import com.pelrilix.xltx.*;
import com.pelrilix.xltx.activity.login.*;
import com.pelrilix.xltx.activity.product.*;
import com.pelrilix.xltx.model.*;
import com.pelrilix.xltx.stub.*;
import org.junit.*;

/** 旧商城限时抢购: 活动商品列表 → 活动商品详情 → 预下单; 已结束、未开始、库存不足 */
public class MallFlashSaleTest extends MallLegacyBase {

    /** 开始、结束时间: 距现在若干小时 */
    static String times(long begin, long end) {
        // Offsets are hours converted to milliseconds, and negative values give times in the past.
        // So (-1, 1) yields one hour ago to one hour ahead.
        long now = System.currentTimeMillis();
        return "\"beginTime\":" + (now + begin * 3600000) + ",\"endTime\":" + (now + end * 3600000);
    }

    /** 首页活动模块交给列表页的活动 */
    static Intent sale(long begin, long end) {
        // Gson builds a fixed activity 33 of type 1, passed to the list screen under EXTRA.
        return new Intent().putExtra(EXTRA, new Gson().fromJson("{\"id\":33,\"title\":\"限时抢购\",\"activityType\":1,"
                + times(begin, end) + "}", ActivityProduct.class));
    }

    static String detail(long begin, long end, int quantity) {
        // quantity is the stock, and maxBuy 2 is the per-person limit the detail test runs into.
        // The remaining fields feed the texts asserted on the detail screen.
        return ok("{\"shopId\":3,\"productId\":21,\"productPriceId\":218,\"activityId\":33,\"activityType\":1,\"maxBuy\":2,\"quantity\":" + quantity
                + ",\"retailPrice\":66,\"marketPrice\":99,\"soldNumber\":30,\"productState\":3,\"sku\":\"250g\",\"productName\":\"龙井茶\","
                + "\"activityDetail\":\"每人限购2件\",\"imageUrlList\":[\"a.png\"]," + times(begin, end) + "}");
    }

    /** 首页活动只有一件商品时直接进的详情页 */
    static Activity openDetail(String reply) {
        BackendStub.reply("productActivityDetail", reply);
        ProductActivityPassEntity pass = new ProductActivityPassEntity();
        pass.activityId = 33;
        pass.activityType = 1;
        pass.productId = 21;
        pass.productPriceId = 218;
        // Taking the request count before starting lets the wait target this screen's own detail
        // request, since screens opened earlier in the same test already sent one.
        int n = BackendStub.requests("productActivityDetail").size();
        Activity d = start(ProductActivityDetailActivity.class, new Intent().putExtra(EXTRA, pass));
        waitRequests("productActivityDetail", n + 1);
        return d;
    }

    @Test
    public void listDetailAndPreOrder() {
        login();
        BackendStub.reply("1075", ok("{\"list\":[{\"activityId\":33,\"activityType\":1,\"productId\":21,\"productPriceId\":218,"
                + "\"productName\":\"龙井茶\",\"retailPrice\":66,\"marketPrice\":99,\"soldNumber\":30,\"productNumber\":120}]}"));
        Activity a = start(ProductActivityListActivity.class, sale(-1, 1));
        waitText(a, "龙井茶");
        // A window that has already started shows the countdown to the end.
        assertShows(a, "限时抢购\n", "距离结束:\n", "￥66.00\n￥99.00\n");
        assertData("{\"customerId\":7,\"activityId\":33,\"shopId\":1,\"activityType\":1}", "1075");

        BackendStub.reply("productActivityDetail", detail(-1, 1, 5));
        row(a, 0).performClick();
        Activity d = next(a);
        waitText(d, "已售30件");
        assertData("{\"customerId\":7,\"activityId\":33,\"activityType\":1,\"productId\":21,\"productPriceId\":218}", "productActivityDetail");
        assertShows(d, "距离结束:\n", "龙井茶250g\n", "￥66.0\n￥99.0\n", "每人限购2件\n");

        // 数量最多为限购数与库存中较小的 2
        for (int i = 0; i < 3; i++) tap(d, R.id.sku_add_button);
        assertFalse(d.findViewById(R.id.sku_add_button).isEnabled());
        BackendStub.reply("productActivityConfig", ok("{\"totalAmount\":132}"));
        tap(d, R.id.btn_buy);
        waitForRequest("productActivityConfig");
        // totalAmount 132 in the reply is 2 × 66. The request carries productNumber 2 and shopId 3
        // from the detail reply, not the shopId 1 seen in the list request.
        assertData("{\"customerId\":7,\"shopId\":3,\"productId\":21,\"productNumber\":2,\"activityId\":33,\"activityType\":1,\"productPriceId\":218}",
                "productActivityConfig");
    }

    /** 已结束: 列表和详情都提示"活动已结束"并关闭; 未开始不能买; 未登录去登录; 库存为 0 提示"库存不足" */
    @Test
    public void endedNotStartedAndStock() {
        // No login happens here, so the first buy tap further down must lead to the login screen.
        BackendStub.reply("1075", ok("{\"list\":[]}"));
        // A window that ended an hour ago makes the list screen show a toast and finish.
        Activity a = start(ProductActivityListActivity.class, sale(-2, -1));
        assertEquals("活动已结束", toastText());
        assertTrue(a.isFinishing());
        Activity ended = openDetail(detail(-2, -1, 5));
        waitFor(ended::isFinishing);
        assertEquals("活动已结束", toastText());

        Activity soon = openDetail(detail(1, 2, 5));
        waitText(soon, "距离开始:");
        // For a window in the future, the countdown runs to the start and buy is disabled.
        assertFalse(soon.findViewById(R.id.btn_buy).isEnabled());

        Activity empty = openDetail(detail(-1, 1, 0));
        waitText(empty, "距离结束:");
        // Stock is 0, but this tap opens login, since no one is logged in yet.
        tap(empty, R.id.btn_buy);
        started(empty, WinWorldLoginActivity.class);
        login();
        tap(empty, R.id.btn_buy);
        assertEquals("库存不足", toastText());
        // The stock check stops the flow before any pre-order request is sent.
        assertNull(BackendStub.last("productActivityConfig"));
    }
}
