/*
 * Tests exchange orders reached from me → ll_dh: the two-tab list, cancel and confirm-receipt from
 * list rows, a refused operation, and the detail screen's confirm, delete and pay. Rows and the
 * detail screen keep their actions in linear_button, reached by index through button(). operate()
 * taps a button, reads the confirm dialog's text, then taps OK. The operations reuse the mall's
 * yMallOrderDetele action, told apart by state: 2 cancel, 1 confirm, 3 delete.
 */
package com.pelrilix.xltx.exchange;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.ExchangeOrderDetailActivity;
import com.pelrilix.xltx.activity.home.WinWorldExchangeZoneListActivity;
import com.pelrilix.xltx.activity.order.OrderRepayActivity;
import com.pelrilix.xltx.repast.RepastBase;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;

/** 兑换订单: 列表两栏, 取消/确认收货/删除, 订单详情去付款 */
public class ExchangeOrderTest extends RepastBase {

    /**
     * stateValue embeds the state, so waiting for 状态n shows the detail was reloaded with that
     * state.
     */
    static String detail(int state) {
        return "{'parentOrderId':'P1','childOrderId':'C1','state':" + state + ",'stateValue':'状态" + state + "','shopName':'茶庄',"
                + "'recipientName':'小明','recipientPhone':'138','recipientProvinceName':'浙江省','recipientCityName':'杭州市',"
                + "'recipientDistrictName':'西湖区','recipientAddress':'文三路1号','payAmount':400.0,"
                + "'productList':[{'productId':31,'productName':'茶叶礼盒','productNumber':2,'sku':'250g','productPrice':200.0}]}";
    }

    /** The i-th action button of an order row or of the detail screen. */
    static View button(View root, int i) {
        // Uses the first linear_button under root. Index i follows the button order, for example 0
        // 取消订单 and 1 去支付 on an unpaid row.
        return ((ViewGroup) root.findViewById(R.id.linear_button)).getChildAt(i);
    }

    /** Taps the button, then the dialog's OK; returns what the dialog asked. */
    static String operate(View button) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Read before OK, while the dialog is still showing.
        String asked = text(dialog.findViewById(R.id.text));
        dialog.findViewById(R.id.ok).performClick();
        // Runs pending main-looper work so the request made after OK exists before the caller
        // checks it.
        idle();
        return asked;
    }

    static RecyclerView openOrders() {
        // Every list request gets this reply: one unpaid order with one image and one awaiting
        // receipt with two.
        reply("yExchangeOrderList", "{'totalPage':1,'list':["
                + "{'childOrderId':'C1','parentOrderId':'P1','shopName':'茶庄','productName':'茶叶礼盒','state':1,'stateValue':'待付款','payAmount':400.0,'productImageList':['a.png']},"
                + "{'childOrderId':'C2','parentOrderId':'P2','shopName':'竹艺坊','state':2,'stateValue':'待收货','payAmount':80.0,'productImageList':['b.png','c.png']}]}");
        Activity list = open(openMe(), R.id.ll_dh);
        assertEquals(WinWorldExchangeZoneListActivity.class, list.getClass());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitText(rv, "竹艺坊");
        assertTrue(text(list).contains("兑换订单\n进行中\n已完成"));
        return rv;
    }

    @Test
    public void ordersListAndActions() {
        RecyclerView rv = openOrders();
        // 两栏: 进行中 type 1, 已完成 type 2
        waitRequests("yExchangeOrderList", 2);
        String types = "" + BackendStub.requests("yExchangeOrderList");
        assertTrue(types.contains("\"type\":1") && types.contains("\"type\":2"));
        String row = text(rv.getChildAt(0));
        // payAmount 400.0 shows as LYC:400.00.
        assertTrue(row, row.contains("茶庄") && row.contains("共1件商品") && row.contains("实付：LYC:400.00")
                && row.contains("待付款") && row.contains("取消订单\n去支付") && row.contains("茶叶礼盒"));
        assertTrue(text(rv.getChildAt(1)).contains("共2件商品") && text(rv.getChildAt(1)).contains("确认收货"));
        // 取消第一单, 成功后列表重新加载
        int before = BackendStub.requests("yExchangeOrderList").size();
        reply("yMallOrderDetele", "null");
        assertEquals("确定取消订单吗？\n", operate(button(rv.getChildAt(0), 0)));
        Map<String, Object> op = sent("yMallOrderDetele");
        // Numbers in the recorded body are doubles.
        assertEquals(2.0, op.get("state"));
        assertEquals(7.0, op.get("customerId"));
        assertEquals("C1", op.get("childOrderId"));
        assertEquals("P1", op.get("parentOrderId"));
        waitRequests("yExchangeOrderList", before + 1);
        waitText(rv, "竹艺坊");
        // 服务端拒绝时提示
        fail("yMallOrderDetele", "订单已发货");
        assertEquals("确定已经收到商品？\n", operate(button(rv.getChildAt(1), 0)));
        waitToast("订单已发货");
        // The refused confirm still sent state 1.
        assertEquals(1.0, sent("yMallOrderDetele").get("state"));
    }

    @Test
    public void orderDetailConfirmDeleteAndPay() {
        RecyclerView rv = openOrders();
        Activity list = (Activity) rv.getContext();
        reply("yMallOrderDetails", detail(2));
        rv.getChildAt(0).performClick();
        final Activity d = next(list);
        assertEquals(ExchangeOrderDetailActivity.class, d.getClass());
        waitText(d, "状态2");
        Map<String, Object> q = sent("yMallOrderDetails");
        assertEquals("P1", q.get("parentOrderId"));
        assertEquals("C1", q.get("childOrderId"));
        String shown = text(d);
        assertTrue(shown, shown.contains("订单编号:C1") && shown.contains("小明       138") && shown.contains("浙江省杭州市西湖区文三路1号")
                && shown.contains("茶叶礼盒") && shown.contains("LYC:400.00"));
        // An order in state 2 has no delete button.
        assertEquals(View.GONE, d.findViewById(R.id.tv_delete).getVisibility());
        // 确认收货后重新加载, 成了可删除的单; 删除后关闭
        reply("yMallOrderDetele", "null");
        // Queued before confirming so the reload after success returns state 3, which shows
        // delete.
        reply("yMallOrderDetails", detail(3));
        assertEquals("确定已经收到商品？\n", operate(button(d.getWindow().getDecorView(), 0)));
        assertEquals(1.0, sent("yMallOrderDetele").get("state"));
        waitText(d, "状态3");
        assertEquals("确定删除订单？\n", operate(d.findViewById(R.id.tv_delete)));
        // The delete is the second operation request; waiting for it avoids reading the confirm's
        // body.
        waitRequests("yMallOrderDetele", 2);
        assertEquals(3.0, sent("yMallOrderDetele").get("state"));
        // Deleting closes the detail screen.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return d.isFinishing();
            }
        });
        // 待付款的单去付款
        reply("yMallOrderDetails", detail(1));
        rv.getChildAt(0).performClick();
        Activity d1 = next(list);
        waitText(d1, "状态1");
        // Button 1 of an unpaid order opens the repay screen.
        button(d1.getWindow().getDecorView(), 1).performClick();
        assertEquals(OrderRepayActivity.class, next(d1).getClass());
    }
}
