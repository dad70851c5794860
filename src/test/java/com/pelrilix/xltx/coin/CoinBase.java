package com.pelrilix.xltx.coin;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;

import java.util.Map;
import java.util.concurrent.Callable;

/** Helpers of the coin market tests. */
abstract class CoinBase extends AppTestBase {
    static final String COINS = "[{'currency_id':'1','currency_mark':'LYC','currency_name':'莱币','new_price':'2.5',"
            + "'change_24h':'+1.2%','trade_num_24h':'300'},{'currency_id':'2','currency_mark':'BTC','currency_name':'比特币',"
            + "'new_price':'100','change_24h':'-0.5%','trade_num_24h':'9'}]";

    /** A kline_* string of n rows (time, volume, open, high, low, close); row i: volume 10+i, high 2+i. */
    static String kline(int n) {
        StringBuilder sb = new StringBuilder("'[");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "" : ",").append("[\\'").append(1500000000000L + i * 60000L).append("\\',\\'")
                    .append(10 + i).append("\\',\\'1\\',\\'").append(2 + i).append("\\',\\'0.5\\',\\'1.5\\']");
        }
        return sb.append("]'").toString();
    }

    /** The K-line answer: period k (5m..1d) has k+1 rows; six buy records and two sell records. */
    static String klineData() {
        return "{'kline_5m':" + kline(1) + ",'kline_15m':" + kline(2) + ",'kline_30m':" + kline(3) + ",'kline_1h':" + kline(4)
                + ",'kline_8h':" + kline(5) + ",'kline_1d':" + kline(6) + ",'currency_data':{'new_price':'2.5',"
                + "'price_24max':'3.1','price_24min':'2.1','buy_one_price':'2.45','sell_one_price':'2.6','done_num_24H':'888'},"
                + "'buy_record':[{'num':'1','price':'2.41'},{'num':'2','price':'2.42'},{'num':'3','price':'2.43'},"
                + "{'num':'4','price':'2.44'},{'num':'5','price':'2.45'},{'num':'6','price':'2.46'}],"
                + "'sell_record':[{'num':'7','price':'2.6'},{'num':'8','price':'2.7'}]}";
    }

    /** A map from JSON with single quotes. */
    static Map<?, ?> map(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), Map.class);
    }

    /** Starts the app with isShowFind true and taps tab 3, the coin market. */
    static MainActivity openFind(String coins) {
        reply("isShowFind", "true");
        bare("chGetCurrencyinfo", coins);
        final MainActivity main = start(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                main.findViewById(R.id.tab_bottom3).performClick();
                return ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() == 2;
            }
        });
        return main;
    }

    /** The last view with this id (list rows reuse tv_buy/tv_sell before the screen's own). */
    static View last(View v, int id) {
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = last(g.getChildAt(i), id);
                if (f != null) found = f;
            }
        }
        return found;
    }

    /** A tap; ButterKnife lets the next tap through only after the main looper ran. */
    static void tap(View page, int id) {
        settle();
        last(page, id).performClick();
        idle();
    }

    static void click(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    static final String WALLET = "{'success':1,'message':'ok','data':[{'currencyId':1,'currencyLogo':'',"
            + "'currencyMark':'LYC','currencyName':'莱币','num':12.5}]}";

    /** Logged in: home → me → 币 (ll_b), the coin wallet answered with this virtualBalance reply. */
    static Activity openWallet(String answer) {
        login();
        bare("virtualBalance", answer);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_bottom4);
        click(main, R.id.ll_b);
        return next(main);
    }

    /** Taps a child of a list row (the row when id is 0). */
    static void tapRow(RecyclerView rv, int row, int id) {
        frame();
        View v = rv.getLayoutManager().findViewByPosition(row);
        (id == 0 ? v : v.findViewById(id)).performClick();
        idle();
    }
}
