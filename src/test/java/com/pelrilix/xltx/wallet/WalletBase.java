package com.pelrilix.xltx.wallet;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.stub.BackendStub;

import org.robolectric.Shadows;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/** Helpers of the wallet tests: JSON with single quotes, the way into the wallet, what the app sent. */
abstract class WalletBase extends AppTestBase {
    static final String CARDS = "[{'id':5,'bankname':'工商银行','cardname':'小明','cardnum':'6222020011112222','bankImage':''},"
            + "{'id':6,'bankname':'农业银行','cardname':'小明','cardnum':'6228480033334444','bankImage':''}]";

    /** A logged-in user with 88 yuan in the mall wallet and 500 in the win (chww) wallet. */
    static void walletLogin() {
        login("{'token':'tk1','memberId':7,'nick':'小明','phone':'13800000000','rmb':88,'score':120,"
                .replace('\'', '"') + "\"chww\":{\"member_id\":\"7\",\"rmb\":\"500\"}}");
    }

    static String ok(String data) {
        return ("{'success':1,'message':'ok','data':" + data + "}").replace('\'', '"');
    }

    static void reply(String action, String data) {
        BackendStub.reply(action, ok(data));
    }

    /** A bare (coin market) reply. */
    static void bare(String action, String json) {
        BackendStub.reply(action, json.replace('\'', '"'));
    }

    /** The decoded data (or cmData) of the latest request of the action, as a map sorted by key. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> sent(String action) {
        waitForRequest(action);
        Map<String, String> f = BackendStub.last(action);
        return new TreeMap<String, Object>(new Gson().fromJson(f.containsKey("data") ? f.get("data") : f.get("cmData"), Map.class));
    }

    static void waitText(final Object where, final String part) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where).contains(part);
            }
        });
    }

    static void waitToast(final String msg) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return msg.equals(toastText());
            }
        });
    }

    /** The view of that id in a screen (an Activity) or in a part of one (a View). */
    static View find(Object where, int id) {
        return where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
    }

    static String textOf(Object where, int id) {
        return ((TextView) find(where, id)).getText().toString();
    }

    static void type(Object where, int id, String s) {
        ((TextView) find(where, id)).setText(s);
    }

    /** Types on the keyboard, key by key (digits and letters). */
    static void keys(Object where, int id, String s) {
        View v = find(where, id);
        v.requestFocus();
        for (char c : s.toCharArray()) {
            int k = Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0' : KeyEvent.KEYCODE_A + c - 'a';
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
    }

    /** Taps a view (after idling: ButterKnife ignores a click until the previous one's post has run). */
    static void tap(Object where, int id) {
        idle();
        find(where, id).performClick();
        idle();
    }

    /** Taps the view and launches the screen the tap started (skipping what was started before). */
    static Activity open(Activity a, int id) {
        Shadows.shadowOf(a).clearNextStartedActivities();
        tap(a, id);
        return next(a);
    }

    /** Starts the app (already logged in) and opens the me tab. */
    static MainActivity me() {
        BackendStub.reply("isShowFind", ok("false"));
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
