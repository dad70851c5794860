/*
 * Tests the legacy favourites and browsing-history lists with the page, row and openRow helpers
 * and the TEA and GREEN fixtures from MallLegacyBase. The favourites test checks the list request,
 * the prices on each row and the product opened from a row. It then removes one favourite and
 * waits for the reloaded list to hold one item. The history test opens three detail views and
 * checks that the stored history keeps one entry per product, latest first.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.*;
import android.support.v7.widget.*;
import com.pelrilix.xltx.*;
import com.pelrilix.xltx.activity.product.*;
import com.pelrilix.xltx.stub.*;
import com.pelrilix.xltx.util.*;
import org.junit.*;

/** 旧商城: 我的收藏(取消收藏后重新加载), 浏览记录(看过的商品, 最近的在前) */
public class MallCollectTest extends MallLegacyBase {

    @Test
    public void favourites() {
        login();
        // Adding marketPrice to the first item makes its row show a second price, 120.00.
        BackendStub.reply("1040", page(1, TEA.replace("}", ",\"marketPrice\":120}"), GREEN));
        Activity a = start(ProductCollectActivity.class);
        waitText(a, "碧螺春");
        assertShows(a, "龙井茶\n￥99.00\n￥120.00\n", "碧螺春\n￥58.50\n");
        assertData("{\"currentPage\":1,\"limit\":10,\"customerId\":7}", "1040");
        // Opening row 1 leads to product 22.
        assertEquals("22", openRow(a, 1));

        // 取消第一件的收藏, 列表从第一页重新加载
        BackendStub.reply("collect", ok("false"));
        // collect answering false means the item is no longer a favourite, and the next list reply
        // holds only the second product.
        BackendStub.reply("1040", page(1, GREEN));
        row(a, 0).findViewById(R.id.tv_collect).performClick();
        waitToast("取消收藏");
        assertData("{\"customerId\":7,\"objectId\":\"21\",\"objectType\":1}", "collect");
        // later(50) lets time pass between checks so the reloaded list can arrive.
        waitFor(() -> {
            later(50);
            return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void browseHistory() {
        // An empty history shows the placeholder.
        assertShows(start(ProductBrowerListActivity.class), "暂无数据");
        // 先后看 21、22、21 号商品: 记录里 21 在前且只有一条
        String[] seen = {"21", "22", "21"};
        for (int i = 0; i < seen.length; i++) {
            // The product id is swapped into the detail JSON, so each open stores a different
            // product.
            String json = MallDetailTest.DETAIL.replace("\"productId\":21,\"shopName\"", "\"productId\":" + seen[i] + ",\"shopName\"");
            if (seen[i].equals("22")) json = json.replace("\"龙井茶\",\"retailPrice\":88", "\"碧螺春\",\"retailPrice\":58.5");
            MallDetailTest.open(seen[i], ok(json));
            int id = Integer.parseInt(seen[i]);
            // Each view must reach the top of the history before the next one opens, which fixes
            // the order.
            waitFor(() -> CommonUtils.getBrowerData().size() > 0 && CommonUtils.getBrowerData().get(0).productId == id);
        }
        Activity a = start(ProductBrowerListActivity.class);
        // Three views give two entries: viewing 21 again moves it to the front instead of adding a
        // row.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertShows(a, "龙井茶\n￥88.00\n碧螺春\n￥58.50\n");
        assertEquals("21", openRow(a, 0));
        assertEquals("22", openRow(a, 1));
    }
}
