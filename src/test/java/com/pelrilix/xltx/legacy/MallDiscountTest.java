/*
 * Drives three coupon screens of the old mall against canned backend replies and checks both what
 * is rendered and the request bodies sent. Each test logs in first. It registers a reply for an
 * action code with BackendStub before the step that triggers it, then reads the screen text and
 * the last sent data. Replies are registered again mid-test so that reloads after claiming or
 * redeeming get the updated list. The order-coupon test also listens on the default EventBus to
 * capture what the screen hands back to the order page.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.support.design.widget.*;
import android.view.*;
import android.widget.*;
import com.pelrilix.xltx.*;
import com.pelrilix.xltx.activity.my.*;
import com.pelrilix.xltx.activity.order.*;
import com.pelrilix.xltx.customui.*;
import com.pelrilix.xltx.customui.webview.*;
import com.pelrilix.xltx.model.*;
import com.pelrilix.xltx.stub.*;
import com.pelrilix.xltx.util.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.shadows.*;

/** 旧商城优惠券: 领券(领取、使用规则), 我的优惠券(按状态、兑换优惠码), 下单按店铺选券 */
public class MallDiscountTest extends MallLegacyBase {

    /** 2025.01.01 至 2025.02.01 (UTC 正午) */
    static final String TIME = "\"beginTime\":1735732800000,\"endTime\":1738411200000";
    /**
     * Expected rendering of the TIME range as start and end dates, reused by the assertions of all
     * three screens.
     */
    static final String DATES = "2025.01.01-2025.02.01\n";

    /**
     * Builds a one-page list of two coupons. Id 11 is tied to shop 3, and its receive flag comes
     * from the argument. Id 12 has overNumber 0 and no shop, description or receive field.
     */
    static String coupons(boolean receive) {
        return page(1, "{\"id\":11,\"useShopId\":3,\"couponName\":\"满100减10\",\"couponMoney\":10,\"orderMoney\":100,\"description\":\"满100可用\","
                + TIME + ",\"overNumber\":5,\"couponNumber\":120,\"couponReceiveNumber\":30,\"receive\":" + receive + "}",
                "{\"id\":12,\"couponName\":\"通用5元\",\"couponMoney\":5,\"overNumber\":0," + TIME + "}");
    }

    @Test
    public void claimCoupons() {
        login();
        BackendStub.reply("1034", coupons(true));
        Activity a = start(DiscountListActivity.class);
        waitText(a, "通用5元");
        assertShows(a, "满100减10\n满减券\n满100可用\n" + DATES + "￥10.0\n", "通用券\n");
        assertData("{\"customerId\":7,\"shopId\":1,\"currentPage\":1,\"limit\":10}", "1034");
        // The second row, built with overNumber 0, shows a disabled claim button.
        assertFalse(row(a, 1).findViewById(R.id.tv_get).isEnabled());

        // 领第一张, 成功后重新加载, 这张显示"已领取"
        BackendStub.reply("1032", ok("null"));
        // Registered before the click so that the reload following a successful claim gets this
        // reply.
        BackendStub.reply("1034", coupons(false));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tv_get_success).getVisibility());
        row(a, 0).findViewById(R.id.tv_get).performClick();
        waitToast("领取成功");
        // The claim request carries the coupon's useShopId 3 and sends its id 11 as couponApplyId.
        assertData("{\"customerId\":7,\"shopId\":1,\"useShopId\":3,\"couponApplyId\":11}", "1032");
        waitFor(() -> row(a, 0).findViewById(R.id.tv_get_success).getVisibility() == View.VISIBLE);

        // On this screen, submit sends no request; it opens the usage rules page in the in-app web
        // view.
        submit(a);
        Intent web = started(a, NativeWebViewActivity.class);
        assertEquals(CommonConstant.USERULE, web.getStringExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_URL"));
    }

    @Test
    public void myCouponsAndRedeemCode() {
        login();
        BackendStub.reply("1031", page(1, "{\"couponName\":\"满100减10\",\"couponMoney\":10,\"description\":\"满100可用\",\"useShopName\":\"老茶铺\"," + TIME + "}"));
        Activity a = start(MyDiscountListActivity.class);
        waitText(a, "老茶铺");
        assertShows(a, "未使用\n已过期\n已使用\n", "满100可用\n满100减10\n￥10.00\n老茶铺\n" + DATES);
        // The list starts on the first tab, requested as couponState 1. waitSent polls until a
        // matching body has been sent, and field order does not matter.
        waitSent("1031", "{\"customerId\":7,\"shopId\":1,\"couponState\":1,\"currentPage\":1,\"limit\":10}");

        // 兑换: 空码提示; 输入后兑换并刷新列表
        submit(a);
        // Submit opens an ADFDialog; its content view holds the code field and the ok button.
        View dialog = ((ADFDialog) ShadowDialog.getLatestDialog()).getContentView();
        dialog.findViewById(R.id.ok).performClick();
        // With the field empty, ok only shows a toast, and the next line checks that no 1053
        // redeem request went out.
        assertEquals("请输入优惠码！", toastText());
        assertNull(BackendStub.last("1053"));
        ((EditText) dialog.findViewById(R.id.text)).setText(" TEA2025 ");
        BackendStub.reply("1053", ok("null"));
        // Counts the list requests made so far, so the refresh after a successful redeem can be
        // awaited as n + 1.
        int n = BackendStub.requests("1031").size();
        dialog.findViewById(R.id.ok).performClick();
        waitToast("兑换成功");
        assertData("{\"customerId\":7,\"shopId\":1,\"couponCode\":\"TEA2025\"}", "1053");
        waitRequests("1031", n + 1);

        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitSent("1031", "{\"customerId\":7,\"shopId\":1,\"couponState\":3,\"currentPage\":1,\"limit\":10}");
    }

    /** 下单选券: 每家店只能选一张, 不选提示"请先选择优惠券", 确定后把选中的券交给下单页 */
    @Test
    public void chooseCouponsForOrder() {
        login();
        BackendStub.reply("1033", ok("[{\"shopId\":3,\"shopName\":\"老茶铺\",\"usableCoupons\":[{\"id\":11,\"couponName\":\"满100减10\",\"couponMoney\":10,"
                + TIME + "},{\"id\":12,\"couponName\":\"满50减5\",\"couponMoney\":5," + TIME + "}]},"
                + "{\"shopId\":4,\"shopName\":\"蜂蜜坊\",\"usableCoupons\":[{\"id\":13,\"couponName\":\"立减3元\",\"couponMoney\":3," + TIME + "}]}]"));
        // Cart ids 101 and 102 go in through the intent extra and come back unchanged as cartIds
        // in the 1033 request.
        Activity a = start(OrderDiscountActivity.class, new Intent().putExtra(EXTRA, new int[]{101, 102}));
        waitText(a, "满100减10");
        assertData("{\"customerId\":7,\"shopId\":1,\"cartIds\":[101,102]}", "1033");
        // Rows flatten the shop groups. Row 0 holds the first shop's name and its first coupon,
        // and row 1 holds that shop's second coupon with no name. Row 2 holds the second shop's
        // name and its only coupon.
        assertShows(a, "老茶铺\n满100减10\n" + DATES + "￥10.00\n");
        assertEquals("满50减5\n" + DATES + "￥5.00\n", text(row(a, 1)));
        assertEquals("蜂蜜坊\n立减3元\n" + DATES + "￥3.00\n", text(row(a, 2)));

        // Submitting with nothing checked only shows a toast.
        submit(a);
        assertEquals("请先选择优惠券", toastText());
        Received got = new Received();
        EventBus.getDefault().register(got);
        // Checks all three rows. Each shop allows only one coupon, so checking id 12 after id 11
        // in the same shop leaves 12. The event therefore carries 12 and 13, in that order.
        for (int i = 0; i < 3; i++) row(a, i).findViewById(R.id.check_status).performClick();
        submit(a);
        EventBus.getDefault().unregister(got);
        assertEquals(2, got.event.list.size());
        assertEquals(12, got.event.list.get(0).id);
        assertEquals(13, got.event.list.get(1).id);
        // Confirming also finishes the screen.
        assertTrue(a.isFinishing());
    }

    /**
     * Subscriber that keeps the last OrderDiscountEvent posted on the default bus while it is
     * registered. The test unregisters it right after the submit, so later posts are not captured.
     */
    public static class Received {
        OrderDiscountEvent event;

        @Subscribe
        public void on(OrderDiscountEvent e) {
            event = e;
        }
    }
}
