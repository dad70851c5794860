/*
 * Drives the me tab's red packet form through Robolectric. The form is opened with the stubbed pay
 * ways in WAYS, then amount and count are typed. Confirming shows a popup that lists the
 * currencies and takes a six-digit trade password, and entering the password sends sendRedPacket.
 * The tests check the sent fields, the two share screens and the final chooser, the input filters
 * of the number fields, and each validation or failure that stops sending or moving on.
 */
package com.pelrilix.xltx.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jungly.gridpasswordview.GridPasswordView;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldRedPacketShare2Activity;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.StringUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** 发红包: 金额/个数校验, 选支付币种, 输入交易密码, 分享红包 */
public class RedPacketTest extends MeBase {
    /**
     * Pay ways with an amount range of 0.01 to 200 and two currencies. Order matters: the first
     * entry (currencyId 3) is sent when no row is ticked, and the second (currencyId 4) is the one
     * ticked in sendRedPacketAndShare.
     */
    static final String WAYS = "{'num':10,'min':0.01,'max':200,'currencyList':["
            + "{'currencyName':'旺币','currencyId':3,'num':50,'currencyMark':'WB','currencyLogo':''},"
            + "{'currencyName':'积分','currencyId':4,'num':80,'currencyMark':'JF','currencyLogo':''}]}";

    /**
     * Latest popup shown in the app. It stays null until the form's confirm opens one, so
     * redPacketChecks uses it to prove that a failed check shows no popup.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void password(View content, String psw) {
        // Writes the whole password into the GridPasswordView's first child EditText, then idles
        // the looper so the send request exists before the caller reads it.
        GridPasswordView gpv = (GridPasswordView) content.findViewById(R.id.gpv_length);
        ((EditText) gpv.getChildAt(0)).setText(psw);
        idle();
    }

    /** Opens the red packet form (me tab → 红包) once its pay ways have loaded. */
    static Activity form() {
        reply("redPacketPayWay", WAYS);
        Activity a = open(openMe(), R.id.ll_jf);
        waitLoaded(a);
        return a;
    }

    @Test
    public void sendRedPacketAndShare() {
        Activity a = form();
        type(a, R.id.et_amount, "8.5");
        type(a, R.id.et_num, "3");
        type(a, R.id.et_message, "新年快乐");
        assertTrue(text(a).contains("￥8.5"));
        // With valid fields, confirm opens the pay popup, whose summary repeats the typed amount.
        tap(a, R.id.tv_ok);
        View content = popup().getContentView();
        assertTrue(text(content).contains("￥8.5"));
        ListView list = (ListView) content.findViewById(R.id.lv_list);
        // ListView rows get child views only on layout, so frames are pumped until both WAYS
        // entries are there.
        waitFor(() -> {
            frame();
            return list.getChildCount() == 2;
        });
        assertTrue(text(list).contains("WB(旺币)\n(剩余：50.0)"));
        // 选第二种: 只选中它
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_check)).performClick();
        frame();
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_check)).isChecked());
        reply("sendRedPacket", "{'amount':8.5,'title':'新年快乐','shareContent':'快来抢','shareImage':'','url':'http://127.0.0.1/rp/1'}");
        password(content, "123456");
        Map<String, Object> d = sent("sendRedPacket");
        // The password is sent as its md5 hash. Request numbers are compared as doubles, so
        // currencyId 4 reads 4.0.
        assertEquals(StringUtil.md5("123456"), d.get("tradePwd"));
        assertEquals(4.0, d.get("currencyId"));
        assertEquals(8.5, d.get("amount"));
        assertEquals("新年快乐", d.get("title"));
        assertEquals(7.0, d.get("id"));

        // After a successful send, the share chain ends in an ACTION_CHOOSER whose inner text is
        // shareContent and url joined by one space.
        Activity share2 = next(a);
        assertTrue(share2 instanceof WinWorldRedPacketShare2Activity);
        assertTrue(text(share2).contains("新年快乐\n￥8.5"));
        tap(share2, R.id.tv_share);
        Activity share = next(share2);
        assertTrue(share instanceof ShareActivity);
        assertTrue(text(share).contains("快来抢\nhttp://127.0.0.1/rp/1"));
        tap(share, R.id.tv_share);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("快来抢 http://127.0.0.1/rp/1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** 金额框只收小数, 个数框只收整数: 按下的字母和个数里的小数点不进框, 确定照常弹出支付 */
    @Test
    public void numberFieldsTakeOnlyNumbers() {
        Activity a = form();
        // Typed key by key, the letter e is dropped from the amount, leaving 2.5. The dot is
        // dropped from the count, so 2.5 becomes 25.
        keys(a, R.id.et_amount, "e2.5");
        keys(a, R.id.et_num, "2.5");
        tap(a, R.id.tv_ok);
        assertTrue(text(popup().getContentView()).contains("￥2.5"));
        assertEquals("25", ((EditText) a.findViewById(R.id.et_num)).getText().toString());
    }

    /** 金额/个数的各项校验; 取不到支付方式时输完密码提示"请选择支付方式"; 发送失败显示服务器消息, 不跳转 */
    @Test
    public void redPacketChecks() {
        fail("redPacketPayWay", "暂无可用币种");
        MainActivity main = openMe();
        Activity a = open(main, R.id.ll_jf);
        waitToast("暂无可用币种");
        // Each case trips one check, in this order: empty amount, zero amount, 300 above the
        // limit, then empty and zero count.
        String[][] cases = {{"", "", "金额不能为空"}, {"0", "", "金额必须大于0"}, {"300", "1", "金额超出限制"},
                {"10", "", "个数不能为空"}, {"10", "0", "个数必须大于0"}};
        for (String[] c : cases) {
            type(a, R.id.et_amount, c[0]);
            type(a, R.id.et_num, c[1]);
            tap(a, R.id.tv_ok);
            assertEquals(c[2], toastText());
            assertNull(popup());
        }
        type(a, R.id.et_num, "2");
        tap(a, R.id.tv_ok);
        PopupWindow p = popup();
        password(p.getContentView(), "123456");
        assertEquals("请选择支付方式", toastText());
        // Without pay ways, the password only closes the popup with a toast and sends nothing.
        assertFalse(p.isShowing());
        assertNull(BackendStub.last("sendRedPacket"));

        reply("redPacketPayWay", WAYS);
        fail("sendRedPacket", "交易密码错误");
        a = open(main, R.id.ll_jf);
        waitLoaded(a);
        // 200 equals WAYS's max, so it passes. With no row ticked, currencyId 3 is sent, and the
        // empty message falls back to the default title.
        type(a, R.id.et_amount, "200");
        type(a, R.id.et_num, "1");
        tap(a, R.id.tv_ok);
        p = popup();
        password(p.getContentView(), "654321");
        assertEquals(3.0, sent("sendRedPacket").get("currencyId"));
        assertEquals("恭喜发财，大吉大利", sent("sendRedPacket").get("title"));
        waitToast("交易密码错误");
        assertFalse(p.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
