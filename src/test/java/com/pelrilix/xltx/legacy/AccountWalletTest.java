/*
 * Tests the legacy wallet and its child screens. These are withdrawal with amount checks and
 * account binding, and membership recharge through the UnionPay screen, where PayStub decides the
 * outcome. They also cover the income and expense list filtered by a date range, and the feedback
 * form. wallet logs in, queues the wallet reply and waits for the balance; its flag decides
 * whether submit leads to the withdraw screen or to recharge. Each child screen is reached by a
 * tap on its parent and then by following the started intent.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.my.*;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.pay.unionpay.UnionPayActivity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.stub.PayStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/** 旧钱包: 提现与账号、充值、收支明细; 意见反馈 */
public class AccountWalletTest extends AccountBase {

    static Activity wallet(boolean withdrawals) {
        login();
        // wallet waits for cashAmount 120.5; vipAmount 199 reappears as the recharge price 199.00.
        reply("mywallet", "{'cashAmount':120.5,'income':3.5,'monthIncome':40,'cashing':30,'vipAmount':199,"
                + "'accountDeduct':false,'cusotmerWithdrawals':" + withdrawals + "}");
        Activity a = start(WalletActivity.class, new Intent());
        waitText(a, "120.5元");
        return a;
    }

    @Test
    public void walletAndWithdraw() {
        Activity w = wallet(true);
        String shown = text(w);
        // monthIncome 40 shows as +40.0, so whole numbers gain a decimal.
        assertTrue(shown, shown.contains("+3.5") && shown.contains("+40.0") && shown.contains("提现中：30.0元"));
        reply("1051", "{'alipay':'a@b.cn','realname':'张三'}");
        submit(w);
        Activity a = open(w, WithdrawActivity.class);
        waitText(a, "张三");
        tap(a, R.id.login_btn);
        waitToast("请输入金额");
        // 0.00 parses to zero and is rejected as not positive.
        type(a, R.id.et_money, "0.00");
        tap(a, R.id.login_btn);
        waitToast("金额必须大于0");
        type(a, R.id.et_money, "");
        // keys sends key presses, so a lone dot reaches the field and then fails as an amount.
        keys(a, R.id.et_money, ".");
        tap(a, R.id.login_btn);
        waitToast("请输入正确的金额");
        // None of the three rejected amounts reached the server.
        noRequest("withdraw");

        // 空账号不提交
        tap(a, R.id.tv_seting_account);
        Activity s = open(a, WithdrawSettingActivity.class);
        tap(s, R.id.login_btn);
        assertEquals("账号不能为空", error(s, R.id.ali_account));
        type(s, R.id.ali_account, "c@d.cn");
        type(s, R.id.ali_real_name, "李四");
        reply("1047", "null");
        tap(s, R.id.login_btn);
        waitToast("绑定成功");
        assertEquals("c@d.cn", sent("1047").get("alipay"));
        // Binding finishes the settings screen, leaving the withdraw screen open for the next
        // step.
        assertTrue(s.isFinishing());

        // 金额框只收数字: 按下的字母不进框
        type(a, R.id.et_money, "");
        // Pressing 5, x and 0 leaves 50 in the field, which is posted as amount 50.0.
        keys(a, R.id.et_money, "5x0");
        reply("withdraw", "null");
        tap(a, R.id.login_btn);
        waitToast("提现申请已提交");
        assertEquals(50.0, sent("withdraw").get("amount"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rechargeByUnionPay() {
        Activity w = wallet(false);
        submit(w);
        Activity a = open(w, RechargeActivity.class);
        waitText(a, "199.00元/年");
        // The balance checkbox is disabled here, so the UnionPay option is chosen instead.
        assertFalse(a.findViewById(R.id.checkbox_yue).isEnabled());
        tap(a, R.id.pay_yinlian);
        reply("1067", "{'rechargeId':'R8','totalAmount':199,'paymentAmount':199}");
        tap(a, R.id.login_btn);
        Map<String, Object> d = sent("1067");
        // onlinePayType 3 comes from choosing the UnionPay option.
        assertEquals(3.0, d.get("onlinePayType"));
        assertEquals(199.0, d.get("amount"));
        Intent pay = started(a, UnionPayActivity.class);
        // The pay intent carries the recharge reply as a serializable entity, and its rechargeId
        // must match.
        assertEquals("R8", ((OrderConfigResponseEntity) pay.getSerializableExtra("com.example.taojinzi_seller.EXTRA_PAY")).rechargeId);
        // 支付服务答未付: 留在充值页
        start(UnionPayActivity.class, pay);
        // PayStub.paid starts false, so this first run reports failure and the recharge screen
        // stays open.
        waitToast("支付失败");
        assertFalse(a.isFinishing());
        PayStub.paid = true;
        try {
            start(UnionPayActivity.class, pay);
            waitToast("支付成功");
            assertTrue(a.isFinishing());
        } finally {
            // paid is reset in finally, so later tests start unpaid even if this part fails.
            PayStub.paid = false;
        }
    }

    static void pick(Calendar c) {
        // Sets the date on the latest DatePickerDialog and confirms it with the positive button.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void breakdownByDateRange() throws Exception {
        legacyLogin();
        Activity w = wallet(true);
        // An entry three days back, which the list should show as month-day and time, without the
        // year.
        long recent = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        reply("1024", "{'totalPage':1,'list':[{'amount':12.5,'consumTypeValue':'返利','remark':'订单1',"
                + "'createTime':1500000000000,'paymentType':1},{'amount':3,'consumTypeValue':'消费','createTime':" + recent + "}]}");
        tap(w, R.id.segment_detail);
        Activity a = open(w, IncomeAndExpenseBreakdownActivity.class);
        waitText(a, "返利");
        assertTrue(text(a).contains("+12.50"));
        // 一年前的带年份, 几天前的只有月日和时间
        assertTrue(text(a).contains(new SimpleDateFormat("yyyy-MM-dd").format(1500000000000L) + "\n"));
        // Both date formats use the default time zone, as the screen does when it formats
        // createTime.
        assertTrue(text(a).contains(new SimpleDateFormat("MM-dd HH:mm").format(recent) + "\n"));
        // This overload returns raw JSON text, so it is parsed before paymentType is read.
        assertEquals(1.0, new Gson().fromJson(sent("1024", 1), Map.class).get("paymentType"));

        // 开始晚于结束(今天)被拒
        tap(a, R.id.calendar_btn);
        Dialog cal = ShadowDialog.getLatestDialog();
        tap(cal.findViewById(R.id.from_date));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        pick(c);
        waitToast("日期超出正常范围");
        // The count is taken after the rejection, so only the accepted range adds one request.
        int before = BackendStub.requests("1024").size();
        tap(cal.findViewById(R.id.from_date));
        c.set(2020, Calendar.JANUARY, 15);
        pick(c);
        assertTrue(text(cal.findViewById(R.id.from_date)).contains("01月15日"));
        tap(cal.findViewById(R.id.confirm_btn));
        waitRequests("1024", before + 1);
        // beginTime is the start of the picked day in local time, in milliseconds, compared as a
        // double.
        assertEquals((double) new SimpleDateFormat("yyyy-MM-dd").parse("2020-01-15").getTime(), sent("1024").get("beginTime"));
    }

    @Test
    public void feedback() {
        legacyLogin();
        Activity a = start(feedBackActivity.class, new Intent());
        submit(a);
        // A submit without a rating is refused first, and then one without text.
        waitToast("请选上您给我们的宝贵评价！");
        tap(a, R.id.second_btn_2);
        submit(a);
        waitToast("内容不能为空！");
        noRequest("1027");
        type(a, R.id.content, "页面太慢");
        // The counter shows typed characters out of 200; the four-character text gives 4/200.
        assertTrue(text(a).contains("4/200"));
        reply("1027", "null");
        submit(a);
        waitToast("发表成功！");
        // second_btn_2 is sent as appDesigned 2.
        assertEquals(2.0, sent("1027").get("appDesigned"));
        assertTrue(a.isFinishing());
    }
}
