/*
 * Holds account and market figures for one currency as fifteen private String fields behind
 * getters and setters, with toString listing them all. Every figure is text, so balances, prices
 * and fees must be parsed before any arithmetic, and an empty or malformed value makes the parse
 * throw. KLineGraphResponse embeds one instance as its currency_data, so the same field names
 * apply there.
 */
package com.pelrilix.xltx.model;

public class FireWoodMyAccountResponse {

    /**
     * num : 数量
     * forzen_num : 冻结
     * total_num : 可用
     * change_24H : gg
     * done_num_24H : 广告成交量
     * done_money_24H : 广告成交额
     * price_24min : 最新行情
     * price_24max : 最新行情
     * buy_one_price : 最新行情
     * sell_one_price : 最新行情
     * currency_buy_fee : 最新行情
     * currency_sell_fee : 最新行情
     * new_price : 公告
     * yesterday_change : 昨日涨跌
     * rmb : RMB价值
     */

    private String num;
    /**
     * The name is kept with this spelling and the accessors follow it as getForzen_num and
     * setForzen_num, so search for that form when tracing uses.
     */
    private String forzen_num;
    private String total_num;
    /**
     * The upper-case H is part of the name and of getChange_24H; a lookup that lower-cases keys
     * would miss it.
     */
    private String change_24H;
    private String done_num_24H;
    private String done_money_24H;
    /**
     * price_24min and price_24max are independent strings; nothing enforces that the min is not
     * above the max, so parse and compare both where ordering matters.
     */
    private String price_24min;
    private String price_24max;
    /**
     * buy_one_price and sell_one_price are separate fields; a spread from "2.5" and "2.4" parsed
     * as doubles gives 0.10000000000000009, while BigDecimal gives exactly 0.1.
     */
    private String buy_one_price;
    private String sell_one_price;
    /**
     * Buy and sell fees are held apart, so code working out a total cost must pick the one that
     * matches the trade side.
     */
    private String currency_buy_fee;
    private String currency_sell_fee;
    private String new_price;
    private String yesterday_change;
    /**
     * The RMB value arrives as text next to the other figures and is not computed from num or
     * new_price in this class.
     */
    private String rmb;

    /**
     * Getters return the stored reference without parsing; a null field yields null.
     */
    public String getNum() {
        return num;
    }

    /**
     * Setters store the value as given, with no trimming or validation, so whitespace or an empty
     * string passes through to any later parse.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public String getForzen_num() {
        return forzen_num;
    }

    public void setForzen_num(String forzen_num) {
        this.forzen_num = forzen_num;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getChange_24H() {
        return change_24H;
    }

    public void setChange_24H(String change_24H) {
        this.change_24H = change_24H;
    }

    public String getDone_num_24H() {
        return done_num_24H;
    }

    public void setDone_num_24H(String done_num_24H) {
        this.done_num_24H = done_num_24H;
    }

    public String getDone_money_24H() {
        return done_money_24H;
    }

    public void setDone_money_24H(String done_money_24H) {
        this.done_money_24H = done_money_24H;
    }

    public String getPrice_24min() {
        return price_24min;
    }

    public void setPrice_24min(String price_24min) {
        this.price_24min = price_24min;
    }

    public String getPrice_24max() {
        return price_24max;
    }

    public void setPrice_24max(String price_24max) {
        this.price_24max = price_24max;
    }

    public String getBuy_one_price() {
        return buy_one_price;
    }

    public void setBuy_one_price(String buy_one_price) {
        this.buy_one_price = buy_one_price;
    }

    public String getSell_one_price() {
        return sell_one_price;
    }

    public void setSell_one_price(String sell_one_price) {
        this.sell_one_price = sell_one_price;
    }

    public String getCurrency_buy_fee() {
        return currency_buy_fee;
    }

    public void setCurrency_buy_fee(String currency_buy_fee) {
        this.currency_buy_fee = currency_buy_fee;
    }

    public String getCurrency_sell_fee() {
        return currency_sell_fee;
    }

    public void setCurrency_sell_fee(String currency_sell_fee) {
        this.currency_sell_fee = currency_sell_fee;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    public String getYesterday_change() {
        return yesterday_change;
    }

    public void setYesterday_change(String yesterday_change) {
        this.yesterday_change = yesterday_change;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }



    @Override
    public String toString() {
        // Builds one line with every field in declaration order, each quoted, so a null prints as
        // 'null' and cannot be told apart from that text.
        return "FireWoodMyAccountResponse{" +
                "num='" + num + '\'' +
                ", forzen_num='" + forzen_num + '\'' +
                ", total_num='" + total_num + '\'' +
                ", change_24H='" + change_24H + '\'' +
                ", done_num_24H='" + done_num_24H + '\'' +
                ", done_money_24H='" + done_money_24H + '\'' +
                ", price_24min='" + price_24min + '\'' +
                ", price_24max='" + price_24max + '\'' +
                ", buy_one_price='" + buy_one_price + '\'' +
                ", sell_one_price='" + sell_one_price + '\'' +
                ", currency_buy_fee='" + currency_buy_fee + '\'' +
                ", currency_sell_fee='" + currency_sell_fee + '\'' +
                ", new_price='" + new_price + '\'' +
                ", yesterday_change='" + yesterday_change + '\'' +
                ", rmb='" + rmb + '\'' +
                '}';
    }
}
