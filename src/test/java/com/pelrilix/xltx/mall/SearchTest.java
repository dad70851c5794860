/*
 * Tests the search screen and its results screen. Hot words from the mall home appear on the
 * search screen, typing asks yTourismSearch for suggestions, and submitting opens
 * WinWorldSearchDetailActivity, whose pager holds sales, price and store pages. Sorting is checked
 * through ySales payloads. Recent searches are checked through CommonUtils across fresh activity
 * starts.
 */
package com.pelrilix.xltx.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** 搜索商品和店铺: 热词、联想、最近搜索, 结果页的销量/价格/店铺、排序、列表或网格 */
public class SearchTest extends MallTestBase {

    /**
     * Expected ySales data for a keyword search. Unlike shopSales, it has no shopId.
     */
    static String sales(String keyword, int sortType) {
        return "{\"currentPage\":1,\"limit\":10,\"sortType\":" + sortType + ",\"keyword\":\"" + keyword + "\"}";
    }

    @Test
    public void searchGoodsAndShops() {
        mallReplies();
        MainActivity main = openMall();
        // Waits until the home page's hot-word reply has been stored; the search screen then shows
        // those words.
        waitFor(() -> CommonUtils.getWinHotSearchData() != null);
        mallView(main).findViewById(R.id.iv_search).performClick();
        Activity search = next(main);
        // fl_layout2 holds the two hot words from mallReplies.
        assertShows(search.findViewById(R.id.fl_layout2), "茶叶\n", "蜂蜜\n");

        // Setting the text requests suggestions with keywordType 1 and the typed keyword.
        BackendStub.reply("yTourismSearch", ok("{\"list\":[{\"name\":\"龙井茶\"},{\"name\":\"茶具\"}]}"));
        ((EditText) search.findViewById(R.id.cet_edit)).setText("茶");
        waitText(search.findViewById(R.id.rv_recycle), "茶具");
        assertData("{\"currentPage\":1,\"limit\":10,\"keywordType\":1,\"keyword\":\"茶\"}", "yTourismSearch");
        // 点联想词直接去结果页
        ((RecyclerView) search.findViewById(R.id.rv_recycle)).getChildAt(1).performClick();
        // The clicked suggestion's name is passed as the shopName extra.
        assertEquals("茶具", started(search, WinWorldSearchDetailActivity.class).getStringExtra("shopName"));

        BackendStub.reply("ySales", SALES);
        BackendStub.reply("yStore", ok("{\"totalPage\":1,\"list\":[{\"shopId\":3,\"shopName\":\"老茶铺\",\"provinceName\":\"浙江\","
                + "\"cityName\":\"杭州\",\"praise\":99,\"productList\":[{\"productId\":21,\"vipPrice\":88}]}]}"));
        // Both result replies are set before the search button opens the results screen. The
        // keyword still in the box is the one searched.
        search.findViewById(R.id.tv_search).performClick();
        Activity detail = next(search);
        View page = detail.findViewById(R.id.vp_viewpager);
        waitText(page, "老茶铺");
        assertShows(page, "龙井茶\n", "￥88.0\n", "￥99.0\n", "浙江\n", "99.0%好评\n");
        // On start, the two goods pages ask ySales with sortType 0 and 2. The store page asks
        // yStore, whose data has no sortType.
        waitSent("ySales", sales("茶", 0));
        waitSent("ySales", sales("茶", 2));
        assertData("{\"currentPage\":1,\"limit\":10,\"keyword\":\"茶\"}", "yStore");

        // 销量: 第一次点为降序 0, 再点为 1; 价格: 2, 再点为 3
        tap(detail.findViewById(R.id.tab_sales));
        tap(detail.findViewById(R.id.tab_sales));
        // Two taps on a tab flip its order, and tap waits for each refresh to finish. After the
        // price taps the pager is on the price page.
        waitSent("ySales", sales("茶", 1));
        tap(detail.findViewById(R.id.tab_price));
        tap(detail.findViewById(R.id.tab_price));
        waitSent("ySales", sales("茶", 3));
        assertEquals(1, ((ViewPager) page).getCurrentItem());

        // 切换为列表: 行里显示好评和已购人数
        tap(detail.findViewById(R.id.iv_type));
        // The list layout adds PRODUCT's buyCount line to each row.
        waitText(page, "5人已购买");

        // 改关键字: 商品和店铺都重新搜索
        BackendStub.clear();
        // 新结果里的店铺没有商品: 行里不留上一家的商品
        BackendStub.reply("yStore", ok("{\"totalPage\":1,\"list\":[{\"shopId\":3,\"shopName\":\"蜂蜜坊\"}]}"));
        ((EditText) detail.findViewById(R.id.cet_edit)).setText("蜂蜜");
        // Editing the keyword repeats the goods search with the sales order 1 kept from before,
        // and repeats the store search.
        waitSent("ySales", sales("蜂蜜", 1));
        waitSent("yStore", "{\"currentPage\":1,\"limit\":10,\"keyword\":\"蜂蜜\"}");
        View storePage = fragment((FragmentActivity) detail, WinWorldStoreFragment.class).getView();
        waitText(storePage, "蜂蜜坊");
        // The shop row must not keep the previous shop's product price.
        assertFalse(text(storePage).contains("￥88.0"));

        detail.findViewById(R.id.tab_store).performClick();
        frame();
        RecyclerView stores = (RecyclerView) fragment((FragmentActivity) detail, WinWorldStoreFragment.class).getView().findViewById(R.id.recyclerview);
        stores.getChildAt(0).performClick();
        // The store tab's first row opens the shop with shopId 3.
        assertEquals(3, started(detail, WinWorldPersonalStoreActivity.class).getIntExtra("shopId", 0));
    }

    /** 最近搜索: 搜过的词下次显示, 点词去结果页; 清空后不再显示; 清空输入框回到历史 */
    @Test
    public void recentSearches() {
        // An empty suggestion list, so only history matters in this test.
        BackendStub.reply("yTourismSearch", ok("{\"list\":[]}"));
        Activity search = start(WinWorldSearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.cet_edit);
        edit.setText("蜂蜜");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("蜂蜜", started(search, WinWorldSearchDetailActivity.class).getStringExtra("shopName"));
        edit.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_history).getVisibility());
        // Clearing the input hides the suggestion list and shows the history block.
        assertEquals(View.GONE, search.findViewById(R.id.rv_recycle).getVisibility());

        Activity again = start(WinWorldSearchActivity.class);
        View history = again.findViewById(R.id.fl_layout1);
        // A fresh activity reads the saved history, which is exactly one word.
        assertEquals("蜂蜜\n", text(history));
        ((ViewGroup) history).getChildAt(0).performClick();
        assertEquals("蜂蜜", started(again, WinWorldSearchDetailActivity.class).getStringExtra("shopName"));

        again.findViewById(R.id.iv_clean).performClick();
        assertEquals("", text(history));
        // The clean button empties both the view and the stored list, so a third start shows
        // nothing.
        assertFalse(text(start(WinWorldSearchActivity.class)).contains("蜂蜜"));
    }

    /** 最近搜索已满 10 个时, 再搜其中的词(点联想词或搜索键)一个也不丢 */
    @Test
    public void fullRecentSearches() {
        List<String> ten = Arrays.asList("茶具", "蜂蜜", "a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8");
        // Presets a full list of ten that already contains both words the test searches.
        CommonUtils.setRecentBrowse(ten);
        BackendStub.reply("yTourismSearch", ok("{\"list\":[{\"name\":\"茶具\"}]}"));
        Activity search = start(WinWorldSearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.cet_edit);
        edit.setText("茶");
        waitText(search.findViewById(R.id.rv_recycle), "茶具");
        ((RecyclerView) search.findViewById(R.id.rv_recycle)).getChildAt(0).performClick();
        edit.setText("蜂蜜");
        search.findViewById(R.id.tv_search).performClick();
        // After picking a suggestion and then searching a stored word, the list is still the same
        // ten in the same order.
        assertEquals(ten, CommonUtils.getRecentBrowse());
    }
}
