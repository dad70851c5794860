/*
 * Tests paying a restaurant. payStep logs in, opens the shop's 买单, rejects an empty amount, types
 * 30 and reaches the second step, checking its request and shown amount. Each test then varies the
 * currency list and the scanCodePay2 reply. Together they cover balance-only payment, a weixinpay
 * provider payment that ends unpaid, a short balance that adds the provider, and a server
 * rejection.
 */
package com.pelrilix.xltx.repast;

import android.app.Activity;
import android.widget.CheckBox;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldFastPayFirstActivity;
import com.pelrilix.xltx.activity.home.WinWorldFastPaySuccessActivity;
import com.pelrilix.xltx.pay.weixinpay.WeixinPayActivity;
import com.pelrilix.xltx.stub.PayStub;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Map;

import static org.junit.Assert.*;

/** 向商家付款: 输入金额, 用币付款成功; 第三方支付未付; 付款被拒 */
public class FastPayTest extends RepastBase {
    /**
     * One currency holding 500 coins at price 2.0. Its orderNum of 15.0 equals 30 divided by 2.0,
     * fewer than held, so the balance alone pays.
     */
    static final String COIN = "[{'currencyId':39,'currencyMark':'LYC','num':500.0,'price':2.0,'orderNum':15.0}]";

    /** Logged in, from the restaurant's 买单 to the second pay step with 30 typed. */
    static Activity payStep(String currencyList) {
        login();
        reply("scanCodePay1", "{'payAmount':30.0,'payName':'老街面馆','payId':9,'currencyList':" + currencyList + "}");
        Activity first = open(RepastTest.openShop(), R.id.tv_buy);
        assertEquals(WinWorldFastPayFirstActivity.class, first.getClass());
        assertTrue(text(first).contains("向\"老王\"支付"));
        // 金额为空不能下一步
        tap(first, R.id.tv_pay);
        assertEquals("金额不能为空", toastText());
        assertNull(Shadows.shadowOf(first).getNextStartedActivity());
        type(first, R.id.et_amount, "30");
        Activity second = open(first, R.id.tv_pay);
        waitText(second, "￥30.0");
        Map<String, Object> d = sent("scanCodePay1");
        // The first step sends id and amount as strings, unlike the numeric fields of
        // scanCodePay2.
        assertEquals("9", d.get("id"));
        assertEquals("30", d.get("amount"));
        return second;
    }

    @Test
    public void payWithCoin() {
        Activity second = payStep(COIN);
        assertTrue(text(second).contains("LYC 500.0"));
        assertTrue(((CheckBox) second.findViewById(R.id.checkbox_yue)).isChecked());
        reply("scanCodePay2", "{'orderId':'P1','totalAmount':30.0}");
        tap(second, R.id.tv_pay);
        Map<String, Object> d = sent("scanCodePay2");
        // onlinePayType 4 is the balance-only case; the provider cases below send 2.
        assertEquals(4.0, d.get("onlinePayType"));
        assertEquals(39.0, d.get("currencyId"));
        assertEquals(30.0, d.get("totalAmount"));
        Activity ok = next(second);
        assertEquals(WinWorldFastPaySuccessActivity.class, ok.getClass());
        assertTrue(text(ok).contains("支付成功\n支付金额：30.00"));
    }

    @Test
    public void providerPaymentEndsUnpaid() {
        // 没有币: 勾不了余额, 默认微信支付
        Activity second = payStep("[]");
        assertFalse(second.findViewById(R.id.checkbox_yue).isEnabled());
        reply("scanCodePay2", "{'orderId':'P2','rechargeId':'R2','totalAmount':30.0,'paymentAmount':30.0}");
        tap(second, R.id.tv_pay);
        assertEquals(2.0, sent("scanCodePay2").get("onlinePayType"));
        assertEquals(WeixinPayActivity.class, next(second).getClass());
        assertEquals("weixinpay", PayStub.lastProvider);
        // After the provider screen, the payment ends as 支付失败 and no further screen starts.
        waitToast("支付失败");
        assertNull(Shadows.shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void tooFewCoinsForTheOrderAddsProvider() {
        // 币余额少于订单所需币数: 余额仍勾选, 另加微信支付
        Activity second = payStep("[{'currencyId':39,'currencyMark':'LYC','num':10.0,'price':2.0,'orderNum':15.0}]");
        assertTrue(((CheckBox) second.findViewById(R.id.checkbox_yue)).isChecked());
        reply("scanCodePay2", "{'orderId':'P3','rechargeId':'R3','totalAmount':30.0,'paymentAmount':10.0}");
        tap(second, R.id.tv_pay);
        assertEquals(2.0, sent("scanCodePay2").get("onlinePayType"));
    }

    @Test
    public void rejectedPayment() {
        Activity second = payStep(COIN);
        // This is registered after payStep, so only the second step's call fails.
        fail("scanCodePay2", "商家已停用收款");
        tap(second, R.id.tv_pay);
        waitToast("商家已停用收款");
        assertNull(Shadows.shadowOf(second).getNextStartedActivity());
    }
}
