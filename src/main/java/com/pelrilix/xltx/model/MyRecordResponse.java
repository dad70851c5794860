package com.pelrilix.xltx.model;

/**
 * 我的成交 trade_no : 单号
 */
public class MyRecordResponse extends TradRecordResponse {
    private String trade_no;

    public String getTrade_no() {
        return trade_no;
    }
}
