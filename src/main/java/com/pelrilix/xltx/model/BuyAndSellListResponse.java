/*
 * Groups buy and sell records in two lists behind getters and setters, and renders both in
 * toString for logging.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class BuyAndSellListResponse {

    /**
     * Underscore names match the buy_record and sell_record keys in the data sample shown in
     * BuyRecordBean.
     */
    private List<BuyRecordBean> buy_record;
    private List<SellRecordBean> sell_record;
    public List<BuyRecordBean> getBuy_record() {
        return buy_record;
    }

    public void setBuy_record(List<BuyRecordBean> buy_record) {
        this.buy_record = buy_record;
    }

    public List<SellRecordBean> getSell_record() {
        return sell_record;
    }

    public void setSell_record(List<SellRecordBean> sell_record) {
        this.sell_record = sell_record;
    }

    @Override
    public String toString() {
        // Concatenation calls each list's toString, which prints every record through
        // BuyRecordBean.toString; a null list prints as null.
        return "BuyAndSellListResponse{" +
                "buy_record=" + buy_record +
                ", sell_record=" + sell_record +
                '}';
    }
}
