/*
 * Robolectric tests of the cart page, the order confirmation and payment flow, and the member gift
 * bags. Each test is driven through the UI with canned backend replies and checked against the
 * JSON bodies the app sends. confirmOrder and giftPay open a page that several tests share, and
 * listTab reads which order-list tab payment ends on. Payment outcomes are observed through
 * PayStub and toasts.
 */
package com.pelrilix.xltx.cart;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.address.AddressEditActivity;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.activity.order.*;
import com.pelrilix.xltx.stub.PayStub;

import org.junit.Test;

/** 购物车, 结算付款, 会员礼包 */
public class CartTest extends CartBase {

    /** 按店铺列出, 加数量, 选商品/店铺/全选, 确认后删除 */
    @Test
    public void editCart() {
        Activity cart = openCart(CART);
        waitText(cart, "结算(2)");
        assertTrue(text(cart), text(cart).contains("老茶铺\n龙井茶\n¥25.00") && text(cart).contains("￥45.00"));
        assertTrue(text(row(cart, 2)).contains("蜂场\n蜂蜜\n¥30.00\n已下架"));
        reply("yModifyCount", "null");
        // Row 0 is 龙井茶 and also carries its shop header. Adding sends productNumber 2 + 1 = 3.
        row(cart, 0).findViewById(R.id.add_btn).performClick();
        assertEquals("{\"id\":31,\"productNumber\":3}", sent("yModifyCount", 1));
        // New total: 3 × 12.5 = 37.5, plus 20, gives 57.50.
        waitText(cart, "￥57.50");
        // Unchecking 碧螺春 drops the count to 1 and clears select-all; the shop check on row 0 then
        // reselects both.
        row(cart, 1).findViewById(R.id.check_status).performClick();
        waitText(cart, "结算(1)");
        assertFalse(((CheckBox) cart.findViewById(R.id.select_all)).isChecked());
        row(cart, 0).findViewById(R.id.linar_shop_check).performClick();
        waitText(cart, "结算(2)");
        // Select-all turns everything off, then back on before the delete.
        tap(cart, R.id.select_all);
        waitText(cart, "结算(0)");
        tap(cart, R.id.select_all);
        reply("yShopCartDelete", "null");
        row(cart, 1).findViewById(R.id.delete_btn).performClick();
        assertTrue(dialogText().contains("确定要删除该商品吗？"));
        inDialog(R.id.tv_ok);
        // Only the confirmed item, id 32, is sent, with customer 7.
        assertEquals("{\"cartIds\":[32],\"customerId\":7}", sent("yShopCartDelete", 1));
        waitText(cart, "结算(1)");
        assertFalse(text(cart).contains("碧螺春"));
    }

    /** 数量界限, 结算检查, 删除被拒, 空车去逛逛 */
    @Test
    public void cartRules() {
        // 龙井茶 sits at 1 with stock 1, so it can go neither down nor up. 碧螺春 wants 6 with stock 3,
        // so checkout is refused by product name.
        Activity cart = openCart("{'list':[{'shopId':3,'shopName':'老茶铺','shopCarts':[{'id':31,'productName':'龙井茶','productNumber':1,'quantity':1},"
                + "{'id':32,'productName':'碧螺春','productNumber':6,'quantity':3}]}]}");
        waitText(cart, "结算(2)");
        row(cart, 0).findViewById(R.id.reduce_btn).performClick();
        assertEquals("宝贝不能再减少了哦！", toastText());
        row(cart, 0).findViewById(R.id.add_btn).performClick();
        assertEquals("亲，该宝贝不能购买更多了哦！", toastText());
        tap(cart, R.id.submit_btn);
        assertEquals("亲，您购买的宝贝:碧螺春库存不足啦！", toastText());
        tap(cart, R.id.select_all);
        tap(cart, R.id.submit_btn);
        assertEquals("您还没有选择宝贝哦！", toastText());
        // While the checks failed, no page was started and no count change was sent.
        assertNull(started(cart));
        assertEquals(0, count("yModifyCount"));
        // 超出库存的数量拉回库存, 也报给后台
        reply("yModifyCount", "null");
        // Adding to an over-stock item is refused, but the count is pulled back to the stock of 3
        // and reported.
        row(cart, 1).findViewById(R.id.add_btn).performClick();
        assertEquals("亲，该宝贝不能购买更多了哦！", toastText());
        assertEquals("{\"id\":32,\"productNumber\":3}", sent("yModifyCount", 1));
        // A failed delete shows the server message and keeps the item.
        fail("yShopCartDelete", "删除失败");
        row(cart, 0).findViewById(R.id.delete_btn).performClick();
        inDialog(R.id.tv_ok);
        sent("yShopCartDelete", 1);
        waitToast("删除失败");
        assertTrue(text(cart).contains("龙井茶"));

        // An empty list shows layout_null, and its button opens MainActivity with extra 1.
        Activity empty = openCart("{'list':[]}");
        waitFor(() -> empty.findViewById(R.id.layout_null).getVisibility() == View.VISIBLE);
        tap(empty, R.id.tv_tocart);
        Intent i = started(empty);
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra(EXTRA, 0));
    }

    /** 购物车全选后结算 */
    static Activity confirmOrder(int coins, String address) {
        Activity cart = openCart(CART);
        waitText(cart, "结算(2)");
        // coins sets the gold balance, and address is inlined as given, so the string null yields
        // no address. payAmount is 45.
        reply("ySureOrder", "{'address':" + address + ",'isDelivery':true,'payAmount':45,'shopCarts':[{'id':31,'productName':'龙井茶','sku':'250g','productNumber':2,'retailPrice':12.5},"
                + "{'id':32,'productName':'碧螺春','productNumber':1}],'currencyList':[{'currencyId':2,'currencyName':'金币','currencyMark':'G','num':" + coins + "}]}");
        reply("yTokenLoginInfo", "{'token':'tk1','memberId':7,'rmb':100}");
        tap(cart, R.id.submit_btn);
        Activity conf = next(cart);
        assertTrue(conf instanceof ConfigOrderActivity);
        // 蜂蜜 is excluded, so only carts 31 and 32 are ordered.
        assertEquals("{\"cartIds\":[31,32],\"customerId\":7}", sent("ySureOrder", 1));
        sent("yTokenLoginInfo", 1);
        waitText(conf, "碧螺春");
        return conf;
    }

    /** 付款后去的订单列表页 */
    static int listTab(Activity from) {
        // Waits for the started intent, asserts that it opens OrderListActivity, and returns its
        // tab extra, or -1 if it has none.
        Intent i = awaitStarted(from);
        assertEquals(OrderListActivity.class.getName(), i.getComponent().getClassName());
        return i.getIntExtra(EXTRA, -1);
    }

    /** 金币不够: 余额抵扣加微信; 未付款 → 待付款页 */
    @Test
    public void checkOutAndPay() {
        Activity conf = confirmOrder(5, ADDR);
        // 5 coins cannot cover 45, so the balance box and WeChat are used instead.
        assertTrue(text(conf), text(conf).contains("浙江杭州西湖区文三路1号\n张三") && text(conf).contains("G 5.0\n金币支付") && text(conf).contains("￥45.0"));
        reply("yCreateOrder", "{'orderId':'P1','rechargeId':'R1'}");
        tap(conf, R.id.btn_post);
        // Balance deduction is on, WeChat is online type 2, and the address is 9.
        assertEquals("{\"cartIds\":[31,32],\"accountDeduct\":true,\"scoreDeduct\":false,\"customerId\":7,\"onlinePayType\":2,\"orderFrom\":\"2\",\"addressId\":9}",
                sent("yCreateOrder", 1));
        // The non-empty rechargeId R1 leads to a payment step; PayStub records weixinpay and the
        // payment fails.
        next(conf);
        idle();
        assertEquals("weixinpay", PayStub.lastProvider);
        assertEquals("支付失败", toastText());
        // An unpaid order lands on tab 0, and the confirm page finishes.
        assertEquals(0, listTab(conf));
        assertTrue(conf.isFinishing());
    }

    /** 金币够: 全用金币(类型 4); 选支付宝取消余额; 下单被拒; 全额抵扣 → 待收货页 */
    @Test
    public void coinsAndPayMethods() {
        Activity conf = confirmOrder(500, ADDR);
        CheckBox yue = (CheckBox) conf.findViewById(R.id.checkbox_yue);
        assertTrue(yue.isChecked());
        // Choosing 支付宝 must clear the balance box; the click is retried inside waitFor until that
        // shows.
        waitFor(() -> {
            conf.findViewById(R.id.pay_ali).performClick();
            return !yue.isChecked();
        });
        fail("yCreateOrder", "库存不足");
        tap(conf, R.id.btn_post);
        // Alipay is type 1, with no balance deduction.
        assertTrue(sent("yCreateOrder", 1).contains("\"accountDeduct\":false,\"scoreDeduct\":false,\"customerId\":7,\"onlinePayType\":1,"));
        waitToast("库存不足");
        // After this tap, the second order uses coins: type 4, currency 2, balance flag true. The
        // empty rechargeId skips payment and opens tab 1.
        tap(conf, R.id.relative_checkbox);
        reply("yCreateOrder", "{'orderId':'P1','rechargeId':''}");
        tap(conf, R.id.btn_post);
        assertTrue(sent("yCreateOrder", 2).contains("\"accountDeduct\":true,\"scoreDeduct\":false,\"customerId\":7,\"onlinePayType\":4,\"orderFrom\":\"2\",\"currencyId\":2,"));
        assertEquals(1, listTab(conf));
    }

    /** 金币正好等于应付: 全用金币(类型 4) → 待收货页 */
    @Test
    public void coinsEqualToAmount() {
        // Boundary case: 45 coins equal payAmount 45 and still give type 4.
        Activity conf = confirmOrder(45, ADDR);
        reply("yCreateOrder", "{'orderId':'P1','rechargeId':''}");
        tap(conf, R.id.btn_post);
        assertTrue(sent("yCreateOrder", 1), sent("yCreateOrder", 1).contains("\"accountDeduct\":true,\"scoreDeduct\":false,\"customerId\":7,\"onlinePayType\":4,\"orderFrom\":\"2\",\"currencyId\":2,"));
        assertEquals(1, listTab(conf));
    }

    /** 我的 → 会员礼包, 选第 pick 个去支付 */
    static Activity giftPay(int pick, String addresses) {
        reply("yGiftBagList", "{'title':'开店礼包','list':[{'productId':51,'sku':'A','productName':'茶礼包','productIntroduction':'三款名茶','marketPrice':399},"
                + "{'productId':52,'sku':'B','productName':'蜜礼包','productIntroduction':'两罐蜂蜜','marketPrice':199}]}");
        reply("yAddressList", addresses);
        Activity bags = fromMe(R.id.layout_member_Gift);
        assertTrue(bags instanceof WinWorldGiftBagActivity);
        waitText(bags, "蜜礼包");
        assertTrue(text(bags).contains("开店礼包") && text(bags).contains("茶礼包\n三款名茶"));
        ListView lv = (ListView) bags.findViewById(R.id.lv_list);
        ((CheckBox) lv.getChildAt(pick).findViewById(R.id.cb_check)).setChecked(true);
        frame();
        assertEquals(pick == 0, ((CheckBox) lv.getChildAt(0).findViewById(R.id.cb_check)).isChecked());
        tap(bags, "立即支付");
        Activity pay = next(bags);
        // The pay page requests the address list on opening.
        sent("yAddressList", 1);
        return pay;
    }

    /** 默认地址, 微信未付款 → 待付款页 */
    @Test
    public void buyGiftBag() {
        // 李四 comes first without isDefault, and ADDR second with isDefault 1. The page shows 张三
        // and orders with address 9, so the default wins over list order.
        Activity pay = giftPay(1, "{'list':[{'id':8,'recipientName':'李四'}," + ADDR + "]}");
        waitText(pay, "张三");
        assertTrue(text(pay), text(pay).contains("两罐蜂蜜\n蜜礼包") && text(pay).contains("￥199"));
        reply("yQuickOrder", "{'orderId':'G1','rechargeId':'R3'}");
        tap(pay, R.id.btn_post);
        // Gift order: product 52, sku B, one unit, WeChat type 2, no balance deduction.
        assertEquals("{\"accountDeduct\":false,\"productId\":52,\"scoreDeduct\":false,\"customerId\":7,\"onlinePayType\":2,\"orderFrom\":\"2\",\"productNumber\":1,\"sku\":\"B\",\"addressId\":9}",
                sent("yQuickOrder", 1));
        next(pay);
        idle();
        assertEquals("weixinpay", PayStub.lastProvider);
        assertEquals("支付失败", toastText());
        assertEquals(0, listTab(pay));
    }

    /** 没有地址: 不能提交, 点地址栏去新增 */
    @Test
    public void giftWithoutAddress() {
        // With no addresses, the page shows a prompt and refuses to submit.
        Activity pay = giftPay(0, "{'list':[]}");
        waitText(pay, "请添加收货地址");
        assertTrue(text(pay).contains("茶礼包") && text(pay).contains("￥399"));
        tap(pay, R.id.btn_post);
        assertEquals("请选择下单地址", toastText());
        assertEquals(0, count("yQuickOrder"));
        tap(pay, R.id.linear_address);
        Intent i = awaitStarted(pay);
        assertEquals(AddressEditActivity.class.getName(), i.getComponent().getClassName());
        // The address field opens the edit page in choose mode.
        assertEquals(AddressEditActivity.operateChoose, i.getIntExtra(EXTRA, 0));
    }
}
