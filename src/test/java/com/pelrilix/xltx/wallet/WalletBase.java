package com.pelrilix.xltx.wallet;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;

import java.util.Map;
import java.util.TreeMap;

/** Helpers of the wallet tests: JSON with single quotes, the way into the wallet, what the app sent. */
abstract class WalletBase extends AppTestBase {
    static final String CARDS = "[{'id':5,'bankname':'工商银行','cardname':'小明','cardnum':'6222020011112222','bankImage':''},"
            + "{'id':6,'bankname':'农业银行','cardname':'小明','cardnum':'6228480033334444','bankImage':''}]";

    /** A logged-in user with 88 yuan in the mall wallet and 500 in the win (chww) wallet. */
    static void walletLogin() {
        login("{'token':'tk1','memberId':7,'nick':'小明','phone':'13800000000','rmb':88,'score':120,"
                .replace('\'', '"') + "\"chww\":{\"member_id\":\"7\",\"rmb\":\"500\"}}");
    }

    /** The decoded data (or cmData) of the latest request of the action, as a map sorted by key. */
    static Map<String, Object> sorted(String action) {
        return new TreeMap<String, Object>(sent(action));
    }

    /** The view of that id in a screen (an Activity) or in a part of one (a View). */
    static View find(Object where, int id) {
        return where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
    }

    static String textOf(Object where, int id) {
        return ((TextView) find(where, id)).getText().toString();
    }

    /** In a part of a screen (a fragment's view). */
    static void type(View where, int id, String s) {
        ((TextView) where.findViewById(id)).setText(s);
    }

    /** Taps a view in a part of a screen (ButterKnife lets the next tap through only after the main looper ran). */
    static void tap(View where, int id) {
        settle();
        where.findViewById(id).performClick();
        idle();
    }

    /** Starts the app (already logged in) and opens the me tab. */
    static MainActivity me() {
        reply("isShowFind", "false");
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tab_bottom4);
        return main;
    }

    /** Starts the app logged in, opens the me tab and taps the cash wallet (ll_xj). */
    static Activity openWallet() {
        walletLogin();
        reply("mywallet", "{'cashAmount':500,'sybAmount':12.5}");
        return open(me(), R.id.ll_xj);
    }
}
