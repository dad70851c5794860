/*
 * Bundles chart data for one currency: six K-line series as raw text, one per interval from 5
 * minutes to 1 day, the account figures as a nested FireWoodMyAccountResponse, and the sell and
 * buy record lists. All fields are private behind plain getters and setters. Nothing here parses
 * the series text, so chart code must decode each kline string itself.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class KLineGraphResponse {


    /**
     * kline_5m : 5分钟
     * kline_15m : 15分钟
     * kline_30m : 30分钟
     * kline_1h : 1小时
     * kline_8h : 8小时
     * kline_1d : 1天
     * currency_data : {"num":"数量","forzen_num":"冻结","total_num":"可用","change_24H":"gg","done_num_24H":"广告成交量","done_money_24H":"广告成交额","price_24min":"最新行情","price_24max":"最新行情","buy_one_price":"最新行情","sell_one_price":"最新行情","currency_buy_fee":"最新行情","currency_sell_fee":"最新行情","new_price":"公告","yesterday_change":"昨日涨跌","rmb":"RMB价值"}
     * sell_record : [{"num":"数量","trade_num":"单号","price":"卖价","type":"状态(0:撮合中 1:已买入 2:已撤单)"}]
     * buy_record : [{"num":"数量","trade_num":"单号","price":"买价","type":"状态(0:撮合中 1:已卖出 2:已撤单)"}]
     */

    private String kline_5m;
    private String kline_15m;
    private String kline_30m;
    private String kline_1h;
    private String kline_8h;
    private String kline_1d;
    /**
     * Reuses FireWoodMyAccountResponse, so its fifteen text figures apply here unchanged; it is
     * null when the data carries no currency_data.
     */
    private FireWoodMyAccountResponse currency_data;
    /**
     * The sell list comes before the buy list here, the reverse of BuyAndSellListResponse; both
     * use the same element types.
     */
    private List<SellRecordBean> sell_record;
    private List<BuyRecordBean> buy_record;

    public String getKline_5m() {
        return kline_5m;
    }

    public void setKline_5m(String kline_5m) {
        this.kline_5m = kline_5m;
    }

    public String getKline_15m() {
        return kline_15m;
    }

    public void setKline_15m(String kline_15m) {
        this.kline_15m = kline_15m;
    }

    public String getKline_30m() {
        return kline_30m;
    }

    public void setKline_30m(String kline_30m) {
        this.kline_30m = kline_30m;
    }

    public String getKline_1h() {
        return kline_1h;
    }

    public void setKline_1h(String kline_1h) {
        this.kline_1h = kline_1h;
    }

    public String getKline_8h() {
        return kline_8h;
    }

    public void setKline_8h(String kline_8h) {
        this.kline_8h = kline_8h;
    }

    public String getKline_1d() {
        return kline_1d;
    }

    public void setKline_1d(String kline_1d) {
        this.kline_1d = kline_1d;
    }

    /**
     * Returns the nested object itself, so changes made through its setters are seen by every
     * holder of this response.
     */
    public FireWoodMyAccountResponse getCurrency_data() {
        return currency_data;
    }

    public void setCurrency_data(FireWoodMyAccountResponse currency_data) {
        this.currency_data = currency_data;
    }

    public List<SellRecordBean> getSell_record() {
        return sell_record;
    }

    public void setSell_record(List<SellRecordBean> sell_record) {
        this.sell_record = sell_record;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this response's
     * contents.
     */
    public List<BuyRecordBean> getBuy_record() {
        return buy_record;
    }

    public void setBuy_record(List<BuyRecordBean> buy_record) {
        this.buy_record = buy_record;
    }

}
