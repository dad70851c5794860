/*
 * Tests of the cash wallet reached from the me tab. Each test scripts the backend answers for the
 * actions a screen will request, opens that screen, and then checks the text shown, the toasts and
 * the parameters the app sent. An answer must be scripted before the tap that makes its request,
 * which is why viewStatementsAndPoints scripts all three lists before it opens the wallet. Sent
 * parameters are read back through sorted, so their keys come out in alphabetical order and a
 * whole map can be compared as one string.
 */
package com.pelrilix.xltx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldBalanceOfPayActivity;
import com.pelrilix.xltx.activity.home.WinWorldExchangeActivity;
import com.pelrilix.xltx.activity.home.WinWorldFindWithdrawalActivity;
import com.pelrilix.xltx.activity.home.WinWorldIntoMallActivity;
import com.pelrilix.xltx.activity.home.WinWorldMallWalletDetailsActivity;
import com.pelrilix.xltx.activity.home.WinWorldMyIntegralDetailActivity;
import com.pelrilix.xltx.activity.home.WinWorldTopupTypeActivity;
import com.pelrilix.xltx.activity.my.WinWorldBankCardListActivity;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;

/** 现金钱包: 余额, 各入口, 转入商城, 明细, 积分兑换 */
public class WalletTest extends WalletBase {

    @Test
    public void openWalletAndItsScreens() {
        Activity w = openWallet();
        // The cashAmount 500 and sybAmount 12.5 from openWallet's reply are shown with two
        // decimals, as 500.00 and 12.50.
        waitText(w, "现金余额\n500.00\n收益余额\n12.50");
        // The memberId 7 from walletLogin goes out as customerId, and it is the only parameter of
        // mywallet.
        assertEquals("{customerId=7.0}", sorted("mywallet").toString());
        // ids and screens are parallel arrays: entry i of ids must open the screen at index i, so
        // a new entry goes into both arrays at the same place.
        int[] ids = {R.id.tv_withdrawal, R.id.tv_into_mall, R.id.tv_topup, R.id.tv_bank_card,
                R.id.tv_wallet_details, R.id.tv_balance_of_pay, R.id.tv_integral, R.id.tv_exchange};
        Class<?>[] screens = {WinWorldFindWithdrawalActivity.class, WinWorldIntoMallActivity.class,
                WinWorldTopupTypeActivity.class, WinWorldBankCardListActivity.class, WinWorldMallWalletDetailsActivity.class,
                WinWorldBalanceOfPayActivity.class, WinWorldMyIntegralDetailActivity.class, WinWorldExchangeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Each open starts from the same wallet w, so every entry is reached with one tap from
            // the wallet, not from the previous screen.
            assertEquals(screens[i], open(w, ids[i]).getClass());
        }
        // 服务器拒绝时提示它的消息, 余额不变 (先等上面各页的应答都到)
        settle();
        BackendStub.reply("mywallet", "{\"success\":0,\"message\":\"登录已失效\"}");
        // A fresh start through me() makes the wallet request mywallet again, and this time the
        // request gets the refusal.
        Activity w2 = open(me(), R.id.ll_xj);
        waitToast("登录已失效");
        // w2 is a new screen, so the unchanged balance here is its starting 0.00, not the 500.00
        // still shown in w.
        assertTrue(text(w2).contains("现金余额\n0.00\n"));
    }

    /**
     * The transfer cap of 500 comes from the chww rmb of walletLogin, and the 88.0 shown first is
     * the mall rmb 88.
     */
    @Test
    public void moveMoneyIntoMall() {
        Activity m = open(openWallet(), R.id.tv_into_mall);
        // Only the text before the 确定 button is compared, cut at the first place that button text
        // appears.
        assertEquals("88.0\n最多可转入500\n500\n", text(m).substring(0, text(m).indexOf("确定")));
        tap(m, R.id.tv_ok);
        assertEquals("金额不能为空", toastText());
        // 500.01 is one cent over the cap of 500, so it is the smallest two-decimal amount that
        // should be refused.
        type(m, R.id.et_amount, "500.01");
        tap(m, R.id.tv_ok);
        assertEquals("超过最高金额", toastText());
        // chDealCointomoney answers with status and info, so it is scripted through bare, and
        // status '1' is the success case.
        bare("chDealCointomoney", "{'status':'1','info':'转入成功'}");
        type(m, R.id.et_amount, "200");
        tap(m, R.id.tv_ok);
        waitToast("转入成功");
        // member_id prints as 7.0, a decoded number, while money prints as 200, the typed text,
        // not 200.0.
        assertEquals("{member_id=7.0, money=200}", sorted("chDealCointomoney").toString());
        assertTrue(m.isFinishing());
    }

    @Test
    public void viewStatementsAndPoints() {
        // All three lists are scripted before openWallet, ahead of the taps that request them.
        reply("yMallWalletDetails", "{'totalPage':1,'list':[{'amount':30,'createTime':1533690220000,'nowMoney':58,"
                + "'paymentType':2,'remark':'购物消费'}]}");
        reply("yIntegralDetail", "{'totalPage':1,'list':[{'createTime':1533690220000,'paymentType':1,'remark':'签到','score':5}]}");
        bare("chGetUserPayinfo", "{'pay_info':[{'account':'6222020011112222','money':'100','add_time':'1533690220','status':'1'}],"
                + "'draw_info':[]}");
        Activity w = openWallet();
        Activity d = open(w, R.id.tv_wallet_details);
        // amount 30 with paymentType 2 shows as -30.0. Only the start of the date from createTime
        // is matched, which leaves out the day, since the day depends on the time zone.
        waitText(d, "-30.0\n2018-08-0");
        assertTrue(text(d).contains("58.0\n购物消费"));
        // The statement asks for page 1 with 15 rows, and the points list below asks for the same.
        assertEquals("{currentPage=1.0, customerId=7.0, limit=15.0}", sorted("yMallWalletDetails").toString());

        Activity p = open(w, R.id.tv_balance_of_pay);
        // money '100' in pay_info shows as +100, and the card is named by the last four digits of
        // account 6222020011112222.
        waitText(p, "+100\n银行卡（2222）转入\n");
        assertTrue(text(p).contains("到账"));
        // The screen opened from the wallet starts on page 0, where the pay_info rows are;
        // WithdrawTest reaches page 1 after a withdrawal.
        assertEquals(0, ((ViewPager) p.findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertEquals("{member_id=7.0}", sorted("chGetUserPayinfo").toString());

        Activity s = open(w, R.id.tv_integral);
        // score 5 with paymentType 1 shows as +5, before its remark.
        waitText(s, "+5\n签到");
        assertEquals("{currentPage=1.0, customerId=7.0, limit=15.0}", sorted("yIntegralDetail").toString());
    }

    /**
     * The checks come in the order the screen makes them: price missing, price not above 0, count
     * missing, count over the limit.
     */
    @Test
    public void exchangeCoinForPoints() {
        bare("chGetUserAccount", "{'total_num':'12.5'}");
        reply("yExchangeRate", "{'rate':2,'maxScore':1000}");
        Activity e = open(openWallet(), R.id.tv_exchange);
        // 120 is the score from walletLogin, and 12.5 LYC is the total_num from chGetUserAccount.
        waitText(e, "120\n12.5 LYC");
        tap(e, R.id.tv_ok);
        assertEquals("价格不能为空", toastText());
        type(e, R.id.et_price, "0");
        tap(e, R.id.tv_ok);
        assertEquals("价格必须大于0", toastText());
        type(e, R.id.et_price, "5");
        // The hint is read after price 5 is typed and gives the limit with four decimals,
        // 100.0000; 101 then exceeds it and 100 passes.
        assertEquals("最多可兑换100.0000枚", ((EditText) find(e, R.id.et_amount)).getHint().toString());
        tap(e, R.id.tv_ok);
        assertEquals("请输入兑换个数", toastText());
        type(e, R.id.et_amount, "101");
        tap(e, R.id.tv_ok);
        assertEquals("超过兑换个数", toastText());
        // yExchangeCoin answers with no data, and the success toast still follows.
        reply("yExchangeCoin", "null");
        type(e, R.id.et_amount, "100");
        tap(e, R.id.tv_ok);
        waitToast("兑换成功");
        // rate carries the typed price 5 and num carries the typed count 100, both as text, while
        // customerId is a decoded number.
        assertEquals("{customerId=7.0, num=100, rate=5}", sorted("yExchangeCoin").toString());
        assertTrue(e.isFinishing());
    }
}
