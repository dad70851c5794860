/*
 * Shows a price chart screen for one currency chosen from a list. It posts the currency id to the
 * server, picks one of six candle series from the reply by the selected interval, parses it into
 * rows, and draws candles plus a volume bar chart with a matching x index, then fills the price
 * labels and the buy and sell lists. A Handler repeats the request every five seconds while the
 * screen is resumed. The methods share the interval index value (0–5), currency_id and coinValue
 * for the selected coin, graphResponse as the last reply (reused when the interval changes without
 * a new request), and loadvalue, which decides whether a request shows a progress dialog. onCreate
 * must read coinList before initView, which iterates over it.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.BuyAndSellAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.BuyRecordBean;
import com.pelrilix.xltx.model.FireWoodMyAccountResponse;
import com.pelrilix.xltx.model.KLineGraphResponse;
import com.pelrilix.xltx.model.KLineResponse;
import com.pelrilix.xltx.model.SellRecordBean;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse;
import com.pelrilix.xltx.mychart.XYMarkerView;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class WinWorldKLineGraphActivity extends BaseActivity {
    @Bind(R.id.cs_stickchart)
    CandleStickChart candleStickChart;
    @Bind(R.id.bc_bar_chart)
    BarChart barChart;
    @Bind(R.id.layout_popup)
    RelativeLayout layoutPopup;
    @Bind(R.id.layout_show)
    LinearLayout layoutShow;
    @Bind(R.id.layout_from)
    LinearLayout layoutFrom;
    @Bind(R.id.lv_list1)
    ListView listView1;
    @Bind(R.id.lv_list2)
    ListView listView2;
    @Bind(R.id.layout_scroll)
    LinearLayout layoutScroll;
    @Bind(R.id.tv_minutes5)
    TextView tvMinutes5;
    @Bind(R.id.tv_minutes15)
    TextView tvMinutes15;
    @Bind(R.id.tv_minutes30)
    TextView tvMinutes30;
    @Bind(R.id.tv_hours1)
    TextView tvHours1;
    @Bind(R.id.tv_hours8)
    TextView tvHours8;
    @Bind(R.id.tv_day1)
    TextView tvDay1;
    @Bind(R.id.tv_gains_percent)
    TextView tvGainsPercent;
    @Bind(R.id.tv_highest)
    TextView tvHighest;
    @Bind(R.id.tv_lowest_price)
    TextView tvLowestPrice;
    @Bind(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @Bind(R.id.tv_sell_price)
    TextView tvSellPrice;
    @Bind(R.id.tv_volume)
    TextView tvVolume;
    @Bind(R.id.tv_title)
    TextView tvtitle;
    /**
     * Index of the selected interval, 0 for five minutes up to 5 for one day, matching both the
     * order of textViews and the series request picks; it starts at 3, the one-hour series.
     */
    private int value = 3;
    /**
     * The interval tabs in value order, so setBackground can highlight a tab by index.
     */
    private List<TextView> textViews;
    private TranslateAnimation showTranslate, hideTranslate;
    private XYMarkerView markerView;
    /**
     * Last parsed server reply; it stays null until the first successful response, which is why
     * the interval clicks check it before redrawing.
     */
    private KLineGraphResponse graphResponse;
    private String currency_id;
    private List<WinWorldCoinTypeResponse> coinList;
    /**
     * Position of the current coin in coinList; it stays 0 if initView finds no coin whose id
     * equals currency_id.
     */
    private int coinValue;
    /**
     * A value of 1 makes the next request show a progress dialog. The timer sets 0 before each
     * periodic call so refreshes run silently, while picking a coin in the popup sets 1.
     */
    private int loadvalue;
    /**
     * Reassigned once per list in setBuyAndSellList, so after each refresh it holds the sell-list
     * adapter.
     */
    private BuyAndSellAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Reposts itself before calling request, so the next tick is already queued when the network
     * call starts; each run schedules exactly one follow-up, and removeCallbacks in onPause ends
     * the chain.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 5000); //间隔5000ms
            loadvalue = 0;
            request();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which fills the annotated fields from
        // it; until then every view field is null.
        setContentView(R.layout.activity_win_world_kline_graph);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // The arguments come from a bundle stored under the key "bundle"; without a non-empty
        // coinList, request and the coin popup return early and nothing loads.
        if (getIntent() != null) {
            Bundle bt = getIntent().getBundleExtra("bundle");
            currency_id = bt.getString("currency_id");
            loadvalue = bt.getInt("loadvalue");
            coinList = (List<WinWorldCoinTypeResponse>) bt.getSerializable("coinList");
        }
        // The order matters: initView needs coinList and currency_id from above and starts the
        // timer, initAnimations must run before any layout_from click, and request then loads data
        // at once, with a dialog only if the caller passed loadvalue 1.
        initView();
        initAnimations();
        request();
    }

    /**
     * Returns at once when there is no coin list. Otherwise it posts currency_id with
     * chGetKlinedata to fireWant and handles the reply in the callback, where every UI update runs
     * only if parsing succeeds: an exception anywhere in the handler is caught and printed,
     * leaving the previous chart and lists on screen.
     */
    private void request() {
        if (coinList == null || coinList.size() == 0) {
            return;
        }
        if (loadvalue == 1) showProgressDialog();
        final JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("currency_id", currency_id).create4(CommonConstant.chGetKlinedata);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        cancleProgressDialog();
                        try {
                            graphResponse = new Gson().fromJson(response, new TypeToken<KLineGraphResponse>() {
                            }.getType());
                            if (graphResponse != null) {
                                String kLineStr = "";
                                // Picks the series for the selected tab: 0 five-minute, 1
                                // fifteen-minute, 2 thirty-minute, 3 one-hour, 4 eight-hour, 5
                                // one-day, the same mapping the interval cases in OnClick use.
                                if (value == 0) {
                                    kLineStr = graphResponse.getKline_5m();
                                } else if (value == 1) {
                                    kLineStr = graphResponse.getKline_15m();
                                } else if (value == 2) {
                                    kLineStr = graphResponse.getKline_30m();
                                } else if (value == 3) {
                                    kLineStr = graphResponse.getKline_1h();
                                } else if (value == 4) {
                                    kLineStr = graphResponse.getKline_8h();
                                } else if (value == 5) {
                                    kLineStr = graphResponse.getKline_1d();
                                }
                                List<KLineResponse> kLineResponses = getListKLine(kLineStr);
                                setData(kLineResponses);
                                setHeadData(graphResponse.getCurrency_data());
                                // Keeps at most the first five buy records, then reverses them.
                                // With seven records, items 0–4 are taken and shown as 4, 3, 2, 1,
                                // 0; with three, 0–2 become 2, 1, 0; a null or empty list gives an
                                // empty list. Sell records are passed through unchanged.
                                List<BuyRecordBean> buyRecordBeanList = graphResponse.getBuy_record();
                                List<BuyRecordBean> newBuyRecordBean = new ArrayList<>();
                                if (buyRecordBeanList == null || buyRecordBeanList.size() == 0) {
                                } else if (buyRecordBeanList.size() >= 5) {
                                    for (int i = 0; i < 5; i++) {
                                        newBuyRecordBean.add(buyRecordBeanList.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < buyRecordBeanList.size(); i++) {
                                        newBuyRecordBean.add(buyRecordBeanList.get(i));
                                    }
                                }

                                Collections.reverse(newBuyRecordBean);
                                setBuyAndSellList(newBuyRecordBean, graphResponse.getSell_record());
                                // Reapplies the tab highlight after each reply so the marked tab
                                // matches the series just drawn.
                                setBackground(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a fresh adapter for each list on every call instead of updating the old ones: type 1
     * carries the buy data for listView1, type 2 the sell data for listView2.
     */
    public void setBuyAndSellList(List<BuyRecordBean> newBuyRecordBean, List<SellRecordBean> sell_record) {
        adapter = new BuyAndSellAdapter(this);
        adapter.setType(1);
        listView1.setAdapter(adapter);
        adapter.setBuyData(newBuyRecordBean);
        adapter = new BuyAndSellAdapter(this);
        adapter.setType(2);
        listView2.setAdapter(adapter);
        adapter.setSellData((sell_record));
    }

    /**
     * Copies six strings from the currency data straight into the header labels; tvGainsPercent
     * receives the new price value. A null currency_data throws here, and request's catch then
     * skips the lists and the tab highlight that follow.
     */
    public void setHeadData(FireWoodMyAccountResponse currency_data) {
        tvGainsPercent.setText(currency_data.getNew_price());
        tvHighest.setText(currency_data.getPrice_24max());
        tvLowestPrice.setText(currency_data.getPrice_24min());
        tvBuyPrice.setText(currency_data.getBuy_one_price());
        tvSellPrice.setText(currency_data.getSell_one_price());
        tvVolume.setText(currency_data.getDone_num_24H());
    }

    /**
     * Parses a JSON array of string arrays into rows. Column 0 is a timestamp formatted by
     * DateUtil.getDayTime7, and columns 1–5 are number, open, high, low and close; empty cells
     * become 0, columns past 5 are ignored, a short row leaves its later fields unset, and a
     * non-numeric cell throws. Example: ["", "3", "1.0", "1.4", "0.8", "1.2"] gives the date for
     * timestamp 0, number 3, open 1.0, high 1.4, low 0.8 and close 1.2.
     */
    private List<KLineResponse> getListKLine(String klineString) {
        List<KLineResponse> kLineResponses = new ArrayList<>();
        String[][] klineArray = new Gson().fromJson(klineString, new TypeToken<String[][]>() {
        }.getType());
        // Row order is kept, so row i here becomes x index i for both its candle and its bar in
        // setData.
        for (int i = 0; i < klineArray.length; i++) {
            KLineResponse kLineResponse = new KLineResponse();
            for (int j = 0; j < klineArray[i].length; j++) {
                if (j == 0) {
                    if (!TextUtils.isEmpty(klineArray[i][j])) {
                        kLineResponse.setDate(DateUtil.getDayTime7(Long.parseLong(klineArray[i][j])));
                    } else {
                        kLineResponse.setDate(DateUtil.getDayTime7(Long.parseLong(("0"))));
                    }
                } else if (j == 1) {
                    if (!TextUtils.isEmpty(klineArray[i][j])) {
                        kLineResponse.setNumber(Float.parseFloat(klineArray[i][j]));
                    } else {
                        kLineResponse.setNumber((float) 0);
                    }
                } else if (j == 2) {
                    if (!TextUtils.isEmpty(klineArray[i][j])) {
                        kLineResponse.setOpen(Float.parseFloat(klineArray[i][j]));
                    } else {
                        kLineResponse.setOpen((float) 0);
                    }
                } else if (j == 3) {
                    if (!TextUtils.isEmpty(klineArray[i][j])) {
                        kLineResponse.setHigh(Float.parseFloat(klineArray[i][j]));
                    } else {
                        kLineResponse.setHigh((float) 0);
                    }
                } else if (j == 4) {
                    if (!TextUtils.isEmpty(klineArray[i][j])) {
                        kLineResponse.setLow(Float.parseFloat(klineArray[i][j]));
                    } else {
                        kLineResponse.setLow((float) 0);
                    }
                } else if (j == 5) {
                    if (!TextUtils.isEmpty(klineArray[i][j])) {
                        kLineResponse.setClose(Float.parseFloat(klineArray[i][j]));
                    } else {
                        kLineResponse.setClose((float) 0);
                    }
                }
            }
            // Every row is added, even one with no columns, so the list length always equals the
            // number of rows in the JSON.
            kLineResponses.add(kLineResponse);
        }
        return kLineResponses;
    }

    /**
     * Resolves the current coin, orders the interval tabs, configures both charts, and finally
     * queues the refresh runnable with no delay. onResume later drops any tick still pending and
     * queues one five seconds out.
     */
    private void initView() {
        // Scans the whole list with no early exit, so if several coins share the id, the last one
        // sets coinValue and the title.
        for (int i = 0; i < coinList.size(); i++) {
            if (coinList.get(i).currency_id.equals(currency_id)) {
                coinValue = i;
                tvtitle.setText(coinList.get(i).currency_mark);
            }
        }
        // The tabs are added in value order 0–5; setBackground depends on this order to highlight
        // the right tab.
        textViews = new ArrayList<>();
        textViews.add(tvMinutes5);
        textViews.add(tvMinutes15);
        textViews.add(tvMinutes30);
        textViews.add(tvHours1);
        textViews.add(tvHours8);
        textViews.add(tvDay1);
        candleStickChart.setBackgroundColor(Color.WHITE);
        // 设置是否可以拖拽
        candleStickChart.setDragEnabled(true);
        // 设置是否可以缩放
        candleStickChart.setScaleEnabled(true);
        candleStickChart.setTouchEnabled(true);
        candleStickChart.setDoubleTapToZoomEnabled(false);
        candleStickChart.setDescription("");
        // 如果没有数据的时候，会显示这个，类似ListView的EmptyView
        candleStickChart.setNoDataText("正在加载中...");
        candleStickChart.setBackgroundColor(Color.WHITE);
        candleStickChart.setGridBackgroundColor(Color.WHITE);
        candleStickChart.setPinchZoom(false);
        candleStickChart.setDrawGridBackground(true);
        // The candle and bar charts get the same right offset, bottom x axis and hidden y axes and
        // legend, so both plots take the same layout across the screen.
        candleStickChart.setExtraRightOffset(25);
        XAxis stickXAxis = candleStickChart.getXAxis();
        stickXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        stickXAxis.setDrawGridLines(false);
        // 设置x轴坐标颜色及大小
        stickXAxis.setAxisLineColor(getResources().getColor(R.color.y_main_back_color));
        stickXAxis.setAxisLineWidth(1);
        stickXAxis.setTextColor(getResources().getColor(R.color.y_all_goods));
        stickXAxis.setTextSize(8);

        YAxis stickLeftAxis = candleStickChart.getAxisLeft();
        stickLeftAxis.setLabelCount(4, false);

        stickLeftAxis.setDrawGridLines(true);
        stickLeftAxis.setDrawAxisLine(true);
        candleStickChart.getAxisLeft().setEnabled(false);
        candleStickChart.getAxisRight().setEnabled(false);
        candleStickChart.getLegend().setEnabled(false);
        // The marker view is attached once here and kept across every setData call.
        markerView = new XYMarkerView(this);
        candleStickChart.setMarkerView(markerView);

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDescription("");
        barChart.setNoDataText("正在加载中...");
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setGridBackgroundColor(Color.WHITE);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setExtraRightOffset(25);
        XAxis barXAxis = barChart.getXAxis();
        barXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        barXAxis.setAxisLineColor(getResources().getColor(R.color.y_main_back_color));
        barXAxis.setAxisLineWidth(1f);
        barXAxis.setTextColor(getResources().getColor(R.color.y_all_goods));
        barXAxis.setTextSize(8);
        barXAxis.setDrawAxisLine(true);
        barXAxis.setDrawGridLines(false);

        YAxis barYAxis = barChart.getAxisLeft();

        barYAxis.setLabelCount(2, false);
        barYAxis.setDrawGridLines(true);
        barYAxis.setDrawAxisLine(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        //开启定时刷新
        handler.postDelayed(runnable, 0);

    }

    /**
     * Draws both charts from the same rows: candle i and bar i share x index i and the same date
     * label. resetTracking clears the chart's touch tracking before the data is replaced.
     */
    private void setData(List<KLineResponse> kLineResponses) {
        candleStickChart.resetTracking();
        ArrayList<CandleEntry> yValues = new ArrayList<>();
        List<String> xValues = new ArrayList<>();

        for (int i = 0; i < kLineResponses.size(); i++) {
            KLineResponse kLineResponse = kLineResponses.get(i);
            xValues.add(kLineResponse.getDate());
            // CandleEntry takes high and low as the shadow ends and open and close for the body,
            // with the row's number attached as the entry's data.
            yValues.add(new CandleEntry(i, kLineResponse.getHigh(), kLineResponse.getLow(),
                    kLineResponse.getOpen(), kLineResponse.getClose(), Float.valueOf(kLineResponse.getNumber())));
        }
        CandleDataSet candleDataSet = new CandleDataSet(yValues, "");
        candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Decreasing candles use y_red_color, while increasing and neutral candles (open equal to
        // close) use y_green_color, all filled.
        candleDataSet.setDecreasingColor(getResources().getColor(R.color.y_red_color));
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setIncreasingColor(getResources().getColor(R.color.y_green_color));
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setNeutralColor(getResources().getColor(R.color.y_green_color));
        candleDataSet.setHighlightLineWidth(1);//点击K线，线的宽度
        candleDataSet.setDrawValues(false);
        candleDataSet.setShadowWidth(0);//阴影的宽度
        candleDataSet.setShadowColor(0);//阴影的颜色
        candleDataSet.setShadowColorSameAsCandle(true);//阴影颜色与蜡烛颜色一致
        candleDataSet.setHighLightColor(0);//高亮线颜色设为透明
        CandleData candleData = new CandleData(xValues, candleDataSet);
        candleStickChart.setData(candleData);
        candleStickChart.invalidate();


        ArrayList<BarEntry> entries = new ArrayList<>();
        List<String> xValues3 = new ArrayList<>();
        for (int i = 0; i < kLineResponses.size(); i++) {
            xValues3.add(kLineResponses.get(i).getDate());
            // Bar height is each row's volume (number), at the same x index as its candle.
            entries.add(new BarEntry(kLineResponses.get(i).getNumber(), i));
        }
        BarDataSet set1 = new BarDataSet(entries, "");
        // Highlight alpha 0 makes tapped bars show no highlight, as the transparent highlight
        // color does for candles above.
        set1.setHighLightAlpha(0);
        set1.setColor(getResources().getColor(R.color.y_k_line_color));
        set1.setDrawValues(false);
        List<IBarDataSet> dataSets1 = new ArrayList<>();
        dataSets1.add(set1);
        BarData data = new BarData(xValues3, dataSets1);
        barChart.setData(data);
        barChart.invalidate();

    }

    /**
     * Builds the slide animations for layoutShow: show moves it from one own width to the right
     * back into place, hide moves it one width to the right, and each takes 500 ms. Only hide has
     * a listener, which swaps visibility when it ends, so the panel stays visible while it slides
     * out.
     */
    private void initAnimations() {
        showTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        hideTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        showTranslate.setDuration(500);
        hideTranslate.setDuration(500);
        hideTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The visibility swap waits for the animation to end; hiding the panel earlier
                // would cut the slide off.
                layoutShow.setVisibility(View.GONE);
                layoutFrom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_topup, R.id.tv_minutes5, R.id.tv_minutes15, R.id.tv_minutes30,
            R.id.tv_hours1, R.id.tv_hours8, R.id.tv_day1,R.id.layout_from, R.id.tv_buy, R.id.tv_sell, R.id.layout_dismiss})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_title:
                showPopupWindow();
                break;
            case R.id.tv_topup:
                // Topup, buy and sell open their screens only when CommonUtils.isLogin returns
                // true.
                if (CommonUtils.isLogin(true, this)) {
                    startActivity(new Intent(this, WinWorldTopupTypeActivity.class));
                }
                break;
            // Each interval case highlights its tab and stores value, so later timer refreshes
            // keep this series, then redraws from the cached graphResponse without a new request;
            // before the first reply only the highlight changes.
            case R.id.tv_minutes5:
                setBackground(0);
                value = 0;
                if (graphResponse != null) {
                    List<KLineResponse> kLineResponses = getListKLine(graphResponse.getKline_5m());
                    setData(kLineResponses);
                }
                break;
            case R.id.tv_minutes15:
                setBackground(1);
                value = 1;
                if (graphResponse != null) {
                    List<KLineResponse> kLineResponses = getListKLine(graphResponse.getKline_15m());
                    setData(kLineResponses);
                }
                break;
            case R.id.tv_minutes30:
                setBackground(2);
                value = 2;
                if (graphResponse != null) {
                    List<KLineResponse> kLineResponses = getListKLine(graphResponse.getKline_30m());
                    setData(kLineResponses);
                }
                break;
            case R.id.tv_hours1:
                setBackground(3);
                value = 3;
                if (graphResponse != null) {
                    List<KLineResponse> kLineResponses = getListKLine(graphResponse.getKline_1h());
                    setData(kLineResponses);
                }
                break;
            case R.id.tv_hours8:
                setBackground(4);
                value = 4;
                if (graphResponse != null) {
                    List<KLineResponse> kLineResponses = getListKLine(graphResponse.getKline_8h());
                    setData(kLineResponses);
                }
                break;
            case R.id.tv_day1:
                setBackground(5);
                value = 5;
                if (graphResponse != null) {
                    List<KLineResponse> kLineResponses = getListKLine(graphResponse.getKline_1d());
                    setData(kLineResponses);
                }
                break;
            case R.id.layout_from:
                changeLayoutShow();
                break;
            // Buy and sell open the same trading screen, told apart by the extra value, 0 for buy
            // and 1 for sell, and both pass the current coin's mark and currency_id.
            case R.id.tv_buy:
                if (CommonUtils.isLogin(true, this)) {
                    Intent buyIntent = new Intent(this, WinWorldTradAreaActivity.class);
                    buyIntent.putExtra("value", 0);
                    buyIntent.putExtra("currency_mark", coinList.get(coinValue).currency_mark);
                    buyIntent.putExtra("currency_id", currency_id);
                    startActivity(buyIntent);
                }
                break;
            case R.id.tv_sell:
                if (CommonUtils.isLogin(true, this)) {
                    Intent sellIntent = new Intent(this, WinWorldTradAreaActivity.class);
                    sellIntent.putExtra("value", 1);
                    sellIntent.putExtra("currency_mark", coinList.get(coinValue).currency_mark);
                    sellIntent.putExtra("currency_id", currency_id);
                    startActivity(sellIntent);
                }
                break;
            // layout_from and layout_dismiss both toggle the panel through changeLayoutShow.
            case R.id.layout_dismiss:
                changeLayoutShow();
                break;
        }
    }

    /**
     * Holds the latest popup; the listeners below read this field, so they act on the most
     * recently created popup.
     */
    PopupWindow mPopupWindow;

    /**
     * Builds a new popup each time it opens, with one 160×50 dp row per coin, and drops it below
     * the title. Does nothing when there is no coin list.
     */
    private void showPopupWindow() {
        if (coinList == null || coinList.size() == 0) {
            return;
        }
        final View popupChoose = LayoutInflater.from(this).inflate(R.layout.layout_coin_type, null);
        final LinearLayout llList = (LinearLayout) popupChoose.findViewById(R.id.ll_list);
        llList.removeAllViews();
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.width = DisplayUtil.dip2px(160);
        ll.height = DisplayUtil.dip2px(50);
        for (int i = 0; i < coinList.size(); i++) {
            TextView tvCoin = new TextView(this);
            tvCoin.setText(coinList.get(i).currency_mark);
            tvCoin.setGravity(Gravity.CENTER);
            // The tag stores the coin's list index, which the click reads back to select that
            // coin.
            tvCoin.setTag(i);
            tvCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a coin updates coinValue, currency_id and the title, sets loadvalue
                    // to 1 so this request shows the dialog, and then dismisses the popup. value
                    // is left as it is, so the new coin is drawn with the same interval.
                    coinValue = (Integer) v.getTag();
                    currency_id = coinList.get(coinValue).currency_id;
                    changeBack(llList, coinValue);
                    tvtitle.setText(coinList.get(coinValue).currency_mark);
                    loadvalue = 1;
                    request();
                    mPopupWindow.dismiss();
                }
            });
            llList.addView(tvCoin, ll);
        }
        // The last argument makes the popup focusable, which together with the focusable content
        // view below lets the key listener receive key events.
        mPopupWindow = new PopupWindow(popupChoose, DisplayUtil.dip2px(160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 让弹窗内容可获取焦点，以便接收按键事件
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first down event of the menu key closes the popup and is consumed; held
                // repeats and all other keys fall through.
                if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        mPopupWindow.showAsDropDown(tvtitle, DisplayUtil.dip2px(-50), DisplayUtil.dip2px(10));
        // Every dismissal, whether by picking a coin, touching outside or pressing the menu key,
        // turns the title arrow back with state 2; after the popup is shown, the current coin is
        // highlighted and the arrow set to state 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setRightImage(2);
            }
        });
        changeBack(llList, coinValue);
        setRightImage(1);
    }

    /**
     * A value of 1 selects x_arrow_shang and any other value x_arrow_xia. Bounds must be set first
     * because setCompoundDrawables draws the drawable at the bounds it already has.
     */
    public void setRightImage(int value) {
        Drawable drawable;
        if (value == 1) {
            drawable = getResources().getDrawable(R.mipmap.x_arrow_shang);
        } else {
            drawable = getResources().getDrawable(R.mipmap.x_arrow_xia);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvtitle.setCompoundDrawables(null, null, drawable, null);

    }

    /**
     * Gives the row at index value the x_back_color background with main_default text, and every
     * other row a main_default background with y_all_goods text; an index outside the rows leaves
     * none highlighted.
     */
    private void changeBack(LinearLayout llList, int value) {
        if (llList.getChildCount() == 0) return;
        for (int i = 0; i < llList.getChildCount(); i++) {
            if (value == i) {
                ((TextView) llList.getChildAt(i)).setBackgroundColor(getResources().getColor(R.color.x_back_color));
                ((TextView) llList.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_default));
            } else {
                ((TextView) llList.getChildAt(i)).setBackgroundColor(getResources().getColor(R.color.main_default));
                ((TextView) llList.getChildAt(i)).setTextColor(getResources().getColor(R.color.y_all_goods));
            }
        }

    }

    /**
     * Toggles the slide panel. When it is gone, layoutFrom is hidden and the panel shown and slid
     * in; otherwise only the hide animation starts, and its end listener does the visibility swap.
     */
    public void changeLayoutShow() {
        if (layoutShow.getVisibility() == View.GONE) {
            layoutFrom.setVisibility(View.GONE);
            layoutShow.setVisibility(View.VISIBLE);
            layoutShow.startAnimation(showTranslate);
        } else {
            layoutShow.startAnimation(hideTranslate);
        }
    }

    /**
     * Gives the tab at index value the drawable_yellow_line_layer background and every other tab a
     * white one; a value outside 0–5 leaves all tabs white.
     */
    public void setBackground(int value) {
        for (int i = 0; i < textViews.size(); i++) {
            if (value == i) {
                textViews.get(i).setBackgroundResource(R.drawable.drawable_yellow_line_layer);
            } else {
                textViews.get(i).setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * removeCallbacks drops any pending tick before a new one is queued five seconds out, so
     * repeated resumes never leave two refresh chains running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 避免重复启动定时刷新
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Hides the panel at once, without animation, so it comes back closed, and stops the timer so
     * no request starts while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (layoutShow.getVisibility() == View.VISIBLE) {
            layoutShow.setVisibility(View.GONE);
            layoutFrom.setVisibility(View.VISIBLE);
        }
        //关闭定时器
        handler.removeCallbacks(runnable);
    }

}
