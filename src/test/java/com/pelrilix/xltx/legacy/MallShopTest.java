/*
 * Tests the nearby shops web page and the shop home it opens. The page's JavaScript bridge, named
 * jipinhui, is called by reflection as a page script would call it. The shadow WebView's last
 * loaded URL and the next started activity show how the app responds. The intent produced by the
 * bridge is then used to start the shop home screen against canned shop and product replies.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.webkit.*;
import android.widget.*;
import com.pelrilix.xltx.*;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.activity.login.*;
import com.pelrilix.xltx.activity.near.*;
import com.pelrilix.xltx.activity.product.*;
import com.pelrilix.xltx.stub.*;
import java.lang.reflect.*;
import org.junit.*;
import org.robolectric.*;

/** 旧商城: 附近店家网页(JS 接口 jipinhui: 登录、进店), 店铺首页(店名、商品、加载更多) */
public class MallShopTest extends MallLegacyBase {
    /** 网页脚本调用 JS 接口的一个方法 */
    static void js(WebView web, String method, int arg) throws Exception {
        // Robolectric's shadow WebView keeps each object passed to addJavascriptInterface under
        // its name, so the bridge can be fetched without running any script.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("jipinhui");
        Method m = bridge.getClass().getMethod(method, int.class);
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        m.setAccessible(true);
        m.invoke(bridge, arg);
    }

    static String loaded(WebView web) {
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void nearbyShopsToShopHome() throws Exception {
        Activity near = start(NearStoreActivity.class);
        WebView web = near.findViewById(R.id.nwv_web);
        // 页面要顾客的登录信息: 未登录先去登录页, 登录后交给页面当前用户的 token
        js(web, "notice", 2);
        started(near, WinWorldLoginActivity.class);
        // With no one logged in, the page stays on its list URL and the login screen opens.
        assertEquals("http://wap.shop.example/pages/1/shoplistapp.html", loaded(web));
        login();
        js(web, "notice", 2);
        // After login, the same call loads a javascript: URL that passes the token to the page
        // function.
        assertEquals("javascript:appCustLogin(\"tk1\")", loaded(web));

        // 页面里点一家店: 打开店铺首页
        js(web, "nearshopindex", 3);
        Intent i = started(near, ShopHomeActivity.class);
        BackendStub.reply("shopHome", ok("{\"shopName\":\"老茶铺\"}"));
        BackendStub.reply("productList", page(2, TEA));
        // The intent from the bridge is started unchanged, so the shop id 3 it carries reaches
        // both the shopHome and productList requests.
        Activity shop = start(ShopHomeActivity.class, i);
        waitText(shop, "龙井茶");
        waitText(shop, "老茶铺");
        assertData("{\"shopId\":3}", "shopHome");
        assertData("{\"currentPage\":1,\"limit\":10,\"shopId\":3}", "productList");

        // 上滑加载第二页, 点第二件商品
        BackendStub.reply("productList", page(2, GREEN));
        swipeUp(shop.findViewById(R.id.bga_efreshLayout));
        waitText(shop, "碧螺春");
        assertEquals(2.0, sent("productList").get("currentPage"));
        GridView grid = shop.findViewById(R.id.recyclerview);
        // Clicks grid position 3, which the test expects to open product 22, the item loaded with
        // the second page.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals("22", started(shop, ProductDetailActivity.class).getStringExtra(EXTRA));
    }
}
