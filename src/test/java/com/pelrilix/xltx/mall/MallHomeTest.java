/*
 * Tests the mall tab inside MainActivity and the screens it opens. These are the home content and
 * its pull-down refresh, a module's paged list, the cart icon on goods rows, and a shop page whose
 * sales and price tabs send ySales with different sortType values. Replies are set before the
 * gesture that triggers a request. Checks then look at the rendered text, the next started Intent
 * and the JSON that BackendStub recorded. goodsList is shared with GoodsTest.
 */
package com.pelrilix.xltx.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.activity.login.WinWorldLoginActivity;
import com.pelrilix.xltx.customui.webview.NativeWebViewActivity;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;

/** 商城首页、模块商品列表、列表中快速加入购物车、逛店铺 */
public class MallHomeTest extends MallTestBase {

    /** 第一个商品区的商品列表(先把该行滚到可见) */
    static ListView goodsList(View mall) {
        // Selecting position 1 of the outer list and running a frame brings the goods section into
        // view. Its first visible child then holds the inner goods list.
        ListView list = (ListView) mall.findViewById(R.id.list_height);
        list.setSelection(1);
        frame();
        return (ListView) list.getChildAt(0).findViewById(R.id.lvh_listView);
    }

    /** 登录后打开商城: 轮播、模块图标、店铺、商品区和购物车数量; 下拉刷新重新请求; 轮播和店铺可点 */
    @Test
    public void browseMallHome() {
        login();
        mallReplies();
        MainActivity main = openMall();
        View mall = mallView(main);
        waitText(mall, "百年老店");
        // The module title, the shop address and the shop description all come from MALL.
        assertShows(mall, "生鲜\n", "精选好店\n", "杭州\n", "百年老店\n");
        assertEquals("3", text(mall.findViewById(R.id.tv_cartcount)).trim());
        // Each of these is the last recorded request for its action, compared as parsed JSON.
        assertData("{\"customerId\":7}", "yMallFirst");
        assertData("{\"customerId\":7}", "yCartCount");
        assertData("{\"currentPage\":1,\"limit\":10,\"keywordType\":1,\"keyword\":\"\"}", "yTourismSearch");

        ((ViewGroup) mall.findViewById(R.id.asvp_viewPager)).getChildAt(0).performClick();
        // A showType 1 banner opens goods details, with objectId "21" passed on as the int 21.
        assertEquals(21, started(main, WinWorldGoodsDetailsActivity.class).getIntExtra("productId", 0));
        ((ViewGroup) mall.findViewById(R.id.layout_scroll2)).getChildAt(0).performClick();
        // The first shop entry passes the shop's id 3 as shopId.
        assertEquals(3, started(main, WinWorldPersonalStoreActivity.class).getIntExtra("shopId", 0));

        // 下拉刷新: 再请求一次首页和购物车数量, 显示新数据; 新轮播是网页链接
        BackendStub.reply("yMallFirst", MALL.replace("精选好店", "新品推荐")
                .replace("\"showType\":1,\"objectId\":\"21\"", "\"showType\":2,\"linkUrl\":\"http://127.0.0.1/act\""));
        // The refreshed MALL renames the section and turns the banner into showType 2 with a
        // linkUrl. The cart count reply 0 hides the badge.
        BackendStub.reply("yCartCount", ok("0"));
        // Dragging down from y 20 to 500 is a pull-down refresh.
        drag(mall.findViewById(R.id.bga_efreshLayout), 20, 500);
        waitText(mall, "新品推荐");
        // Exactly two home requests have been sent: the first load and the refresh.
        assertEquals(2, BackendStub.requests("yMallFirst").size());
        waitFor(() -> mall.findViewById(R.id.tv_cartcount).getVisibility() == View.GONE);
        ((ViewGroup) mall.findViewById(R.id.asvp_viewPager)).getChildAt(0).performClick();
        // A showType 2 banner opens the web view screen, with its linkUrl as the URL extra.
        assertEquals("http://127.0.0.1/act", started(main, NativeWebViewActivity.class)
                .getStringExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_URL"));
        // 商品区: 标题和商品; 横幅按 linkUrl 打开商品, 商品行打开该商品
        ListView goods = goodsList(mall);
        // The row shows vipPrice 88 as the price and retailPrice 99 as the original price.
        assertShows((View) goods.getParent(), "今日特价\n", "龙井茶\n", "￥88.0\n", "原价：￥99.0\n");
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        assertEquals(21, started(main, WinWorldGoodsDetailsActivity.class).getIntExtra("productId", 0));
        ((ListView) mall.findViewById(R.id.list_height)).getChildAt(0).findViewById(R.id.siv_image).performClick();
        // The section banner has linkType 1 and opens the product whose id is linkUrl 22. That is
        // a different product from the row's 21.
        assertEquals(22, started(main, WinWorldGoodsDetailsActivity.class).getIntExtra("productId", 0));
    }

    /** 模块: 点图标进入分类页, 显示商品, 上拉加载第 2 页(最后一页后不再请求), 点商品进详情 */
    @Test
    public void browseModule() {
        mallReplies();
        // totalPage 2 allows exactly one load-more request.
        BackendStub.reply("yClassiFication", ok("{\"totalPage\":2,\"list\":[" + PRODUCT + "]}"));
        MainActivity main = openMall();
        View mall = mallView(main);
        waitText(mall, "生鲜");
        ((ViewGroup) mall.findViewById(R.id.layout_scroll)).getChildAt(0).performClick();
        // The first module icon opens its class page. The page takes its title from the icon, and
        // its request carries moduleId 4 from homeTopIco.
        Activity cls = next(main);
        waitText(cls, "龙井茶");
        assertShows(cls.findViewById(R.id.title_bar), "生鲜\n");
        assertData("{\"currentPage\":1,\"limit\":10,\"moduleId\":4}", "yClassiFication");

        // The page-2 reply renames the product and changes its ids to 23, so the appended row can
        // be told apart.
        BackendStub.reply("yClassiFication", ok("{\"totalPage\":2,\"list\":[" + PRODUCT.replace("龙井茶", "碧螺春").replace("21", "23") + "]}"));
        View refresh = cls.findViewById(R.id.bga_efreshLayout);
        // Dragging up from 300 to 50 loads the next page, and its rows are appended after the rows
        // of page 1.
        drag(refresh, 300, 50);
        waitText(cls, "碧螺春");
        assertShows(cls.getWindow().getDecorView(), "龙井茶\n", "碧螺春\n");
        assertData("{\"currentPage\":2,\"limit\":10,\"moduleId\":4}", "yClassiFication");
        // After the last page, another upward drag sends nothing, so the count stays at 2.
        drag(refresh, 300, 50);
        assertEquals(2, BackendStub.requests("yClassiFication").size());
        // 下拉刷新回到第 1 页, 列表换成新的第 1 页
        drag(refresh, 20, 500);
        // No new reply is set here, so the refresh is answered with the renamed product and the
        // first product disappears from the list.
        waitText(cls, "碧螺春");
        waitFor(() -> !text(cls).contains("龙井茶"));
        assertData("{\"currentPage\":1,\"limit\":10,\"moduleId\":4}", "yClassiFication");

        ((ViewGroup) cls.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // After the refresh, the first row is product 23.
        assertEquals(23, started(cls, WinWorldGoodsDetailsActivity.class).getIntExtra("productId", 0));
    }

    /** 未登录不请求也不显示购物车数量; 商品行的购物车图标先去登录; 登录后加 1 件"默认"规格, 提示"添加成功"或服务器的话 */
    @Test
    public void quickAddToCart() {
        // No login() here, so the cart count is neither requested nor shown.
        mallReplies();
        MainActivity main = openMall();
        View mall = mallView(main);
        waitText(mall, "百年老店");
        assertNull(BackendStub.last("yCartCount"));
        assertEquals(View.GONE, mall.findViewById(R.id.tv_cartcount).getVisibility());
        // The cart icon inside the first goods row.
        View cart = goodsList(mall).getChildAt(0).findViewById(R.id.iv_cart);
        cart.performClick();
        started(main, WinWorldLoginActivity.class);
        assertNull(BackendStub.last("yAddCart"));

        // After login, the same icon adds one unit with the default sku text, without opening the
        // detail screen.
        login();
        BackendStub.reply("yAddCart", ok("null"));
        cart.performClick();
        waitToast("添加成功");
        assertData("{\"productId\":21,\"customerId\":7,\"productNumber\":1,\"sku\":\"默认\"}", "yAddCart");

        fail("yAddCart", "商品已下架");
        cart.performClick();
        waitToast("商品已下架");
    }

    /**
     * Expected ySales data for shop 3's first page. sortType is the only field that differs
     * between calls.
     */
    static String shopSales(int sortType) {
        return "{\"currentPage\":1,\"limit\":10,\"sortType\":" + sortType + ",\"shopId\":3,\"keyword\":\"\"}";
    }

    /** 逛店铺: 店铺信息, 销量和价格两页各自升降序, 点商品进详情 */
    @Test
    public void visitShop() {
        mallReplies();
        BackendStub.reply("yStoreInfor", ok("{\"shopId\":3,\"shopName\":\"老茶铺\",\"provinceName\":\"浙江\",\"cityName\":\"杭州\","
                + "\"praise\":99,\"shopDescription\":\"百年老店\"}"));
        MainActivity main = openMall();
        View mall = mallView(main);
        waitText(mall, "百年老店");
        ((ViewGroup) mall.findViewById(R.id.layout_scroll2)).getChildAt(0).performClick();
        // Set before next() builds the shop screen. On start, its two pages request ySales with
        // sortType 0 and 2.
        BackendStub.reply("ySales", SALES);
        Activity shop = next(main);
        View root = shop.getWindow().getDecorView();
        waitText(root, "龙井茶");
        // praise 99 is shown as a percentage with one decimal.
        assertShows(root, "老茶铺\n", "浙江 杭州\n", "99.0%好评\n", "百年老店\n", "￥88.0\n");
        assertData("{\"shopId\":3}", "yStoreInfor");
        waitSent("ySales", shopSales(0));
        waitSent("ySales", shopSales(2));

        // 销量页: 第一次点为 1; 之后点价格(5、6)不改变销量页的排序
        BackendStub.clear();
        BackendStub.reply("ySales", SALES);
        // The first tap on the sales tab sends order 1.
        tap(shop.findViewById(R.id.tab_sales));
        waitSent("ySales", shopSales(1));
        BackendStub.clear();
        BackendStub.reply("ySales", SALES);
        tap(shop.findViewById(R.id.tab_price));
        waitSent("ySales", shopSales(2));
        // The first price tap sends 2, and the sales page asks again with the order 1 it kept.
        waitSent("ySales", shopSales(1));
        tap(shop.findViewById(R.id.tab_price));
        waitSent("ySales", shopSales(3));
        // The second price tap flips price to 3, and the pager stays on the price page, index 1.
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.vp_viewpager)).getCurrentItem());
        tap(shop.findViewById(R.id.tab_sales));
        // Back on the sales tab, the tap flips its order from 1 to 0.
        waitSent("ySales", shopSales(0));

        ((ViewGroup) shop.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // The shop's first product row opens product 21.
        assertEquals(21, started(shop, WinWorldGoodsDetailsActivity.class).getIntExtra("productId", 0));
    }
}
