/*
 * Tests the old mall product list screens against canned productList replies. searchSortAndOpen
 * walks one screen through keyword search, sort switching, a layout switch and paging. After each
 * step it waits for the request count to grow and for the refresh and loading texts to disappear,
 * then reads the last request. The module test feeds products through the intent and checks that
 * no list request is sent. The filter test checks single-choice highlighting.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;
import com.google.gson.*;
import com.google.gson.reflect.*;
import com.pelrilix.xltx.*;
import com.pelrilix.xltx.activity.product.*;
import com.pelrilix.xltx.model.*;
import com.pelrilix.xltx.stub.*;
import java.util.*;
import org.junit.*;

/** 旧商城: 商品列表(搜索、排序、切换布局、加载更多), 全部商品, 分类筛选 */
public class MallProductTest extends MallLegacyBase {

    /**
     * Polls until neither the refresh text nor the loading text is shown, so the last request and
     * the adapter contents are final.
     */
    static void settle(Activity a) {
        waitFor(() -> {
            later(50);
            return !text(a).contains("正在刷新...") && !text(a).contains("加载中...");
        });
    }

    static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void searchSortAndOpen() {
        BackendStub.reply("productList", page(2, TEA, GREEN));
        Activity a = start(ProductListActivity.class);
        waitText(a, "碧螺春");
        assertShows(a, "龙井茶\n", "￥99.00\n", "￥58.50\n");
        // The first request uses defaults: page 1 of 10, zero brand, category and level, an empty
        // keyword and sortType 0.
        assertData("{\"currentPage\":1,\"limit\":10,\"shopId\":1,\"brandId\":0,\"categoryId\":0,\"level\":0,\"keyword\":\"\",\"sortType\":0}", "productList");
        settle(a);

        // 输入关键字即从第一页重查
        BackendStub.reply("productList", page(2, GREEN));
        ((EditText) a.findViewById(R.id.search_edit)).setText("碧");
        // The second productList request is the keyword search. Its reply holds one item, so the
        // adapter count drops to 1.
        waitRequests("productList", 2);
        settle(a);
        assertEquals(1, count(a));
        assertEquals("碧", sent("productList").get("keyword"));

        // 价格: 第一次点降序(2), 再点升序(3); 回到销量仍为降序(0)
        int[] sorts = {2, 3, 0};
        int[] ids = {R.id.order_by_price, R.id.order_by_price, R.id.order_by_sales};
        for (int i = 0; i < 3; i++) {
            tap(a, ids[i]);
            waitRequests("productList", 3 + i);
            settle(a);
            assertEquals((double) sorts[i], sent("productList").get("sortType"));
        }

        // 切换为单列, 上滑加载第二页
        tap(a, R.id.submit_btn);
        BackendStub.reply("productList", page(2, TEA));
        // The page-two reply is registered before the swipe reaches the bottom of the list.
        swipeUp(a.findViewById(R.id.bga_efreshLayout));
        waitText(a, "龙井茶");
        // currentPage 2 confirms the swipe asked for the next page.
        assertEquals(2.0, sent("productList").get("currentPage"));
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.layout_linear).getVisibility());
        // Row 1 is the item from page two, appended after the single search result, and its id 21
        // reaches the detail screen.
        assertEquals("21", openRow(a, 1));
    }

    /** 首页模块的多个商品进"全部产品"(列表由 Intent 带来, 不发请求) */
    @Test
    public void allProductsFromModule() {
        // The TypeToken keeps the generic element type, so Gson builds ProductEntity items instead
        // of maps.
        ArrayList<ProductEntity> products = new Gson().fromJson("[" + TEA + "," + GREEN + "]",
                new TypeToken<ArrayList<ProductEntity>>() {
                }.getType());
        Activity a = start(ProductAllListActivity.class, new Intent().putExtra(EXTRA, products)
                .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", "今日特价"));
        // No request is awaited here, so a fixed 100 ms advance lets the list bind.
        later(100);
        assertShows(a, "今日特价\n", "龙井茶\n￥99.00\n", "碧螺春\n￥58.50\n");
        assertEquals("22", openRow(a, 1));
        assertNull(BackendStub.last("productList"));
    }

    /** 分类筛选: 单选, 点中的一行变红, 其余恢复 */
    @Test
    public void filtrateSingleChoice() {
        start(ProductFiltrateActvity.class);
        Activity a = start(ProductFiltrateListActvity.class);
        ViewGroup rows = a.findViewById(R.id.linear_list);
        // The list screen shows ten rows without any backend reply.
        assertEquals(10, rows.getChildCount());
        int red = a.getResources().getColor(R.color.red);
        rows.getChildAt(2).performClick();
        assertEquals(red, color(rows, 2));
        rows.getChildAt(5).performClick();
        // Clicking row 5 twice keeps it red rather than turning it off, and row 2 goes back to the
        // first-level colour.
        rows.getChildAt(5).performClick();
        assertEquals(red, color(rows, 5));
        assertEquals(a.getResources().getColor(R.color.first_level), color(rows, 2));
    }

    static int color(ViewGroup rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.text)).getCurrentTextColor();
    }
}
