/*
 * Tests of withdrawing from the cash wallet to a bound bank card, opened from the wallet's
 * withdrawal entry. withdrawToBankCard switches to the second card in a popup and sends a code. It
 * then walks the checks in their order and sees a refused submit keep the screen open. Last, an
 * accepted submit closes the screen and opens the statements screen on its withdrawal page. Each
 * answer is scripted before the tap that leads to its request, and withdrawWithNoCardBound covers
 * an empty card list.
 */
package com.pelrilix.xltx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldAddBankCardActivity;
import com.pelrilix.xltx.activity.home.WinWorldBalanceOfPayActivity;
import com.pelrilix.xltx.util.StringUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** 提现: 钱包 → 提现, 选卡, 验证码, 交易密码, 提交后进收支明细的提现页 */
public class WithdrawTest extends WalletBase {

    @Test
    public void withdrawToBankCard() {
        reply("bankCardList", CARDS);
        Activity w = open(openWallet(), R.id.tv_withdrawal);
        final TextView bank = (TextView) w.findViewById(R.id.tv_bank_name);
        // The first card of CARDS is preselected and shown as its bank name plus the last four
        // digits of its number.
        waitText(w, "工商银行(2222)");

        // 弹窗里换成第二张卡
        tap(w, R.id.tv_bank_name);
        // The popup's content is not among the activity's views, so the test takes it from the
        // application shadow as the latest PopupWindow.
        PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) p.getContentView().findViewById(R.id.ll_list);
        assertEquals("农业银行(4444)", ((TextView) rows.getChildAt(1)).getText().toString());
        // Row 1 is the second card; clicking it closes the popup and updates the bank field read
        // earlier.
        rows.getChildAt(1).performClick();
        assertFalse(p.isShowing());
        assertEquals("农业银行(4444)", bank.getText().toString());

        reply("ySendCode", "null");
        tap(w, R.id.tv_code);
        waitToast("验证码已发送");
        // The phone 13800000000 from walletLogin goes out as cellphone, and type 2 is sent as a
        // number.
        assertEquals("{cellphone=13800000000, type=2.0}", sorted("ySendCode").toString());
        // Right after the code is sent, the code button is no longer clickable.
        assertFalse(w.findViewById(R.id.tv_code).isClickable());

        // Each tap fills one more field, which shows the checks run in this order: amount, trade
        // password, then code.
        tap(w, R.id.tv_ok);
        assertEquals("金额不能为空", toastText());
        type(w, R.id.et_money, "50");
        tap(w, R.id.tv_ok);
        assertEquals("交易密码不能为空", toastText());
        type(w, R.id.et_trad_pwd, "123456");
        tap(w, R.id.tv_ok);
        assertEquals("验证码不能为空", toastText());
        type(w, R.id.et_code, "8888");
        // status '0' is a refusal: its info is shown and the screen stays open.
        bare("chUserWithdraw", "{'status':'0','info':'交易密码错误'}");
        tap(w, R.id.tv_ok);
        waitToast("交易密码错误");
        assertFalse(w.isFinishing());

        bare("chUserWithdraw", "{'status':'1','info':'提现申请已提交'}");
        bare("chGetUserPayinfo", "{'pay_info':[],'draw_info':[{'cardnum':'6228480033334444','money':'50',"
                + "'add_time':'1533690220','status':'3'}]}");
        // Clears the screens w had started before this point, so next(w) below gets the screen
        // this submit starts.
        Shadows.shadowOf(w).clearNextStartedActivities();
        tap(w, R.id.tv_ok);
        waitToast("提现申请已提交");
        // pwdtrade is the MD5 of the typed 123456, not the password itself, and select_bank is the
        // full number of the card chosen in the popup.
        assertEquals("{code=8888, member_id=7.0, money=50, pwdtrade=" + StringUtil.md5("123456")
                + ", select_bank=6228480033334444}", sorted("chUserWithdraw").toString());
        assertTrue(w.isFinishing());
        Activity pay = next(w);
        assertTrue(pay instanceof WinWorldBalanceOfPayActivity);
        // After a withdrawal the statements screen opens on page 1, where the draw_info rows are.
        assertEquals(1, ((ViewPager) pay.findViewById(R.id.vp_viewpager)).getCurrentItem());
        // The row shows the full card number, money '50' as -50, and status '3' as 审核中.
        waitText(pay, "6228480033334444\n");
        assertTrue(text(pay).contains("-50\n"));
        assertTrue(text(pay).contains("审核中"));
    }

    /** 没绑卡: 提交提示先绑卡, 点银行名去添加银行卡 */
    @Test
    public void withdrawWithNoCardBound() {
        reply("bankCardList", "[]");
        Activity w = open(openWallet(), R.id.tv_withdrawal);
        // Waits until the empty card list has been requested, so the submit below runs with no
        // card.
        waitForRequest("bankCardList");
        type(w, R.id.et_money, "50");
        // The trade password is left empty, yet the toast asks for a card, so the card check comes
        // before the password check.
        tap(w, R.id.tv_ok);
        assertEquals("请绑定银行卡", toastText());
        // With no card bound, tapping the bank name opens the add-card screen instead of a popup.
        assertTrue(open(w, R.id.tv_bank_name) instanceof WinWorldAddBankCardActivity);
    }
}
