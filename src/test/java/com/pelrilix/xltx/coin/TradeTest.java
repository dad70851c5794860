/*
 * Tests buying, selling, input checks, cancelling an entrusted order by swipe, and the trade
 * records, all against stubbed coin backend replies. openTrade() logs in, queues the account and
 * order book replies, opens the LYC K-line screen and its trade panel, then taps buy or sell.
 * cancelOrder and viewRecords reach the trade screen from the wallet rows instead. The trade
 * screen is a pager with pages 0 buy, 1 sell, 2 entrust, 3 records. Expected bodies are built with
 * map(), which parses numbers as doubles, the same as the recorded bodies.
 */
package com.pelrilix.xltx.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldBuyFragment;
import com.pelrilix.xltx.activity.home.WinWorldEntrustFragment;
import com.pelrilix.xltx.activity.home.WinWorldKLineGraphActivity;
import com.pelrilix.xltx.activity.home.WinWorldMyRecordFragment;
import com.pelrilix.xltx.activity.home.WinWorldSellFragment;
import com.pelrilix.xltx.activity.home.WinWorldTradAreaActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 币币交易: 买入, 卖出, 委托撤单, 交易记录 */
public class TradeTest extends CoinBase {
    /**
     * Account: 10 coins held, 100 CNY, price 2.5, buy fee 0.2, sell fee 0.3.
     */
    static final String ACCOUNT = "{'num':'10','new_price':'2.5','change_24H':'1.2','rmb':'100','currency_buy_fee':'0.2',"
            + "'currency_sell_fee':'0.3'}";
    /**
     * One level on each side of the order book, shown as 买入1 and 卖出1.
     */
    static final String BOOK = "{'buy_record':[{'num':'3','price':'2.4'}],'sell_record':[{'num':'4','price':'2.6'}]}";

    /** From the K-line screen of LYC (logged in): the trade panel's buy or sell. */
    static WinWorldTradAreaActivity openTrade(int button) {
        // Login comes first so the buy and sell buttons open the trade screen rather than login.
        login();
        bare("chGetUserAccount", ACCOUNT);
        bare("chGetBuyandsellList", BOOK);
        WinWorldKLineGraphActivity k = CoinMarketTest.openKLine(0);
        click(k, R.id.layout_from);
        // The buttons live in the panel, which must be showing before they are tapped.
        assertEquals(View.VISIBLE, k.findViewById(R.id.layout_show).getVisibility());
        click(k, button);
        return (WinWorldTradAreaActivity) next(k);
    }

    static void type(View page, int id, String s) {
        ((EditText) page.findViewById(id)).setText(s);
        // Idle lets the screen update the fields derived from this input before the test reads
        // them.
        idle();
    }

    static String shown(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** 买入: 余额和最大可买随价格变化, 盘口, 交易密码 md5, 成功后清空并跳到委托页 */
    @Test
    public void buyCoin() {
        final WinWorldTradAreaActivity t = openTrade(R.id.tv_buy);
        assertEquals("LYC", ((CommonTitleBar) t.findViewById(R.id.title_bar)).getCenterView().getText().toString());
        View page = fragment(t, WinWorldBuyFragment.class).getView();
        // Max buyable starts at 100 CNY / price 2.5 = 40 coins, shown with four decimals.
        waitText(page, "40.0000 LYC");
        waitText(page, "买入1");
        // Numbers parse as doubles on both sides, so member_id 7 compares as 7.0.
        assertEquals(map("{'member_id':7,'currency_id':'1'}"), sent("chGetUserAccount"));
        type(page, R.id.et_price, "2");
        // A typed price of 2 gives 100 / 2 = 50.
        assertEquals("50.0000 LYC", shown(page, R.id.tv_max_number));
        type(page, R.id.et_number, "3");
        // The total is price 2 × number 3 = 6.
        assertEquals("6.0000 CNY", shown(page, R.id.tv_total_price));
        type(page, R.id.et_trade_password, "123456");
        bare("chDealBuyorsell", "{'status':'1','info':'委托成功'}");
        bare("chGetWeituoOrders", "[{'orders_id':'90','add_time':'1500000000','type':'buy','price':'2','num':'3','trade_num':'0'}]");
        tap(page, R.id.tv_buy);
        // The password is not sent as typed; pwdtrade carries the fixed 32-character value checked
        // here.
        assertEquals(map("{'member_id':7,'pwdtrade':'e10adc3949ba59abbe56e057f20f883e','currency_id':'1','num':'3',"
                + "'price':'2','type':'buy'}"), sent("chDealBuyorsell"));
        waitToast("委托成功");
        // Success moves the pager to the entrust page, index 2.
        assertEquals(2, pager(t).getCurrentItem());
        // Price and password are cleared; both being empty makes the joined text empty.
        assertEquals("", shown(page, R.id.et_price) + shown(page, R.id.et_trade_password));
        // The new entrusted order shows its unfilled amount, 3 − 0.
        waitText(fragment(t, WinWorldEntrustFragment.class).getView(), "3.0000");
    }

    /** 卖出: 可卖数量和卖出手续费, 总价, type sell, 成功后跳到委托页 */
    @Test
    public void sellCoin() {
        final WinWorldTradAreaActivity t = openTrade(R.id.tv_sell);
        // The sell button opens the pager at index 1.
        assertEquals(1, pager(t).getCurrentItem());
        View page = fragment(t, WinWorldSellFragment.class).getView();
        // The account's 10 held coins appear as the sellable amount.
        waitText(page, "10 CNY");
        waitText(page, "卖出1");
        // The sell fee 0.3 from the account is shown as a percentage.
        assertEquals("0.3% CNY", shown(page, R.id.tv_poundage));
        type(page, R.id.et_price, "2.6");
        type(page, R.id.et_number, "4");
        // 2.6 × 4 = 10.4, shown with four decimals.
        assertEquals("10.4000 CNY", shown(page, R.id.tv_total_price));
        type(page, R.id.et_trade_password, "654321");
        bare("chDealBuyorsell", "{'status':'1','info':'挂单成功'}");
        tap(page, R.id.tv_sell);
        assertEquals(map("{'member_id':7,'pwdtrade':'c33367701511b4f6020ec61ded352059','currency_id':'1','num':'4',"
                + "'price':'2.6','type':'sell'}"), sent("chDealBuyorsell"));
        waitToast("挂单成功");
        // As with buying, success switches to the entrust page.
        assertEquals(2, pager(t).getCurrentItem());
    }

    /** 空价格/数量/交易密码各有提示且不发请求; 价格只输"."不崩溃; 服务器拒绝时提示原因, 留在买入页且不清空 */
    @Test
    public void tradeChecks() {
        final WinWorldTradAreaActivity t = openTrade(R.id.tv_buy);
        View page = fragment(t, WinWorldBuyFragment.class).getView();
        waitText(page, "40.0000 LYC");
        // The checks run in the order price, number, password, and each empty field stops at its
        // own toast.
        tap(page, R.id.tv_buy);
        assertEquals("价格不能为空", toastText());
        type(page, R.id.et_price, "4");
        tap(page, R.id.tv_buy);
        assertEquals("数量不能为空", toastText());
        type(page, R.id.et_number, "3");
        tap(page, R.id.tv_buy);
        assertEquals("交易密码不能为空", toastText());
        // None of the failed checks sent a trade request.
        assertEquals(null, BackendStub.last("chDealBuyorsell"));
        type(page, R.id.et_price, ".");
        type(page, R.id.et_number, "5");
        // Max buy still reads 100 / 4 = 25 from the earlier price 4, so a lone "." leaves it
        // unchanged.
        assertEquals("25.0000 LYC", shown(page, R.id.tv_max_number));

        type(page, R.id.et_price, "4");
        type(page, R.id.et_trade_password, "111111");
        // status '0' is a refusal, and info becomes the toast text.
        bare("chDealBuyorsell", "{'status':'0','info':'交易密码错误'}");
        tap(page, R.id.tv_buy);
        waitToast("交易密码错误");
        assertEquals(0, pager(t).getCurrentItem());
        // A refused trade leaves the page and the inputs as they were.
        assertEquals("4", shown(page, R.id.et_price));
    }

    /** 委托页 (钱包"委托"): 未成交量=委托量-成交量; 左滑一行露出删除, 点它撤单 */
    @Test
    public void cancelOrder() {
        // Two orders: a buy of 10 with 3.5 filled, and a sell of 2 with none filled.
        bare("chGetWeituoOrders", "[{'orders_id':'88','add_time':'1500000000','type':'buy','price':'2.4','num':'10',"
                + "'trade_num':'3.5'},{'orders_id':'89','add_time':'1500000000','type':'sell','price':'2.6','num':'2','trade_num':'0'}]");
        Activity w = openWallet(WALLET);
        waitText(w, "LYC");
        tapRow((RecyclerView) w.findViewById(R.id.recyclerview), 0, R.id.layout_entrust);
        WinWorldTradAreaActivity t = (WinWorldTradAreaActivity) next(w);
        // The entrust button opens the pager at index 2.
        assertEquals(2, pager(t).getCurrentItem());
        View page = fragment(t, WinWorldEntrustFragment.class).getView();
        waitText(page, "6.5000");
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The unfilled amount is 10 − 3.5 = 6.5, shown with four decimals.
        assertTrue(text(rv).contains("买入\n2.4\n10\n3.5\n6.5000\n"));
        assertTrue(text(rv).contains("卖出\n2.6\n2\n0\n2.0000\n"));
        assertEquals("1", sent("chGetWeituoOrders").get("currency_id"));

        frame();
        View row = rv.getLayoutManager().findViewByPosition(0);
        View menu = row.findViewById(R.id.smMenuView);
        // The swipe starts near the right edge, on the middle of the first row.
        float y = row.getTop() + row.getHeight() / 2f, x = rv.getWidth() - 10;
        long now = SystemClock.uptimeMillis();
        // DOWN, three MOVEs and UP, 20 ms apart, drag 250 px left in total, far enough to open the
        // row's menu.
        float[] xs = {x, x - 30, x - 150, x - 250, x - 250};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, acts[i], xs[i], y, 0));
        }
        // Lets the menu finish settling open.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // When the menu is open, the row content sits one menu width to the left, within half a
        // pixel.
        assertEquals(-menu.getWidth(), row.findViewById(R.id.smContentView).getTranslationX(), 0.5f);

        // 服务器拒绝: 提示原因, 行还在; 再点一次成功: 行消失
        bare("chDealOrdercaldel", "{'status':'0','info':'订单已成交'}");
        menu.performClick();
        // order_id is the first row's orders_id.
        assertEquals("88", sent("chDealOrdercaldel").get("order_id"));
        waitToast("订单已成交");
        // A refused cancel keeps the row.
        assertEquals(2, rv.getAdapter().getItemCount());
        bare("chDealOrdercaldel", "{'status':'1','info':'撤单成功'}");
        menu.performClick();
        waitToast("撤单成功");
        // A successful cancel removes the row from the adapter.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /** 我的交易记录页 (钱包"明细"), 标题栏"交易记录"打开该币种的成交记录 */
    @Test
    public void viewRecords() {
        bare("chUserGetMydeal", "[{'trade_no':'T001','add_time':'1500000000','type':'sell','price':'2.6','num':'4','money':'10.4'}]");
        bare("chGetOrderlist", "[{'add_time':'1500000000','type':'buy','price':'2.4','num':'3','money':'7.2'}]");
        Activity w = openWallet(WALLET);
        waitText(w, "LYC");
        tapRow((RecyclerView) w.findViewById(R.id.recyclerview), 0, R.id.layout_detail);
        WinWorldTradAreaActivity t = (WinWorldTradAreaActivity) next(w);
        // The detail button opens the pager at index 3, my records.
        assertEquals(3, pager(t).getCurrentItem());
        View page = fragment(t, WinWorldMyRecordFragment.class).getView();
        waitText(page, "T001");
        assertTrue(text(page).startsWith("T001\n"));
        assertTrue(text(page).endsWith("\n卖出\n2.6\n4\n10.4\n"));
        assertEquals("1", sent("chUserGetMydeal").get("currency_id"));

        ((CommonTitleBar) t.findViewById(R.id.title_bar)).getRightView().performClick();
        Activity r = next(t);
        waitText(r, "7.2");
        assertTrue(text(r).startsWith("返回\nLYC-交易记录\n"));
        assertTrue(text(r).endsWith("\n买入\n2.4\n3\n7.2\n"));
        // member_id parses as a double, 7.0.
        assertEquals(7.0, sent("chGetOrderlist").get("member_id"));
    }

    /**
     * The trade screen's pager; its current item tells which page a button opened.
     */
    static ViewPager pager(Activity t) {
        return (ViewPager) t.findViewById(R.id.vnsvp_viewpager);
    }
}
