/*
 * Shared helpers for the cart, order, gift-bag and address tests. They cover canned JSON replies,
 * finding RecyclerView rows and labelled views, dialog taps, started-intent checks, and navigation
 * from the main tabs after login. The navigation helpers queue the replies the main screen needs
 * before starting it, then tap through to the target page. Tapping helpers run the looper
 * afterwards so the next assertion sees the result.
 */
package com.pelrilix.xltx.cart;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.pelrilix.xltx.*;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.stub.*;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the cart, order, gift-bag and address tests: JSON with single quotes, taps, waits. */
abstract class CartBase extends AppTestBase {
    /**
     * Default address with id 9 and region ids 11, 12 and 13. The tests expect it shown as
     * 浙江杭州西湖区文三路1号 followed by 张三.
     */
    static final String ADDR = "{'id':9,'recipientName':'张三','recipientPhone':'13800000001','provinceId':11,'provinceName':'浙江',"
            + "'cityId':12,'cityName':'杭州','districtId':13,'districtName':'西湖区','recipientAddress':'文三路1号','isDefault':1}";
    /**
     * Two shops: 龙井茶 at 2 × 12.5 = 25 and 碧螺春 at 1 × 20 = 20 give 45. 蜂蜜 has productState 2, shows
     * 已下架 and is left out, so checkout reads 结算(2).
     */
    static final String CART = "{'totalPage':1,'list':[{'shopId':3,'shopName':'老茶铺','shopCarts':["
            + "{'id':31,'productName':'龙井茶','productNumber':2,'retailPrice':12.5,'quantity':5},"
            + "{'id':32,'productName':'碧螺春','productNumber':1,'retailPrice':20,'quantity':1}]},"
            + "{'shopId':4,'shopName':'蜂场','shopCarts':[{'id':41,'productName':'蜂蜜','productNumber':1,'retailPrice':30,'quantity':9,'productState':2}]}]}";
    /**
     * Intent extra key the tests read for the page mode or the target tab.
     */
    static final String EXTRA = "com.example.taojinzi_seller.EXTRA_POST_DATA1";

    /**
     * Number of requests the backend stub has recorded for this action so far.
     */
    static int count(String action) {
        return BackendStub.requests(action).size();
    }

    /**
     * Accepts an Activity, using its decor view, or a View as is.
     */
    static View root(Object where) {
        return where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
    }

    /** The laid-out row of the RecyclerView under where, scrolled into view. */
    static View row(Object where, int position) {
        RecyclerView rv = (RecyclerView) root(where).findViewById(R.id.recyclerview);
        // Scrolls and lays out a frame on each try, because a holder exists only once its row is
        // laid out.
        waitFor(() -> {
            rv.scrollToPosition(position);
            frame();
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the visible TextView showing exactly this label. */
    static void tap(Object where, String label) {
        // Settles first so the label being searched for is on screen.
        settle();
        View v = find(root(where), label);
        // The error lists all screen text to show what was there instead.
        if (v == null) throw new AssertionError("no " + label + " in\n" + text(root(where)));
        v.performClick();
        idle();
    }

    static View find(View v, String label) {
        // Depth-first search. A view that is not VISIBLE hides its whole subtree, and the first
        // exact text match in child order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps a view of the latest dialog (the confirm dialogs). */
    static void inDialog(int id) {
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id).performClick();
        idle();
    }

    static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The next intent the app started, skipping permission requests. */
    static Intent started(Activity a) {
        Intent i;
        // Drains started intents, dropping permission requests; returns null when none is left.
        do {
            i = Shadows.shadowOf(a).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    static Intent awaitStarted(Activity from) {
        // The one-element array lets the lambda store the intent it found.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = started(from)) != null);
        return i[0];
    }

    /** Logs in, starts the app, opens the tab and taps the view of the id there. */
    static Activity fromTab(int tab, int id) {
        // Replies are queued before MainActivity starts so the calls made at startup get answers.
        // Token login gives member 7, which appears as customerId in later bodies.
        login();
        reply("isShowFind", "false");
        reply("yTokenLoginInfo", "{'token':'tk1','memberId':7,'nick':'小明','isvip':'1','rmb':100}");
        MainActivity main = start(MainActivity.class);
        tap(main, tab);
        tap(main, id);
        return next(main);
    }

    static Activity fromMe(int id) {
        return fromTab(R.id.tab_bottom4, id);
    }

    /** 商城标签 → 购物车图标 */
    static Activity openCart(String cart) {
        reply("yShopCartList", cart);
        Activity a = fromTab(R.id.tab_bottom2, R.id.iv_cart);
        assertTrue(a instanceof CartActivity);
        // Checks that opening the cart requested the list.
        sent("yShopCartList", 1);
        return a;
    }
}
