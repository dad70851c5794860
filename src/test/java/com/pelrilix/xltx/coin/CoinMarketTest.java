/*
 * Tests the coin market tab and the K-line screen reached from it, using the stubbed
 * chGetCurrencyinfo and chGetKlinedata replies from CoinBase. openKLine() is the shared path into
 * the K-line screen and is also used by TradeTest. The K-line test walks the header, the order
 * book, the six chart periods, the candle marker, the coin popup and the trade panel in one
 * sequence of taps.
 */
package com.pelrilix.xltx.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldFindFragment;
import com.pelrilix.xltx.activity.home.WinWorldKLineGraphActivity;
import com.pelrilix.xltx.activity.home.WinWorldTopupTypeActivity;
import com.pelrilix.xltx.activity.login.WinWorldLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** 发现: 币种行情列表, 点一行进入K线 */
public class CoinMarketTest extends CoinBase {

    /**
     * Row 0 is LYC (currency_id 1) and row 1 is BTC (currency_id 2). The K-line reply must be
     * queued before the tap that requests it.
     */
    static WinWorldKLineGraphActivity openKLine(int row) {
        bare("chGetKlinedata", klineData());
        MainActivity main = openFind(COINS);
        View page = fragment(main, WinWorldFindFragment.class).getView();
        waitText(page, "莱币(LYC)");
        tapRow((RecyclerView) page.findViewById(R.id.recyclerview), row, 0);
        return (WinWorldKLineGraphActivity) next(main);
    }

    @Test
    public void seeCoinList() {
        MainActivity main = openFind(COINS);
        View page = fragment(main, WinWorldFindFragment.class).getView();
        waitText(page, "比特币(BTC)");
        // Each row reads volume, 24h change, price, then name with mark.
        assertEquals("成交量 300\n+1.2%\n2.5\n莱币(LYC)\n成交量 9\n-0.5%\n100\n比特币(BTC)\n", text(page.findViewById(R.id.recyclerview)));
    }

    /** 行情头部、深度(买前五条倒序), 六个周期的K线和量柱, 点蜡烛显示标记, 标题弹窗切换币种 */
    @Test
    public void viewKLine() {
        final WinWorldKLineGraphActivity k = openKLine(0);
        assertEquals("1", sent("chGetKlinedata").get("currency_id"));
        waitText(k, "888");
        // Header values follow currency_data order: new price, 24h high, 24h low, buy one, sell
        // one, 24h volume.
        assertTrue(text(k).startsWith("返回\nLYC\n充值\n2.5\n3.1\n2.1\n2.45\n2.6\n888\n"));
        ListView buy = (ListView) k.findViewById(R.id.lv_list1);
        ListView sell = (ListView) k.findViewById(R.id.lv_list2);
        // Six buy records come in but only five rows show, in reverse: row 0 is record 5 (num 5,
        // price 2.45) and row 4 is record 1. The 2.46 record is left out.
        assertEquals(5, buy.getAdapter().getCount());
        assertEquals("买入5\n5\n2.45\n", text(buy.getAdapter().getView(0, null, buy)));
        assertEquals("买入1\n1\n2.41\n", text(buy.getAdapter().getView(4, null, buy)));
        // Sell rows keep their order, so row 1 is the second record.
        assertEquals("卖出2\n8\n2.7\n", text(sell.getAdapter().getView(1, null, sell)));

        CandleStickChart candles = (CandleStickChart) k.findViewById(R.id.cs_stickchart);
        BarChart bars = (BarChart) k.findViewById(R.id.bc_bar_chart);
        // The screen opens on the 1h period, whose reply has 4 rows.
        assertEquals(4, candles.getData().getDataSets().get(0).getEntryCount());
        int[] ids = {R.id.tv_minutes5, R.id.tv_minutes15, R.id.tv_minutes30, R.id.tv_hours1, R.id.tv_hours8, R.id.tv_day1};
        for (int i = 0; i < 6; i++) {
            click(k, ids[i]);
            // Period i has i + 1 rows in klineData, so candles and bars both grow by one per
            // button.
            assertEquals(i + 1, candles.getData().getDataSets().get(0).getEntryCount());
            assertEquals(i + 1, bars.getData().getDataSets().get(0).getEntryCount());
            // The last bar is row i, whose volume is 10 + i.
            assertEquals(10f + i, bars.getData().getDataSets().get(0).getEntryForIndex(i).getVal(), 0f);
        }
        // 1天有6根蜡烛: 点第3根, 标记显示它的开高低收和量
        frame();
        // With 6 candles across the width, 2.5/6 is the middle of the third one, row 2.
        float x = candles.getWidth() * 2.5f / 6, y = candles.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        candles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        candles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // The chart fills in its marker while drawing, so the marker text is only current after a
        // draw.
        candles.draw(new Canvas(Bitmap.createBitmap(candles.getWidth(), candles.getHeight(), Bitmap.Config.ARGB_8888)));
        View marker = ReflectionHelpers.getField(k, "markerView");
        // Row 2 of kline: open 1, high 2 + 2 = 4, low 0.5, close 1.5, volume 10 + 2 = 12.
        assertEquals("开：1.0\n高：4.0\n低：0.5\n收：1.5\n量：12.0\n", text(marker));

        // 标题弹出币种列表, 选 BTC: 标题变为 BTC, 用 currency_id 2 重新请求
        click(k, R.id.tv_title);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup lists the coins of the market reply in order.
        assertEquals("LYC\nBTC\n", text(popup.getContentView()));
        ViewGroup list = (ViewGroup) popup.getContentView().findViewById(R.id.ll_list);
        list.getChildAt(1).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("BTC", ((TextView) k.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", sent("chGetKlinedata").get("currency_id"));

        // "交易"展开买入/卖出面板, "关闭"在滑出动画结束后收起
        click(k, R.id.layout_from);
        assertEquals(View.GONE, k.findViewById(R.id.layout_from).getVisibility());
        click(k, R.id.layout_dismiss);
        // The panel is hidden only when the slide-out animation ends; 600 ms of looper time covers
        // it.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, k.findViewById(R.id.layout_show).getVisibility());
        assertEquals(View.VISIBLE, k.findViewById(R.id.layout_from).getVisibility());
    }

    /** 未登录点充值/买入先去登录; 登录后充值打开充值方式页 */
    @Test
    public void topUpFromKLine() {
        WinWorldKLineGraphActivity k = openKLine(1);
        assertEquals("2", sent("chGetKlinedata").get("currency_id"));
        click(k, R.id.tv_topup);
        // While logged out, 充值 opens login instead.
        assertTrue(next(k) instanceof WinWorldLoginActivity);
        click(k, R.id.layout_from);
        // 买入 sits in the trade panel, so the panel is opened first.
        click(k, R.id.tv_buy);
        assertTrue(next(k) instanceof WinWorldLoginActivity);

        login();
        // Login state is read at tap time, so the same screen now opens the top-up choices.
        click(k, R.id.tv_topup);
        Activity top = next(k);
        assertTrue(top instanceof WinWorldTopupTypeActivity);
        assertEquals("返回\n充值\n在线充值\n转账充值\n", text(top));
    }

    /** 行情为空时显示"暂无数据" */
    @Test
    public void emptyMarket() {
        MainActivity main = openFind("[]");
        final View page = fragment(main, WinWorldFindFragment.class).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polls until the empty view shows, because the reply arrives after the screen has
                // started.
                return page.findViewById(R.id.layout_null).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(text(page).contains("暂无数据"));
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
