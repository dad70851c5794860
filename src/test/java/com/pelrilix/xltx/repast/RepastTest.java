/*
 * Tests the dining tile of tab 1. openShop stubs a two-restaurant list and one detail, opens the
 * list, checks how rows show address, price and distance, then opens the first restaurant. The
 * tests then check the location sent with the list request, category switching in the detail,
 * calling the shop through a confirm dialog, and the empty view on a list failure.
 */
package com.pelrilix.xltx.repast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldRepastActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.*;

/** 美食: 商家列表, 商家详情(分类和菜品), 拨打商家电话 */
public class RepastTest extends RepastBase {

    /** From tab 1's dining tile to the first restaurant's detail. */
    static Activity openShop() {
        reply("repastList", "{'totalPage':1,'list':[{'id':3,'shopName':'老街面馆','shopAddress':'河坊街1号','avgPrice':35.0,'distance':1234},"
                + "{'id':4,'shopName':'湖边茶室','shopAddress':'北山路8号','avgPrice':60.0,'distance':800}]}");
        reply("repastListDetail", "{'id':3,'customerId':9,'shopName':'老街面馆','shopAddress':'河坊街1号','avgPrice':35.0,"
                + "'serverPhone':'0571-88886666','head':'h.png','nick':'老王','imageList':['a.png','b.png'],"
                + "'list':[{'categoryName':'面食','productList':[{'productName':'片儿川','retailPrice':22.0}]},"
                + "{'categoryName':'小菜','productList':[{'productName':'酱鸭','retailPrice':38.0}]}]}");
        Activity list = tile(home(), 0);
        assertEquals(WinWorldRepastActivity.class, list.getClass());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerview);
        // Waiting for the second row's name ensures both rows are bound before they are read.
        waitText(rv, "湖边茶室");
        assertTrue(text(list).contains("美食"));
        // Distance is given in metres, so 1234 shows as 1.2公里 while 800 stays 800米. The exact
        // string also fixes the field order.
        assertEquals("地址：河坊街1号\n人均价：￥35.0\n1.2公里\n老街面馆\n", text(rv.getChildAt(0)));
        assertTrue(text(rv.getChildAt(1)).contains("800米"));
        rv.getChildAt(0).performClick();
        Activity detail = next(list);
        waitText(detail, "河坊街1号");
        return detail;
    }

    @Test
    public void browseRestaurantsAndCall() {
        Activity detail = openShop();
        Map<String, Object> d = sent("repastList");
        // The list request carries the location set by home(), compared within 1e-6 because it
        // travels as a double.
        assertEquals(120.16, (Double) d.get("longitude"), 1e-6);
        assertEquals(30.25, (Double) d.get("latitude"), 1e-6);
        assertEquals(3.0, sent("repastListDetail").get("id"));
        assertTrue(text(detail).contains("老街面馆\n￥35.0\n河坊街1号"));
        ListView types = (ListView) detail.findViewById(R.id.listview1);
        View products = detail.findViewById(R.id.listview2);
        assertTrue(text(types).contains("面食\n小菜") && text(products).contains("片儿川"));
        // 点第二个分类, 换成它的菜
        types.performItemClick(types.getChildAt(1), 1, 1);
        waitText(products, "酱鸭");
        assertFalse(text(products).contains("片儿川"));
        // 打电话: 弹框显示号码, 确定后打开拨号
        tap(detail, R.id.tv_call);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0571-88886666\n", text(dialog.findViewById(R.id.tv_phone)));
        // tv_play confirms: it opens the dialer with the shop's serverPhone and closes the dialog.
        dialog.findViewById(R.id.tv_play).performClick();
        Intent dial = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listFailureShowsMessageAndEmptyView() {
        fail("repastList", "服务繁忙");
        Activity list = tile(home(), 0);
        waitToast("服务繁忙");
        // On failure, the empty layout becomes visible alongside the server's toast.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_null).getVisibility());
    }
}
