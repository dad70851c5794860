package com.pelrilix.xltx.model;

/**
 * 委托单 orders_id : 委托单号  type : buy 买入 / 其他 卖出  trade_num : 成交量
 */
public class EntrustResponse extends TradRecordResponse {
    private String orders_id;

    public String getOrders_id() {
        return orders_id;
    }
}
