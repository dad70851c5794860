/*
 * Robolectric tests that drive the tourism booking and order pages through their views. The flow
 * runs from the booking form and travel-date calendar to the checkstand, with all-coin,
 * partly-coin, Alipay or WeChat payment, then the payment result page. A second group covers the
 * "me" tab order list: its three state tabs, cancel and delete dialogs, repaying a pending order,
 * and writing a review with photos. Each test queues a backend answer with reply or fail before
 * the tap that triggers the request, then inspects what was sent with sent. The helpers sure,
 * toCheckstand and orders build the shared starting states.
 */
package com.pelrilix.xltx.tourism;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.activity.login.WinWorldLoginActivity;
import com.pelrilix.xltx.customui.PayStateView;
import com.pelrilix.xltx.pay.alipay.AliPayActivity;
import com.pelrilix.xltx.stub.*;
import com.pelrilix.xltx.util.DateUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import static org.junit.Assert.*;

public class TourismOrderTest extends TourismBase {
    /**
     * Fixed setout time in milliseconds, shared by ORDER and the list fixtures so that every
     * rendered row can be compared with ROW.
     */
    static final long SETOUT = 1750000000000L;
    /**
     * Expected text of an order row before its buttons: the introduction, the setout day as
     * DateUtil.getDayTime2 formats it, and the total of 200 shown as ￥200.0, each line ending in a
     * newline.
     */
    static final String ROW = "湖光山色\n" + DateUtil.getDayTime2(SETOUT) + "\n￥200.0\n";
    /**
     * Order details answer: 2 people at a price of 100 give the total of 200. The remark and
     * contact fields reappear on the details page checked in listAndViewOrders.
     */
    static final String ORDER = "{'orderId':'T200','title':'千岛湖游','introduction':'湖光山色','price':100,'totalAmount':200,"
            + "'buyNumber':2,'userName':'张三','userPhone':'13800000000','setoutTime':" + SETOUT + ",'stateValue':'待出行','remark':'靠窗'}";

    /**
     * Product answer priced at 100 with one coin currency (id 3, mark LYC) holding coins. With 500
     * or 100 coins the checkstand pays everything by coin (type 4). With 50 coins it ticks the
     * deduction and preselects WeChat for the rest.
     */
    static String product(int coins) {
        return "{'id':11,'title':'千岛湖游','price':100,'currencyList':[{'currencyId':3,'currencyMark':'LYC','num':" + coins + "}]}";
    }

    /** The booking form of tour 11 for a logged-in user who holds that many coins. */
    static Activity sure(int coins) {
        // The user logs in first and the reply is queued before start, because the form requests
        // the product as soon as it is created.
        login();
        reply("yTourismProductSure", product(coins));
        Activity sure = start(WinWorldTourismOrderSureActivity.class, new Intent().putExtra("id", 11));
        waitText(sure, "￥100.0");
        return sure;
    }

    /**
     * Fills the three fields and taps pay. The 11-digit phone passes the format check that rejects
     * "12345". The result is the next started activity, the checkstand.
     */
    static Activity toCheckstand(Activity sure) {
        type(sure, R.id.et_name, "张三");
        type(sure, R.id.et_phone, "13800000000");
        type(sure, R.id.et_remark, "靠窗");
        tap(sure, R.id.tv_pay);
        return next(sure);
    }

    /**
     * Joins adult count, child count and total with spaces, e.g. "1 0 ￥100.0", so one assertion
     * covers all three.
     */
    static String counts(Activity sure) {
        return shown(sure, R.id.sku_adult_amount) + " " + shown(sure, R.id.sku_chidren_amount) + " " + shown(sure, R.id.tv_total_price);
    }

    @Test
    public void bookAndPayWithCoins() {
        MainActivity main = home();
        reply("yTourismDatails", DETAILS);
        Activity details = openTour(main);
        waitText(details, "湖光山色");
        // Without a login the reservation tap opens the login screen. After login the same tap
        // opens the booking form for tour 11.
        tap(details, R.id.tv_reservation);
        assertTrue(next(details) instanceof WinWorldLoginActivity);
        login();
        reply("yTourismProductSure", product(500));
        tap(details, R.id.tv_reservation);
        Activity sure = next(details);
        has(sent("yTourismProductSure", 1), "'id':11");
        waitText(sure, "￥100.0");
        // 成人最少1个, 儿童最少0个, 总价按成人算
        tap(sure, R.id.btn_adult_add);
        tap(sure, R.id.sku_chidren_add);
        assertEquals("2 1 ￥200.0", counts(sure));
        // Starting from 2 adults and 1 child, two rounds of reductions end at 1 and 0, showing
        // both floors. The earlier "2 1 ￥200.0" shows that the child does not raise the total (2 ×
        // 100).
        for (int i = 0; i < 2; i++) {
            tap(sure, R.id.btn_adult_reduce);
            tap(sure, R.id.btn_chidren_reduce);
        }
        assertEquals("1 0 ￥100.0", counts(sure));
        // 其他日期: 日历里点15号
        tap(sure, R.id.tv_other);
        // The for-result request is kept so the calendar's result intent can be handed back with
        // receiveResult, since Robolectric does not pass results between activities by itself.
        IntentForResult pick = Shadows.shadowOf(sure).getNextStartedActivityForResult();
        Activity travel = next(sure);
        // Expected date is the 15th of the current month as year-MM-15, e.g. month 3 gives
        // "-03-15". The form shows it without the year, via substring(5).
        String day = Calendar.getInstance().get(Calendar.YEAR) + String.format("-%02d-15", Calendar.getInstance().get(Calendar.MONTH) + 1);
        tap(travel.findViewById(R.id.calendarView), "15");
        tap(travel, R.id.tv_ok);
        Shadows.shadowOf(sure).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(travel).getResultIntent());
        assertEquals(day.substring(5), shown(sure, R.id.tv_other));
        // 币够付: 默认全部用币
        Activity checkstand = toCheckstand(sure);
        has(text(checkstand), "千岛湖游", day, "1成人", "张三", "13800000000", "￥100.0", "LYC 500.0");
        // The coin box is ticked by default because 500 coins cover the price of 100.
        assertTrue(((CheckBox) checkstand.findViewById(R.id.checkbox_yue)).isChecked());
        reply("yCreateTourismOrder", "{'orderId':'T100','rechargeId':''}");
        tap(checkstand, R.id.tv_pay);
        // Type 4 with accountDeduct is the all-coin payment. The people count goes out as the
        // string '1', and setoutTime goes out as the full picked date.
        has(sent("yCreateTourismOrder", 1), "'onlinePayType':4", "'accountDeduct':true", "'currencyId':3", "'productNumber':'1'",
                "'tourismId':11", "'userName':'张三'", "'setoutTime':'" + day + "'", "'remark':'靠窗'");
        // The reply has an empty rechargeId, so no payment page opens and the result page shows
        // success directly.
        Activity result = next(checkstand);
        assertTrue(result instanceof WinWorldTourismPaySureActivity && result.findViewById(R.id.layout_success).isShown());
        has(text(result), "订单编号：T100", "交易方式：黎鹰币支付");
        tap(result, R.id.tv_view_order);
        assertEquals("T100", next(result).getIntent().getStringExtra("orderId"));
    }

    /** 日历的月份标签过了12月接着1月, 年份跟着进位; 订单按选中那天的年份发出 */
    @Test
    public void pickDayInLaterMonth() {
        Activity sure = sure(500);
        tap(sure, R.id.tv_other);
        IntentForResult pick = Shadows.shadowOf(sure).getNextStartedActivityForResult();
        Activity travel = next(sure);
        // The loop checks the three month labels from the current month, e.g. labels 11, 12 and 1
        // when started in November.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int id : new int[]{R.id.tv_month1, R.id.tv_month2, R.id.tv_month3}) {
            assertEquals(month.get(Calendar.MONTH) + 1 + "月", shown(travel, id));
            month.add(Calendar.MONTH, 1);
        }
        // The loop advanced once past the third label, so stepping back makes month the third
        // label's month and year. In November that is January of the next year, which the header
        // and the request must both show.
        month.add(Calendar.MONTH, -1);
        tap(travel, R.id.tv_month3);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", shown(travel, R.id.tv_current_time));
        tap(travel.findViewById(R.id.calendarView), "18");
        tap(travel, R.id.tv_ok);
        Shadows.shadowOf(sure).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(travel).getResultIntent());
        Activity checkstand = toCheckstand(sure);
        reply("yCreateTourismOrder", "{'orderId':'T102','rechargeId':''}");
        tap(checkstand, R.id.tv_pay);
        // setoutTime uses that year and the zero-padded month, e.g. year Y+1 and January give
        // 'Y+1-01-18'.
        has(sent("yCreateTourismOrder", 1), String.format("'setoutTime':'%d-%02d-18'", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
    }

    @Test
    public void formChecksAndUnpaidProvider() {
        Activity sure = sure(50);
        tap(sure, R.id.tv_pay);
        assertEquals("姓名不能为空", toastText());
        type(sure, R.id.et_name, "张三");
        tap(sure, R.id.tv_pay);
        assertEquals("手机不能为空", toastText());
        // A five-digit phone is reported as an error on the field rather than as a toast. None of
        // the three failed checks starts an activity.
        type(sure, R.id.et_phone, "12345");
        tap(sure, R.id.tv_pay);
        assertEquals("手机号码格式错误", ((TextView) sure.findViewById(R.id.et_phone)).getError().toString());
        assertNull(Shadows.shadowOf(sure).getNextStartedActivity());
        // 币不够付: 勾选抵扣, 其余默认微信; 改用支付宝, 替身答未付
        Activity checkstand = toCheckstand(sure);
        // With 50 coins against a price of 100, the deduction stays ticked and WeChat is
        // preselected for the rest.
        PayStateView pay = (PayStateView) checkstand.findViewById(R.id.order_state);
        assertEquals(PayStateView.PayState.WEIXIN, pay.getmSelectedPayState());
        pay.findViewById(R.id.pay_ali).performClick();
        // 别的应用伪造的支付成功广播收不到
        Intent forged = new Intent("com.example.taojinzi_seller.alipay.receive.message.action").putExtra("code", 1);
        otherAppSends(forged);
        assertNull(Shadows.shadowOf(checkstand).getNextStartedActivity());
        reply("yCreateTourismOrder", "{'orderId':'T101','rechargeId':'R1'}");
        tap(checkstand, R.id.tv_pay);
        // Choosing Alipay gives onlinePayType 1. The deduction is still sent because the coins
        // only partly cover the price.
        has(sent("yCreateTourismOrder", 1), "'onlinePayType':1", "'accountDeduct':true");
        assertTrue(next(checkstand) instanceof AliPayActivity);
        // Idling lets the pay stub answer; with PayStub.paid left false it reports unpaid. The
        // result page then shows only the failure layout.
        idle();
        assertEquals("支付失败", toastText());
        Activity result = next(checkstand);
        assertTrue(result.findViewById(R.id.layout_failure).isShown() && !result.findViewById(R.id.layout_success).isShown());
        tap(result, R.id.tv_continue);
        Activity again = next(result);
        // Continuing opens the repay page for the same order id, and the broadcast from another
        // app is checked there as well.
        assertTrue(again instanceof WinWorldTourismOrderPayActivity && "T101".equals(again.getIntent().getStringExtra("orderId")));
        otherAppSends(forged);
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }

    /** 币刚好够付: 全部用币 */
    @Test
    public void coinsExactlyCoverPrice() {
        // Boundary case: 100 coins against a price of 100 still count as enough, so type 4 is
        // sent.
        Activity checkstand = toCheckstand(sure(100));
        reply("yCreateTourismOrder", "{'orderId':'T103','rechargeId':''}");
        tap(checkstand, R.id.tv_pay);
        has(sent("yCreateTourismOrder", 1), "'onlinePayType':4", "'accountDeduct':true");
    }

    /** 产品没取到: 加人和支付不崩, 提示, 不进收银台 */
    @Test
    public void productNotLoaded() {
        login();
        // fail makes the product request fail with that message, which the form shows as a toast.
        fail("yTourismProductSure", "产品已下架");
        Activity sure = start(WinWorldTourismOrderSureActivity.class, new Intent().putExtra("id", 11));
        waitToast("产品已下架");
        // With no product loaded, adding an adult leaves the count at 1. Paying shows its own
        // toast and starts nothing.
        tap(sure, R.id.btn_adult_add);
        assertEquals("1", shown(sure, R.id.sku_adult_amount));
        type(sure, R.id.et_name, "张三");
        type(sure, R.id.et_phone, "13800000000");
        tap(sure, R.id.tv_pay);
        assertEquals("产品信息获取失败，请稍后重试", toastText());
        assertNull(Shadows.shadowOf(sure).getNextStartedActivity());
    }

    static FragmentActivity orders() {
        return orders("");
    }

    /** The me tab's tourism orders: each tab lists the state-3 order, then the orders given. */
    static FragmentActivity orders(String more) {
        // One queued answer serves the list request of each tab. A single order with state 3
        // therefore shows up in all three tabs.
        login();
        reply("yTourismOrderList", "{'totalPage':1,'list':[{'orderId':'T200','tourismId':11,'shopId':3,'introduction':'湖光山色',"
                + "'setoutTime':" + SETOUT + ",'totalAmount':200,'state':3}" + more + "]}");
        MainActivity main = home();
        // The fourth bottom tab is opened and idled so its fragment is attached before fragment
        // looks it up.
        main.findViewById(R.id.tab_bottom4).performClick();
        idle();
        fragment(main, WinWorldMeFragment.class).getView().findViewById(R.id.ll_lv).performClick();
        FragmentActivity list = (FragmentActivity) next(main);
        // The tabs load independently, so the loop waits until the first row of each tab holds the
        // introduction; row returns null before that.
        for (int i = 1; i <= 3; i++) {
            final int n = i;
            waitFor(() -> row(list, n) != null && text(row(list, n)).contains("湖光山色"));
        }
        return list;
    }

    /** The first row of the tab whose order state is n (1 待付款, 2 待出行, 3 已出行). */
    static View row(FragmentActivity list, int n) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // A tab is recognised by its "values" argument. Child 0 of its RecyclerView is the
            // first laid-out row. If no tab matches, an AssertionError is thrown.
            if (f instanceof WinWorldTourismOrderListFragment && f.getArguments().getInt("values") == n) {
                return ((RecyclerView) f.getView().findViewById(R.id.recyclerview)).getChildAt(0);
            }
        }
        throw new AssertionError("no tab " + n);
    }

    /**
     * Clicks button id on the first row of tab n, reads the question from the dialog, then clicks
     * answer (tv_ok or tv_cancel). It idles so any resulting request and reply complete, and
     * returns the question text.
     */
    static String confirm(FragmentActivity list, int n, int id, int answer) {
        row(list, n).findViewById(id).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String asked = ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString();
        dialog.findViewById(answer).performClick();
        idle();
        return asked;
    }

    @Test
    public void listAndViewOrders() {
        FragmentActivity list = orders();
        // The three request bodies are concatenated, so the check does not depend on which tab
        // asks first.
        has(sent("yTourismOrderList", 1) + sent("yTourismOrderList", 2) + sent("yTourismOrderList", 3),
                "'orderState':1", "'orderState':2", "'orderState':3");
        has(text(list), "待付款\n待出行\n已出行");
        // Every row carries state 3, yet the buttons differ by tab: cancel and pay, details, then
        // review and delete.
        assertEquals(ROW + "取消\n支付\n", text(row(list, 1)));
        assertEquals(ROW + "订单详情\n", text(row(list, 2)));
        assertEquals(ROW + "评价\n删除订单\n", text(row(list, 3)));
        reply("yTourismOrderDetails", ORDER);
        row(list, 2).performClick();
        Activity details = next(list);
        assertTrue(details instanceof WinWorldTourismOrderDetailsActivity);
        has(sent("yTourismOrderDetails", 1), "'orderId':'T200'");
        waitText(details, "张三");
        // Cutting 7 characters removes the final "￥200.0\n" from ROW, leaving the introduction and
        // date lines that the details page shows before its own fields.
        has(text(details), ROW.substring(0, ROW.length() - 7) + "张三\n靠窗\n2\n￥200.0\n13800000000\n价格：￥100.0\n待出行");
    }

    /** 已出行里已评价的订单(状态4)只有删除按钮, 订单页照常打开 */
    @Test
    public void reviewedOrderHasOnlyDelete() {
        FragmentActivity list = orders(",{'orderId':'T201','introduction':'西湖夜游','setoutTime':" + SETOUT + ",'totalAmount':80,'state':4}");
        // The second child of the same RecyclerView holds the state-4 order given to orders.
        View reviewed = ((ViewGroup) row(list, 3).getParent()).getChildAt(1);
        assertEquals("西湖夜游\n" + DateUtil.getDayTime2(SETOUT) + "\n￥80.0\n删除订单\n", text(reviewed));
        // The list activity survives binding that row.
        assertFalse(list.isFinishing());
    }

    @Test
    public void cancelAndDeleteOrders() {
        FragmentActivity list = orders();
        // A "null" body is the success answer for both cancel and delete.
        reply("yTourismDeleteOrder", "null");
        assertEquals("确定要取消订单吗？", confirm(list, 1, R.id.tv_cancel, R.id.tv_ok));
        // Cancel uses the delete endpoint with state 1; the later delete sends state 2.
        has(sent("yTourismDeleteOrder", 1), "'orderId':'T200'", "'state':1");
        // 成功后这一页刷新
        has(sent("yTourismOrderList", 4), "'orderState':1");
        // 删除: 点取消不发请求; 确定后服务器拒绝, 显示原因, 不刷新
        assertEquals("确定要删除该商品吗？", confirm(list, 3, R.id.tv_order_delete, R.id.tv_cancel));
        fail("yTourismDeleteOrder", "订单不能删除");
        confirm(list, 3, R.id.tv_order_delete, R.id.tv_ok);
        has(sent("yTourismDeleteOrder", 2), "'state':2");
        waitToast("订单不能删除");
        // Four list requests: three at first load plus the refresh after the cancel. The refused
        // delete adds none.
        assertEquals(4, BackendStub.requests("yTourismOrderList").size());
    }

    @Test
    public void payPendingOrder() {
        FragmentActivity list = orders();
        reply("yTourismOrderDetails", ORDER);
        // The coin list gives 50 against a total of 200, so the deduction is ticked and WeChat
        // preselected.
        reply("virtualCoinList", "[{'currencyId':3,'currencyMark':'LYC','num':50}]");
        row(list, 1).findViewById(R.id.tv_pay).performClick();
        Activity pay = next(list);
        waitText(pay, "LYC 50.0");
        has(text(pay), "千岛湖游", "T200", "2人");
        // 币不够付订单总额: 勾选抵扣, 其余默认微信; 替身设为已付
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_check)).isChecked());
        assertEquals(PayStateView.PayState.WEIXIN, ((PayStateView) pay.findViewById(R.id.psv_payview)).getmSelectedPayState());
        reply("yTourismAgainPay", "{'orderId':'T200','rechargeId':'R2'}");
        tap(pay, R.id.tv_pay_money);
        // The preselected WeChat payment is sent as type 2, with the deduction flag.
        has(sent("yTourismAgainPay", 1), "'parentOrderId':'T200'", "'onlinePayType':2", "'accountDeduct':true");
        // paid is raised only around the payment step and reset in finally, so later tests see the
        // unpaid default even if next throws.
        PayStub.paid = true;
        try {
            next(pay);
            idle();
        } finally {
            PayStub.paid = false;
        }
        assertEquals("支付成功", toastText());
        has(text(next(pay)), "订单编号：T200", "交易方式：黎鹰币支付");
    }

    /** Shoots or picks a photo, then crops it: each file written where the app asked. */
    static void photo(Activity a, int choice) throws Exception {
        // Opens the image source dialog and picks choice: text1 is the camera path that needs
        // permission, text2 the album.
        tap(a, R.id.layout_image);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(choice).performClick();
        idle();
        // Two activities for result are answered in turn: the capture or pick, then the crop.
        for (int step = 0; step < 2; step++) {
            IntentForResult req = Shadows.shadowOf(a).getNextStartedActivityForResult();
            // When the request names an output Uri, the file is written there. A first path
            // segment of "cache" maps to the internal cache dir, anything else to the external
            // one, and the last segment is the file name. Without an output, a temp file is
            // returned as the result's data Uri.
            Uri out = req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File f = out == null ? File.createTempFile("album", ".jpg") : new File("cache".equals(out.getPathSegments().get(0))
                    ? a.getCacheDir() : a.getExternalCacheDir(), out.getLastPathSegment());
            // Three fixed bytes, so the upload body can be checked against a known string.
            Files.write(f.toPath(), new byte[]{4, 5, 6});
            // With an output Uri the result intent is null because the image is already in the
            // file.
            Shadows.shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, out == null ? new Intent().setData(Uri.fromFile(f)) : null);
        }
    }

    @Test
    public void reviewWithPhotos() throws Exception {
        FragmentActivity list = orders();
        row(list, 3).findViewById(R.id.tv_comments).performClick();
        Activity review = next(list);
        // These two stars give the productScore 4 and shopScore 5 checked in the final request.
        tap(review, R.id.iv_star4);
        tap(review, R.id.iv_star10);
        has(text(review), "好", "优");
        tap(review, R.id.tv_sure);
        assertEquals("评论不能为空", toastText());
        // 拍照要相机权限, 被拒绝就提示
        tap(review, R.id.layout_image);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text1).performClick();
        // Code 111 is answered with -1 (PERMISSION_DENIED), which makes the page show the
        // no-camera toast.
        review.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("没有开启拍照权限", toastText());
        Shadows.shadowOf(review.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The first photo comes from the camera and the next two from the album. Each upload reply
        // returns p1 to p3, and the loop waits until that many thumbnails are shown.
        for (int i = 1; i <= 3; i++) {
            reply("yPictureUpload", "{'imageUrl':'" + WEB + "p" + i + ".jpg'}");
            photo(review, i == 1 ? R.id.text1 : R.id.text2);
            has(sent("yPictureUpload", i), "'base64String':'BAUG'");
            int n = i;
            waitFor(() -> ((ViewGroup) review.findViewById(R.id.layout_images)).getChildCount() == n);
        }
        // A fourth attempt is refused once three images are present.
        tap(review, R.id.layout_image);
        assertEquals("最多上传3张图片", toastText());
        reply("addComments", "null");
        type(review, R.id.et_comment, "风景很好");
        tap(review, R.id.tv_sure);
        // The image URLs are sent in upload order.
        has(sent("addComments", 1), "'productScore':4", "'shopScore':5", "'commentContent':'风景很好'", "'orderId':'T200'",
                "p1.jpg','" + WEB + "p2.jpg','" + WEB + "p3.jpg']", "'productId':11", "'shopId':3", "'type':2", "'customerName':'小明'");
        waitFor(() -> review.isFinishing());
        assertEquals("评价成功", toastText());
    }
}
