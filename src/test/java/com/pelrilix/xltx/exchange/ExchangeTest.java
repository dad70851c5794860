/*
 * Drives the exchange zone end to end with stubbed backend replies: the product list and detail,
 * the spec and quantity panel, the pay screen, and placing an order with coins. openGoods queues
 * the list and detail replies and then opens the zone from the Me screen. openPay builds on it by
 * adding the confirm-order and balance replies, so every reply is registered before the screen
 * that requests it opens. The tests then read request bodies back through sent and
 * BackendStub.last to check what each screen posted.
 */
package com.pelrilix.xltx.exchange;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.address.AddressEditActivity;
import com.pelrilix.xltx.activity.home.ExchangeOrderDetailActivity;
import com.pelrilix.xltx.activity.home.WinWorldExchangePayActivity;
import com.pelrilix.xltx.activity.home.WinWorldExchangeSureActivity;
import com.pelrilix.xltx.activity.home.WinWorldExchangeZoneActivity;
import com.pelrilix.xltx.repast.RepastBase;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.*;

/** 兑换专区: 浏览商品和规格, 用币兑换 */
public class ExchangeTest extends RepastBase {
    /**
     * Address JSON in single-quote form, shared by the tests; its id 5 is what redeemItem expects
     * as addressId in the create-order request.
     */
    static final String ADDRESS = "{'id':5,'recipientName':'小明','recipientPhone':'13800000000','provinceName':'浙江省',"
            + "'cityName':'杭州市','districtName':'西湖区','recipientAddress':'文三路1号'}";

    /** Me → 兑换专区 → the first item's details. */
    static Activity openGoods() {
        // Waiting for the second product's name shows that the whole page has rendered before
        // child 0, product 31, is clicked.
        reply("yExchangeGoodsList", "{'totalPage':1,'list':[{'productId':31,'productName':'茶叶礼盒','retailPrice':200.0},"
                + "{'productId':32,'productName':'竹编果篮','retailPrice':80.0}]}");
        // Two specs: the first has stock 3 and VIP price 180, the second has stock 1 and VIP price
        // 350; browseGoodsAndSpecs checks both after switching between them.
        reply("yGoodsDetails", "{'productId':31,'retailPrice':200.0,'productIntroduction':'明前龙井','productPriceList':["
                + "{'sku':'250g|盒','quantity':3,'retailPrice':200.0,'vipPrice':180.0,'imageUrlList':['a.png']},"
                + "{'sku':'500g','quantity':1,'retailPrice':380.0,'vipPrice':350.0,'imageUrlList':[]}]}");
        Activity zone = open(openMe(), R.id.layout_exchange_zone);
        assertEquals(WinWorldExchangeZoneActivity.class, zone.getClass());
        RecyclerView rv = (RecyclerView) zone.findViewById(R.id.recyclerview);
        waitText(rv, "竹编果篮");
        rv.getChildAt(0).performClick();
        Activity d = next(zone);
        waitText(d, "明前龙井");
        return d;
    }

    /** The pay screen for 2 of the first spec, with the coin balance answered. */
    static Activity openPay(String address, String num) {
        // The confirm-order reply fixes productNumber 2 and total 400.0, and the pay screen shows
        // these values rather than the count that was sent.
        reply("ySureExchangeOrder", "{'address':" + address + ",'productId':31,'productName':'茶叶礼盒','sku':'250g|盒',"
                + "'productNumber':2,'retailPrice':200.0,'totalAmount':400.0}");
        // The balance is queued straight on BackendStub with double-quoted JSON, unlike the
        // single-quote replies above.
        BackendStub.reply("chGetUserAccount", "{\"num\":\"" + num + "\"}");
        Activity pay = open(openGoods(), R.id.tv_sure_exchange);
        // Waiting for both the balance and the total makes sure both replies have landed before a
        // test taps confirm.
        waitText(pay, "LYC " + num);
        waitText(pay, "LYC:400.0");
        return pay;
    }

    @Test
    public void browseGoodsAndSpecs() {
        Activity d = openGoods();
        // Numbers in the captured request maps come back as doubles, so the page number 1 is
        // compared as 1.0.
        assertEquals(1.0, sent("yExchangeGoodsList").get("currentPage"));
        assertEquals(31.0, sent("yGoodsDetails").get("productId"));
        assertTrue(text(d).contains("LYC:200.0") && text(d).contains("\"250g|盒\""));
        // 打开规格面板: 第一个规格已选, 数量在1和库存之间
        d.findViewById(R.id.rl_choose).performClick();
        View panel = d.findViewById(R.id.sku_selector_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel shows the VIP price 180 of the selected first spec, not its retail price 200,
        // followed by its stock of 3.
        assertTrue(text(panel).contains("LYC:180.0\n库存3盒"));
        // Reduce starts disabled because the quantity begins at the lower bound of 1.
        assertFalse(d.findViewById(R.id.btn_reduce).isEnabled());
        // After three taps the count shows 3, equal to the stock, and add is disabled at that
        // limit.
        for (int i = 0; i < 3; i++) d.findViewById(R.id.btn_add).performClick();
        assertTrue(text(panel).contains("250g盒\n500g\n") && text(panel).contains("\n3\n"));
        assertFalse(d.findViewById(R.id.btn_add).isEnabled());
        // One reduce takes 3 back to 2, the currentSkuNumber that the pay intent must carry.
        d.findViewById(R.id.btn_reduce).performClick();
        Activity pay = open(d, R.id.tv_sku_sure_exchange);
        assertEquals(WinWorldExchangePayActivity.class, pay.getClass());
        assertEquals(2, pay.getIntent().getIntExtra("currentSkuNumber", 0));
        assertEquals("250g|盒", pay.getIntent().getStringExtra("sku"));
        assertEquals(31, pay.getIntent().getIntExtra("productId", 0));
        // 输入的数量按库存截断后带去
        type(d, R.id.sku_amount, "9");
        // Typing 9 against a stock of 3 sends 3.
        assertEquals(3, open(d, R.id.tv_sku_sure_exchange).getIntent().getIntExtra("currentSkuNumber", 0));
        // 换成库存1的规格, 数量压到1
        ((ViewGroup) d.findViewById(R.id.fix_grid)).getChildAt(1).performClick();
        // Child 1 of the grid is the 500g spec with stock 1, so the quantity already chosen is
        // pulled down to 1.
        assertTrue(text(panel).contains("LYC:350.0\n库存1盒\n") && text(d).contains("\"500g\""));
        assertTrue(text(panel).contains("\n1\n"));
    }

    @Test
    public void redeemItem() {
        // A balance of 500 covers the 400.0 total, so confirm goes through.
        Activity pay = openPay(ADDRESS, "500");
        Map<String, Object> p = sent("ySureExchangeOrder");
        assertEquals("250g|盒", p.get("sku"));
        // Opening the pay screen without touching the panel sends quantity 1, while the screen
        // shows x2 from the reply.
        assertEquals(1.0, p.get("productNumber"));
        // cmData holds a JSON string, so the currency field is checked by substring.
        assertTrue(BackendStub.last("chGetUserAccount").get("cmData").contains("\"currency_id\":39"));
        assertTrue(text(pay).contains("浙江省杭州市西湖区文三路1号\n小明\n13800000000\nx2\nLYC:200.0\n茶叶礼盒\n250g|盒\n"));
        reply("yCreateExchangeOrder", "{'childOrderId':'C100','createTime':1700000000000}");
        tap(pay, R.id.tv_sure_exchange);
        Map<String, Object> o = sent("yCreateExchangeOrder");
        // Create-order takes the address id from the reply and the quantity 2 shown on screen, not
        // the 1 that was sent earlier.
        assertEquals(5.0, o.get("addressId"));
        assertEquals(31.0, o.get("productId"));
        assertEquals(2.0, o.get("productNumber"));
        Activity sure = next(pay);
        assertEquals(WinWorldExchangeSureActivity.class, sure.getClass());
        assertTrue(text(sure).contains("订单编号：C100") && text(sure).contains("交易方式：黎鹰币兑换"));
        // View order opens the detail screen, which requests the child order id, and the success
        // screen finishes itself.
        assertEquals(ExchangeOrderDetailActivity.class, open(sure, R.id.tv_view_order).getClass());
        assertEquals("C100", sent("yMallOrderDetails").get("childOrderId"));
        assertTrue(sure.isFinishing());
    }

    @Test
    public void tooLittleCoinOrNoAddress() {
        // A balance of 100 is below the 400.0 total, so confirm shows the balance layer instead of
        // placing an order.
        Activity pay = openPay(ADDRESS, "100");
        View layer = pay.findViewById(R.id.layout_balance_dialog);
        tap(pay, R.id.tv_sure_exchange);
        assertEquals(View.VISIBLE, layer.getVisibility());
        tap(pay, R.id.tv_cancel);
        assertEquals(View.GONE, layer.getVisibility());

        // The literal null makes the reply's address null, so confirm stops at a toast and no
        // create-order request is made.
        pay = openPay("null", "500");
        tap(pay, R.id.tv_sure_exchange);
        assertEquals("请选择下单地址", toastText());
        assertNull(BackendStub.last("yCreateExchangeOrder"));
        // 没有地址时点地址栏去添加
        assertEquals(AddressEditActivity.class, open(pay, R.id.linear_address).getClass());
    }

    /** 余额没取到: 点确认兑换不崩, 不下单 */
    @Test
    public void sureBeforeBalanceLoaded() {
        // No balance reply is queued in this test, so only the total is awaited before the tap.
        reply("ySureExchangeOrder", "{'address':" + ADDRESS + ",'productId':31,'productNumber':2,'totalAmount':400.0}");
        Activity pay = open(openGoods(), R.id.tv_sure_exchange);
        waitText(pay, "LYC:400.0");
        tap(pay, R.id.tv_sure_exchange);
        assertNull(BackendStub.last("yCreateExchangeOrder"));
    }
}
