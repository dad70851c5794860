/*
 * Drives the mall order screens end to end against stubbed backend replies: each test queues a
 * reply for an action, works the UI, then checks the JSON bodies the screens sent and the text
 * they show. orders() opens the order list from the me page and is the shared entry for the first
 * three tests. page() finds a tab's view by its fragment argument, and all() joins every recorded
 * request body of one action so the per-tab state filters can be checked together. Order
 * operations share the yMallOrderDetele action and are told apart by the state they send: 2
 * cancels, 1 confirms receipt, 3 deletes.
 */
package com.pelrilix.xltx.cart;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.*;
import android.view.View;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.activity.order.*;
import com.pelrilix.xltx.stub.*;

import org.junit.Test;

/** 商城订单: 列表三个标签及其操作, 订单详情及其操作, 再付款; 另一套(无入口的)商城订单页 */
public class OrdersTest extends CartBase {
    /**
     * Three orders, one per state; every list request gets this same reply, so each tab shows all
     * three rows. The second order has no productName and two images; the third has only ids and
     * state.
     */
    static final String ORDERS = "{'list':[{'parentOrderId':'P1','childOrderId':'C1','shopName':'老茶铺','state':1,'stateValue':'待付款','payAmount':45,'productName':'龙井茶','productImageList':['']},"
            + "{'parentOrderId':'P2','childOrderId':'C2','shopName':'蜂场','state':2,'payAmount':30,'productImageList':['','']},{'parentOrderId':'P3','childOrderId':'C3','state':3}]}";
    /**
     * Detail of order C1 in state 1; each step's reply below is this text with only 'state':1
     * replaced.
     */
    static final String DETAIL = "{'parentOrderId':'P1','childOrderId':'C1','state':1,'stateValue':'待付款','recipientName':'张三','recipientPhone':'13800000001',"
            + "'recipientProvinceName':'浙江','recipientCityName':'杭州','recipientDistrictName':'西湖区','recipientAddress':'文三路1号','totalAmount':45,'payAmount':45,"
            + "'alreadyPaid':5,'accountDeduct':true,'createTime':1500000000000,'productList':[{'productName':'龙井茶','productNumber':2,'productPrice':12.5,'sku':'250g'}]}";

    /** The tab whose fragment has this argument. */
    static View page(FragmentActivity a, String key, int value) {
        // Returns the view of the first fragment whose argument under key equals value; the
        // default -1 keeps fragments without that argument from matching any tab number of 0 or
        // more.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt(key, -1) == value) return f.getView();
        }
        throw new AssertionError("no tab " + value);
    }

    static String all(String action) {
        // With no recorded request the result is empty, so the contains checks that use it fail.
        String s = "";
        for (java.util.Map<String, String> r : BackendStub.requests(action)) s += r.get("data");
        return s;
    }

    /** 我的 → 商城订单 */
    static OrderListActivity orders() {
        reply("yMallOrderList", ORDERS);
        OrderListActivity list = (OrderListActivity) fromMe(R.id.ll_sc);
        // Three list requests are expected on opening, one per tab.
        sent("yMallOrderList", 3);
        return list;
    }

    /** 三个标签按状态取列表; 确认后取消、确认收货、删除, 成功后刷新 */
    @Test
    public void listOrdersAndActOnThem() {
        OrderListActivity list = orders();
        String st = all("yMallOrderList");
        // The key ends in State (orderState, as the other screen's refresh request shows), so each
        // of the three filter values must appear in some request.
        assertTrue(st, st.contains("State\":1") && st.contains("State\":2") && st.contains("State\":3"));
        assertTrue(text(list).contains("待付款\n待收货\n已完成"));
        View tab = page(list, "from", 0);
        waitText(tab, "老茶铺");
        // 45 is shown with two decimals, and the row text starts with the button labels.
        assertEquals("取消订单\n去支付\n龙井茶\n实付款：￥45.00\n老茶铺\n共1件商品\n待付款\n", text(row(tab, 0)));
        // The second order has two images and no name or state label; its row counts 共2件商品 and
        // offers only 确认收货.
        assertEquals("确认收货\n实付款：￥30.00\n蜂场\n共2件商品\n", text(row(tab, 1)));
        // A null reply body counts as success here: the operation is followed by a list refresh.
        reply("yMallOrderDetele", "null");
        tap(row(tab, 0), "取消订单");
        assertTrue(dialogText().contains("确定取消订单吗？"));
        inDialog(R.id.ok);
        // Cancelling an unpaid order (state 1) sends state 2.
        assertEquals("{\"parentOrderId\":\"P1\",\"customerId\":7,\"childOrderId\":\"C1\",\"state\":2}", sent("yMallOrderDetele", 1));
        // Success reloads only this tab, taking the list request count from 3 to 4.
        sent("yMallOrderList", 4);
        settle();
        tap(row(tab, 1), "确认收货");
        inDialog(R.id.ok);
        // Confirming receipt of the state 2 order sends state 1.
        assertTrue(sent("yMallOrderDetele", 2).endsWith("\"childOrderId\":\"C2\",\"state\":1}"));
        sent("yMallOrderList", 5);
        settle();
        tap(row(tab, 2), "删除订单");
        // Dismissing the dialog sends nothing, which the total of three delete requests at the end
        // confirms.
        inDialog(R.id.cancle);
        tap(row(tab, 2), "删除订单");
        inDialog(R.id.ok);
        // Deleting the finished order sends state 3.
        assertTrue(sent("yMallOrderDetele", 3).endsWith("\"childOrderId\":\"C3\",\"state\":3}"));
        assertEquals(3, count("yMallOrderDetele"));
    }

    /** 详情: 付款 → 再付款(支付宝未付款, 留在本页); 取消, 确认收货, 删除后关闭 */
    @Test
    public void orderDetailAndRepay() {
        OrderListActivity list = orders();
        reply("yMallOrderDetails", DETAIL);
        row(page(list, "from", 0), 0).performClick();
        Activity detail = next(list);
        assertTrue(detail instanceof OrderDetailActivity);
        // The detail request carries the row's two ids and the customer, not the state.
        assertEquals("{\"parentOrderId\":\"P1\",\"customerId\":7,\"childOrderId\":\"C1\"}", sent("yMallOrderDetails", 1));
        waitText(detail, "订单编号:C1");
        // These are contains checks: ￥25.0 also matches ￥25.00, the line total 2 × 12.5. Address
        // parts are joined with no separator.
        assertTrue(text(detail), text(detail).contains("250g\nx2\n￥12.50\n龙井茶\n￥25.0") && text(detail).contains("浙江杭州西湖区文三路1号\n张三       13800000001"));

        reply("virtualCoinList", "[{'currencyId':2,'currencyName':'金币','currencyMark':'G','num':5}]");
        tap(detail, "付款");
        Activity repay = next(detail);
        assertTrue(repay instanceof OrderRepayActivity);
        waitText(repay, "G 5.0");
        // The amount to pay is 5 below payAmount 45.
        assertTrue(text(repay).contains("￥45.00\n￥40.00"));
        tap(repay, R.id.pay_ali);
        reply("yMallAgainPay", "{'orderId':'P1','rechargeId':'R2'}");
        tap(repay, R.id.btn_post);
        // Choosing pay_ali gives onlinePayType 1; accountDeduct goes out as true.
        assertEquals("{\"accountDeduct\":true,\"parentOrderId\":\"P1\",\"customerId\":7,\"onlinePayType\":1,\"orderFrom\":\"2\"}", sent("yMallAgainPay", 1));
        next(repay);
        idle();
        assertEquals("alipay", PayStub.lastProvider);
        // The stubbed Alipay payment fails, so the screen shows the failure toast and stays open.
        assertEquals("支付失败", toastText());
        assertFalse(repay.isFinishing());

        reply("yMallOrderDetele", "null");
        // Each step holds the button label, the state of the detail reloaded after success, and
        // the state the operation sends. Cancel turns state 1 into 2, confirm turns 2 into 3, and
        // delete closes the screen.
        String[][] steps = {{"取消订单", "2", "2"}, {"确认收货", "3", "1"}, {"删除", "3", "3"}};
        for (int i = 0; i < 3; i++) {
            waitText(detail, steps[i][0]);
            tap(detail, steps[i][0]);
            // Queued before confirming so that the reload after success already returns the next
            // state and shows the next button.
            reply("yMallOrderDetails", DETAIL.replace("'state':1", "'state':" + steps[i][1]));
            inDialog(R.id.ok);
            assertTrue(sent("yMallOrderDetele", i + 1).endsWith("\"state\":" + steps[i][2] + "}"));
        }
        waitFor(() -> detail.isFinishing());
    }

    /** 详情里每件商品的小计按两位小数显示 */
    @Test
    public void detailLineTotal() {
        OrderListActivity list = orders();
        // As a double, 3 × 0.1 is 0.30000000000000004, so the expected ￥0.30 checks that the total
        // is rounded to two decimals.
        reply("yMallOrderDetails", DETAIL.replace("'productNumber':2,'productPrice':12.5", "'productNumber':3,'productPrice':0.1"));
        row(page(list, "from", 0), 0).performClick();
        Activity detail = next(list);
        waitText(detail, "订单编号:C1");
        assertTrue(text(detail), text(detail).contains("x3\n￥0.10\n龙井茶\n￥0.30\n"));
    }

    /** 没有页面打开的另一套订单页: 取消、删除后刷新, 详情 */
    @Test
    public void otherMallOrderScreens() {
        login();
        // One state 1 order answers every tab of this screen.
        reply("yMallOrderList", "{'list':[{'parentOrderId':'P1','childOrderId':'C1','shopName':'老茶铺','state':1,'payAmount':45}]}");
        WinWorldMallOrderListActivity a = start(WinWorldMallOrderListActivity.class);
        sent("yMallOrderList", 3);
        String st = all("yMallOrderList");
        assertTrue(st, st.contains("State\":1") && st.contains("State\":2") && st.contains("State\":3"));
        // This screen keys its tabs by the values argument: 1 for unpaid, 3 for finished.
        View unpaid = page(a, "values", 1);
        waitText(unpaid, "实付款：￥45");
        // The unpaid tab offers no delete.
        assertFalse(text(unpaid).contains("删除订单"));
        reply("yMallOrderDetele", "null");
        // The cancel view is clicked directly, and the body goes out with no confirm dialog.
        row(unpaid, 0).findViewById(R.id.tv_cancel).performClick();
        assertEquals("{\"parentOrderId\":\"P1\",\"customerId\":7,\"childOrderId\":\"C1\",\"state\":2}", sent("yMallOrderDetele", 1));
        // Only the unpaid tab reloads, asking for orderState 1.
        assertTrue(sent("yMallOrderList", 4).contains("\"orderState\":1"));
        View done = page(a, "values", 3);
        // The finished tab shows delete for the same state 1 order that the unpaid tab shows
        // without it, so the buttons follow the tab, not the order.
        waitText(done, "删除订单");
        row(done, 0).findViewById(R.id.tv_order_delete).performClick();
        assertTrue(sent("yMallOrderDetele", 2).endsWith("\"state\":3}"));
        assertTrue(sent("yMallOrderList", 5).contains("\"orderState\":3"));

        // This reply has no parentOrderId; the request still sends P1, taken from the row.
        reply("yMallOrderDetails", "{'childOrderId':'C1','recipientName':'张三','accountPayment':50,'payAmount':45,'productList':[{'productName':'龙井茶','productNumber':2,'productPrice':12.5}]}");
        row(unpaid, 0).performClick();
        Activity d = next(a);
        assertTrue(d instanceof WinWorldMallOrderDetailsActivity);
        assertEquals("{\"parentOrderId\":\"P1\",\"customerId\":7,\"childOrderId\":\"C1\"}", sent("yMallOrderDetails", 1));
        waitText(d, "订单号：C1");
        // ￥50.0 is accountPayment 50, and contains also matches ￥50.00.
        assertTrue(text(d), text(d).contains("龙井茶") && text(d).contains("x2") && text(d).contains("￥12.50") && text(d).contains("￥50.0"));
    }
}
