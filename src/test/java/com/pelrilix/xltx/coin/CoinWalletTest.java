/*
 * Tests the coin wallet opened from me → 币: its rows, its balance request, the trade screen page
 * that each row button opens, and a refused reply.
 */
package com.pelrilix.xltx.coin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldTradAreaActivity;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Shadows;

/** 我的 → 币: 虚拟币钱包, 每行的买入/卖出/委托/明细打开交易区对应的页 */
public class CoinWalletTest extends CoinBase {

    @Test
    public void viewCoinWallet() {
        Activity w = openWallet(WALLET);
        waitText(w, "莱币(LYC)");
        assertEquals("返回\n虚拟币钱包\n莱币(LYC)\n12.5\n买入\n卖出\n委托\n明细\n", text(w));
        // The balance request carries only the customer id.
        assertEquals("{\"customerId\":7}", BackendStub.last("virtualBalance").get("data"));
        RecyclerView rv = (RecyclerView) w.findViewById(R.id.recyclerview);
        // The button order gives the value extra 0 to 3: buy, sell, entrust, details.
        int[] ids = {R.id.layout_buy, R.id.layout_sell, R.id.layout_entrust, R.id.layout_detail};
        for (int i = 0; i < 4; i++) {
            tapRow(rv, 0, ids[i]);
            // Each call takes the next started intent off the queue, so every button's intent is
            // checked once.
            Intent in = Shadows.shadowOf(w).getNextStartedActivity();
            assertEquals(WinWorldTradAreaActivity.class.getName() + " " + i + " 1 LYC", in.getComponent().getClassName()
                    + " " + in.getIntExtra("value", -1) + " " + in.getStringExtra("currency_id") + " " + in.getStringExtra("currency_mark"));
        }
    }

    /** 服务器拒绝 (success 0): 提示原因, 显示"暂无数据" */
    @Test
    public void walletRefused() {
        Activity w = openWallet("{'success':0,'message':'账户已冻结'}");
        waitToast("账户已冻结");
        // A refusal shows its message and the empty view, with no rows.
        assertEquals(View.VISIBLE, w.findViewById(R.id.layout_null).getVisibility());
        assertEquals(0, ((RecyclerView) w.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
