/*
 * Robolectric tests of wallet top-up. Online top-up validates the amount and pays through PayStub,
 * whose paid flag decides whether the payment page reports success or failure. Transfer top-up
 * holds an Alipay page and a bank page in a ViewPager; each sends offlineTopup and opens a notice
 * page, and the bank page needs a saved card. sorted returns the request body as a sorted map for
 * whole-body comparisons.
 */
package com.pelrilix.xltx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.find.WinWorldRemadvActivity;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldAddBankCardActivity;
import com.pelrilix.xltx.activity.home.WinWorldAlipayTopUpSuccessActivity;
import com.pelrilix.xltx.activity.home.WinWorldAlipayTransferFragment;
import com.pelrilix.xltx.activity.home.WinWorldNetSilverTopUpFragment;
import com.pelrilix.xltx.activity.home.WinWorldTopUpDetailsActivity;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.stub.PayStub;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** 充值: 钱包 → 充值 → 在线充值(支付宝) / 转账充值(支付宝转账, 网银转账) */
public class TopUpTest extends WalletBase {

    /**
     * Resets the stub after each test so a failed test cannot leave paid set to true.
     */
    @After
    public void unpaid() {
        PayStub.paid = false;
    }

    @Test
    public void topUpOnline() {
        Activity t = open(open(openWallet(), R.id.tv_topup), R.id.tv_online_topup);
        assertTrue(text(t).contains("7\n"));
        type(t, R.id.et_money, "50");
        // At 50, below the minimum of 100, the payable amount stays empty.
        assertEquals("", textOf(t, R.id.tv_count));
        tap(t, R.id.tv_ok);
        assertEquals("最低金额为100元", toastText());
        // 金额框只收数字: 按下字母不进框(否则 TextWatcher 解析失败, 应用崩溃)
        type(t, R.id.et_money, "");
        // Keys are sent one by one. The letter is dropped, so "10x0" ends as "100".
        keys(t, R.id.et_money, "10x0");
        assertEquals("100", textOf(t, R.id.et_money));
        String amount = textOf(t, R.id.tv_count);
        // The payable amount shown for 100 is accepted as 100 with one or two decimals or 101.0.
        // Later checks reuse whatever is shown.
        assertTrue(amount, amount.matches("100\\.\\d{1,2}|101\\.0"));
        tap(t, R.id.tv_ok);
        assertEquals("请选中支付方式", toastText());

        reply("onlineTopup", "{'rechargeId':'6','paymentAmount':" + amount + ",'surplusValidTime':1800,'orderDescribe':'充值'}");
        tap(t, R.id.checkbox_yue);
        // Clearing earlier starts lets waitFor see only the payment page.
        Shadows.shadowOf(t).clearNextStartedActivities();
        tap(t, R.id.tv_ok);
        assertEquals("{amount=" + amount + ", customerId=7.0, rechareFrom=2, rechargeType=1.0}", sorted("onlineTopup").toString());
        waitFor(() -> Shadows.shadowOf(t).peekNextStartedActivity() != null);
        // 支付服务没有收钱: 付款页广播 code 0
        next(t);
        assertEquals("支付失败", toastText());
        assertEquals("6", ((OrderConfigResponseEntity) PayStub.lastOrder).rechargeId);

        PayStub.paid = true;
        // A second try with paid true shows the success toast and then the success page. Its OK
        // button finishes both pages.
        tap(t, R.id.tv_ok);
        waitFor(() -> Shadows.shadowOf(t).peekNextStartedActivity() != null);
        next(t);
        assertEquals("支付成功", toastText());
        Activity done = next(t);
        assertTrue(done instanceof WinWorldAlipayTopUpSuccessActivity);
        assertTrue(text(done).contains("充值成功"));
        tap(done, R.id.tv_ok);
        assertTrue(done.isFinishing() && t.isFinishing());
        // 关掉的页面不再处理之后的支付结果
        destroy(t);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.taojinzi_seller.alipay.receive.message.action").putExtra("code", 1));
        idle();
        assertNull(Shadows.shadowOf(t).getNextStartedActivity());
    }

    /** The page of the pager whose fragment is of that class. */
    static View page(Activity a, Class<?> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void topUpByAlipayTransfer() {
        Activity tr = open(open(openWallet(), R.id.tv_topup), R.id.tv_transfer_topup);
        // 网银页的银行卡请求没有应答, 先等它的提示过去
        settle();
        assertTrue(text(tr).contains("支付宝转账\n网银转账"));
        View ali = page(tr, WinWorldAlipayTransferFragment.class);
        type(ali, R.id.et_money, "99");
        tap(ali, R.id.tv_ok);
        assertEquals("最低金额为100元", toastText());
        type(ali, R.id.et_money, "300");
        tap(ali, R.id.tv_ok);
        assertEquals("支付宝账号不能为空", toastText());
        type(ali, R.id.et_alipay_account, "ming@example.com");
        reply("offlineTopup", "null");
        Shadows.shadowOf(tr).clearNextStartedActivities();
        tap(ali, R.id.tv_ok);
        waitToast("充值成功");
        // money equals the payable amount shown. type 2 marks the Alipay transfer, where the bank
        // transfer sends 1.
        assertEquals("{account=ming@example.com, memberId=7.0, memberName=小明, money=" + textOf(ali, R.id.tv_count) + ", type=2.0}",
                sorted("offlineTopup").toString());
        Activity details = next(tr);
        assertTrue(details instanceof WinWorldTopUpDetailsActivity);
        assertTrue(text(details).contains("支付金额：" + textOf(ali, R.id.tv_count) + "\n7\n"));
        Shadows.shadowOf(details).clearNextStartedActivities();
        tap(details, R.id.tv_ok);
        Intent home = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries 2 in that extra.
        assertEquals(2, home.getIntExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 0));
        // 服务器答显示发现: 首页在答复到后停在发现页
        reply("isShowFind", "true");
        MainActivity main = start(MainActivity.class, home);
        // The home page ends on page 2 once isShowFind has answered true.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() == 2);
    }

    @Test
    public void topUpByBankTransfer() {
        reply("bankCardList", CARDS);
        Activity tr = open(open(openWallet(), R.id.tv_topup), R.id.tv_transfer_topup);
        ((ViewPager) tr.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        View bank = page(tr, WinWorldNetSilverTopUpFragment.class);
        // The saved card is shown as the bank name with the card's last four digits.
        waitText(bank, "工商银行(2222)");
        type(bank, R.id.et_money, "200");
        reply("offlineTopup", "null");
        Shadows.shadowOf(tr).clearNextStartedActivities();
        tap(bank, R.id.tv_ok);
        waitToast("充值成功");
        // The card number is sent as account.
        assertEquals("{account=6222020011112222, memberId=7.0, memberName=小明, money=" + textOf(bank, R.id.tv_count) + ", type=1.0}",
                sorted("offlineTopup").toString());
        Activity remadv = next(tr);
        assertTrue(remadv instanceof WinWorldRemadvActivity);
        assertTrue(text(remadv).contains("汇款通知\n请按以下金额转账，并在附言中填写\n支付金额：" + textOf(bank, R.id.tv_count) + "\n7\n"));
        Shadows.shadowOf(remadv).clearNextStartedActivities();
        tap(remadv, R.id.tv_ok);
        Intent home = Shadows.shadowOf(remadv).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /** 网银转账: 金额为空; 没有银行卡时提交去添加银行卡 */
    @Test
    public void bankTransferWithNoCard() {
        // With an empty card list, an amount is still required first. Once given, submitting opens
        // the add-card page instead of sending a request.
        reply("bankCardList", "[]");
        Activity tr = open(open(openWallet(), R.id.tv_topup), R.id.tv_transfer_topup);
        ((ViewPager) tr.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        View bank = page(tr, WinWorldNetSilverTopUpFragment.class);
        waitForRequest("bankCardList");
        tap(bank, R.id.tv_ok);
        assertEquals("金额不能为空", toastText());
        type(bank, R.id.et_money, "200");
        Shadows.shadowOf(tr).clearNextStartedActivities();
        tap(bank, R.id.tv_ok);
        assertTrue(next(tr) instanceof WinWorldAddBankCardActivity);
    }
}
