/*
 * Tests the legacy product detail page with stubbed product, cart-count, cart, collect and login
 * replies. open queues the detail reply, starts the page with the product id and waits for one
 * more detail request than before, so it can be called several times in one test.
 * chooseAddCollectShare walks through the spec panel, adding to cart, collecting through the
 * legacy login, and sharing. The second test covers the login redirect with no user stored,
 * out-of-stock and typed quantities, an off-shelf product, and a failed reply.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import com.pelrilix.xltx.*;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.activity.login.*;
import com.pelrilix.xltx.activity.product.*;
import com.pelrilix.xltx.activity.share.*;
import com.pelrilix.xltx.model.*;
import com.pelrilix.xltx.stub.*;
import org.junit.*;

/** 旧商城商品详情: 规格与数量, 加入购物车, 收藏(经旧登录页), 分享, 购物车角标 */
public class MallDetailTest extends MallLegacyBase {

    /**
     * The 250g spec has stock 2 and profitFirst 5; the 500g spec has stock 0. MallCollectTest and
     * the tests below rewrite exact substrings of this text, so edits must keep them intact.
     */
    static final String DETAIL = "{\"id\":5,\"productId\":21,\"shopName\":\"老茶铺\",\"productState\":3,\"productName\":\"龙井茶\",\"retailPrice\":88,"
            + "\"productIntroduction\":\"明前龙井\",\"shareUrl\":\"s21\",\"productDetailUrl\":\"d21\",\"productPriceList\":["
            + "{\"productId\":21,\"sku\":\"250g|罐装\",\"quantity\":2,\"retailPrice\":88,\"marketPrice\":120,\"profitFirst\":5,\"imageUrlList\":[\"a.png\"]},"
            + "{\"productId\":21,\"sku\":\"500g\",\"quantity\":0,\"retailPrice\":160,\"marketPrice\":200,\"imageUrlList\":[\"b.png\"]}]}";

    /** 从商品列表点开商品 id 时的详情页 */
    static Activity open(String id, String reply) {
        BackendStub.reply("productDetail", reply);
        // Counting earlier requests lets the wait ignore requests from pages opened before.
        int n = BackendStub.requests("productDetail").size();
        Activity d = start(ProductDetailActivity.class, new Intent().putExtra(EXTRA, id));
        waitRequests("productDetail", n + 1);
        return d;
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseAddCollectShare() {
        login();
        BackendStub.reply("1012", ok("3"));
        Activity d = open("21", ok(DETAIL));
        // The cart badge shows the count 3 from the 1012 reply.
        waitFor(() -> "3".equals(shown(d, R.id.tv_cart_count)));
        settle();
        // The detail request sends productId as a string and customerId 0, while the cart count
        // uses customer 7 from login().
        assertData("{\"productId\":\"21\",\"customerId\":0}", "productDetail");
        assertData("{\"customerId\":7}", "1012");
        // The label drops the bar from the sku, and the price line adds profitFirst 5 as cashback.
        assertShows(d, "明前龙井\n", "￥88.00(返现5.00元)\n", "门市价￥120.00\n", "250g罐装\n");
        // One cursor dot for the single image of the first spec.
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.product_image_cursor)).getChildCount());

        // 规格面板: 库存 2, 加到 2 后不能再加
        tap(d, R.id.linear_choose_sku);
        assertEquals("会员价:￥88.00(返现5.00元)", shown(d, R.id.sku_product_new_price));
        tap(d, R.id.sku_add_button);
        tap(d, R.id.sku_add_button);
        // The count stops at 2, the stock, and add is then disabled.
        assertEquals("2", shown(d, R.id.sku_amount));
        assertEquals("剩余2件", shown(d, R.id.can_sold_text));
        assertFalse(d.findViewById(R.id.sku_add_button).isEnabled());

        // 加入购物车, 图标飞进购物车后角标变为新数量
        BackendStub.reply("addcart", ok("null"));
        BackendStub.reply("1012", ok("5"));
        tap(d, R.id.btn_buy_sku);
        // later(100) gives the fly-in time to finish before the panel badge reads 5.
        waitFor(() -> {
            later(100);
            return "5".equals(shown(d, R.id.tv_cart_count_sku));
        });
        assertData("{\"productId\":21,\"customerId\":7,\"productNumber\":2,\"sku\":\"250g|罐装\"}", "addcart");

        // 旧用户未登录: 收藏先进旧登录页, 登录后再收藏
        tap(d, R.id.linear_collect_sku);
        // login() stores no legacy user, so collect opens the legacy LoginActivity first.
        Activity login = next(d);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.phone_number)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        BackendStub.reply("login", ok("{\"id\":9,\"token\":\"old9\"}"));
        tap(login, R.id.login_btn);
        waitFor(login::isFinishing);
        BackendStub.reply("collect", ok("true"));
        tap(d, R.id.linear_collect_sku);
        waitToast("收藏成功");
        // After the legacy login, collect uses the legacy id 9, while addcart used 7.
        assertData("{\"customerId\":9,\"objectId\":21,\"objectType\":1}", "collect");

        tap(d, R.id.linear_share_sku);
        ShareEntity share = (ShareEntity) started(d, ShareActivity.class).getSerializableExtra(EXTRA);
        // The share text is built from the shop and product names, and the URL comes from
        // shareUrl.
        assertEquals("我在老茶铺购买龙井茶非常不错，价格与品质双优，你也值得拥有！", share.content);
        assertEquals("s21", share.url);
        tap(d, R.id.linear_addcar_sku);
        started(d, CartActivity.class);
    }

    /** 未登录时加购物车和收藏去登录页; 无库存的规格提示"库存不足"; 下架商品不能买; 失败时提示服务器的话 */
    @Test
    public void loginStockAndStateChecks() {
        // 选中没有图片的规格不崩
        Activity d = open("21", ok(DETAIL.replace(",\"imageUrlList\":[\"b.png\"]", "")));
        // Here the second spec has no image list at all.
        waitText(d, "250g罐装");
        tap(d, R.id.btn_buy);
        // With no user stored, both buying and collecting start the login screen, and the cart
        // count is never requested.
        started(d, WinWorldLoginActivity.class);
        tap(d, R.id.linear_collect);
        started(d, WinWorldLoginActivity.class);
        assertNull(BackendStub.last("1012"));

        login();
        tap(d, R.id.linear_choose_sku);
        ((ViewGroup) d.findViewById(R.id.fix_grid)).getChildAt(1).performClick();
        // Child 1 of the grid is the 500g spec with no stock.
        assertEquals("500g", shown(d, R.id.tv_choose_sku));
        assertEquals("剩余0件", shown(d, R.id.can_sold_text));
        assertFalse(d.findViewById(R.id.sku_add_button).isEnabled());
        tap(d, R.id.btn_buy_sku);
        assertEquals("库存不足", toastText());
        assertNull(BackendStub.last("addcart"));
        // 输入的数量按库存截断后加入
        ((ViewGroup) d.findViewById(R.id.fix_grid)).getChildAt(0).performClick();
        // 9 typed against a stock of 2 goes out as productNumber 2.
        type(d, R.id.sku_amount, "9");
        BackendStub.reply("addcart", ok("null"));
        tap(d, R.id.btn_buy_sku);
        waitSent("addcart", "{\"productId\":21,\"customerId\":7,\"productNumber\":2,\"sku\":\"250g|罐装\"}");

        BackendStub.reply("1012", ok("0"));
        // With productState 2 instead of 3, the buy button reads as off-shelf and the panel's buy
        // button is disabled.
        Activity off = open("21", ok(DETAIL.replace("\"productState\":3", "\"productState\":2")));
        waitFor(() -> "已下架".equals(shown(off, R.id.btn_buy)));
        assertFalse(off.findViewById(R.id.btn_buy_sku).isEnabled());

        // fail wraps a server message, which the page shows as a toast.
        open("21", fail("商品不存在"));
        waitToast("商品不存在");
    }
}
