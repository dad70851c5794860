/*
 * Drives the goods detail screen against the stubbed backend. viewGoods reaches it from the first
 * goods row of the mall home; loginAndStockChecks starts it directly with productId 21 while
 * logged out. Each step sets a BackendStub reply before the click that sends the request, then
 * checks both the rendered text and the JSON the screen sent. The SKU panel, cart, collection,
 * share and store buttons are used in sequence on one activity, so later steps see the panel state
 * that earlier steps left.
 */
package com.pelrilix.xltx.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.activity.login.WinWorldLoginActivity;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.model.ShareEntity;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Shadows;

/** 商品详情: 轮播与第二页网页, 选规格和数量, 加入购物车, 收藏, 分享, 去店铺和购物车 */
public class GoodsTest extends MallTestBase {

    /**
     * Reads the SKU panel's quantity field as text, so a test can check the amount after add,
     * reduce, typing or a change of SKU.
     */
    static String amount(Activity g) {
        return ((TextView) g.findViewById(R.id.sku_amount)).getText().toString();
    }

    @Test
    public void viewGoods() {
        login();
        mallReplies();
        // GOODS has two SKUs: the first has quantity 2 and the second has quantity 0. Those stock
        // values drive every enabled/disabled check below.
        BackendStub.reply("yGoodsDetails", GOODS);
        MainActivity main = openMall();
        View mall = mallView(main);
        waitText(mall, "百年老店");
        ListView goods = MallHomeTest.goodsList(mall);
        // The first row of the first goods section is PRODUCT, so the detail screen is asked for
        // productId 21.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Activity g = next(main);
        View root = g.getWindow().getDecorView();
        waitText(root, "明前龙井");
        assertData("{\"productId\":21,\"customerId\":7}", "yGoodsDetails");
        // The header text comes from the first SKU: its retailPrice, its marketPrice and its
        // buyCount 5. The sku string is shown with its bar, inside quotes.
        assertShows(root, "明前龙井\n", "￥99.0\n", "￥120.0\n", "5人已购买\n", "\"250g|罐装\"\n", "已选择\n");
        // The badge shows 3 because mallReplies answers yCartCount with 3.
        assertEquals("3", text(g.findViewById(R.id.tv_cartcount)).trim());
        assertTrue(((ViewGroup) g.findViewById(R.id.asvp_viewPager)).getChildCount() > 0);

        // 规格面板: 第一个规格已选, 数量 1, 只能加到库存 2
        g.findViewById(R.id.rl_choose).performClick();
        View sku = g.findViewById(R.id.sku_selector_layout);
        assertShows(sku, "￥88.0\n", "库存2盒\n", "250g罐装\n", "500g\n");
        assertEquals("1", amount(g));
        // Stock is 2 and the amount starts at 1, so reduce starts disabled. Two add clicks move
        // the amount 1 → 2 (the second click finds add already off) and leave add disabled.
        assertFalse(g.findViewById(R.id.btn_reduce).isEnabled());
        g.findViewById(R.id.btn_add).performClick();
        g.findViewById(R.id.btn_add).performClick();
        assertEquals("2", amount(g));
        assertFalse(g.findViewById(R.id.btn_add).isEnabled());

        // 加入购物车, 角标变为新的数量
        BackendStub.reply("yAddCart", ok("null"));
        BackendStub.reply("yCartCount", ok("5"));
        g.findViewById(R.id.tv_shopcart_sku).performClick();
        waitText(g.findViewById(R.id.tv_cartcount_sku), "5");
        // The request carries the amount 2 chosen above and the raw sku string with its bar.
        assertData("{\"productId\":21,\"customerId\":7,\"productNumber\":2,\"sku\":\"250g|罐装\"}", "yAddCart");

        // The server's boolean picks the toast: true shows the success message, and the later
        // false shows the cancel message. The panel and the page each have a collection button,
        // and both of them send yCollection.
        BackendStub.reply("yCollection", ok("true"));
        g.findViewById(R.id.layout_collection_sku).performClick();
        waitToast("收藏成功");
        assertData("{\"customerId\":7,\"objectId\":21,\"objectType\":1}", "yCollection");
        BackendStub.reply("yCollection", ok("false"));
        g.findViewById(R.id.layout_collection).performClick();
        waitToast("取消收藏");

        g.findViewById(R.id.iv_share).performClick();
        // The share screen gets a ShareEntity whose title is productName, not the introduction
        // text shown on the page.
        ShareEntity share = (ShareEntity) started(g, ShareActivity.class)
                .getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        assertEquals("龙井茶", share.title);
        g.findViewById(R.id.layout_store_sku).performClick();
        // The store button passes the product's shopId 3 from GOODS.
        assertEquals(3, started(g, WinWorldPersonalStoreActivity.class).getIntExtra("shopId", 0));
        g.findViewById(R.id.layout_cart).performClick();
        started(g, CartActivity.class);

        // 关上面板, 第一页拉到底再上拉, 翻到第二页的图文详情
        g.findViewById(R.id.btn_close).performClick();
        // Lets the panel's close animation run on the main looper before its visibility is read.
        later(600);
        assertEquals(View.GONE, sku.getVisibility());
        ViewGroup snap = (ViewGroup) g.findViewById(R.id.spl_snappage);
        // The first page is scrolled to its end before the upward drag, because the page turn is
        // tested from the bottom of the first page.
        snap.getChildAt(0).scrollTo(0, 10000);
        drag(snap, snap.getHeight() - 20, 20);
        later(600);
        // A finished turn leaves scrollY equal to the container height, exactly one page down.
        assertEquals(snap.getHeight(), snap.getScrollY());
        WebView web = (WebView) snap.getChildAt(1).findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/detail/21", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** 未登录时收藏和加购物车先去登录; 无库存的规格提示"库存不足"; 加入失败提示服务器的话 */
    @Test
    public void loginAndStockChecks() {
        // 没有图片列表的规格也列出
        BackendStub.reply("yGoodsDetails", GOODS.replace(",\"imageUrlList\":[]", ""));
        // No login() before this start, so the screen opens logged out.
        Activity g = start(WinWorldGoodsDetailsActivity.class, new Intent().putExtra("productId", 21));
        waitText(g, "明前龙井");
        // While logged out, the cart count is never requested.
        assertNull(BackendStub.last("yCartCount"));
        g.findViewById(R.id.layout_collection).performClick();
        started(g, WinWorldLoginActivity.class);
        g.findViewById(R.id.tv_shopcart).performClick();
        started(g, WinWorldLoginActivity.class);
        // Both the collection and the add-to-cart clicks opened the login screen and sent nothing.
        assertNull(BackendStub.last("yCollection"));

        login();
        g.findViewById(R.id.rl_choose).performClick();
        ((ViewGroup) g.findViewById(R.id.fix_grid)).getChildAt(1).performClick();
        assertShows(g.findViewById(R.id.sku_selector_layout), "￥160.0\n", "库存0盒\n");
        assertEquals("1", amount(g));
        // With stock 0 the amount stays 1 and both buttons are disabled. The cart button still
        // reacts, with the stock toast and no request.
        assertFalse(g.findViewById(R.id.btn_add).isEnabled());
        assertFalse(g.findViewById(R.id.btn_reduce).isEnabled());
        g.findViewById(R.id.tv_shopcart_sku).performClick();
        assertEquals("库存不足", toastText());
        assertNull(BackendStub.last("yAddCart"));

        ((ViewGroup) g.findViewById(R.id.fix_grid)).getChildAt(0).performClick();
        // Sets a failing yAddCart reply; the toast shows the server's message.
        fail("yAddCart", "商品已下架");
        g.findViewById(R.id.tv_shopcart_sku).performClick();
        waitToast("商品已下架");
        // Back on the first SKU, the amount sent is 1.
        assertData("{\"productId\":21,\"customerId\":7,\"productNumber\":1,\"sku\":\"250g|罐装\"}", "yAddCart");
        // 输入的数量按库存截断后加入
        type(g, R.id.sku_amount, "9");
        g.findViewById(R.id.tv_shopcart_sku).performClick();
        // Waits for the second yAddCart, so that assertData reads the new request and not the
        // failed one.
        waitRequests("yAddCart", 2);
        assertData("{\"productId\":21,\"customerId\":7,\"productNumber\":2,\"sku\":\"250g|罐装\"}", "yAddCart");
    }
}
