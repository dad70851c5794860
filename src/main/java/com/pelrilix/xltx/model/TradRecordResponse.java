package com.pelrilix.xltx.model;

/**
 * 成交记录，num/price/type 同 BuyRecordBean
 * add_time : 时间(秒)  money : 金额
 */
public class TradRecordResponse extends BuyRecordBean {
    private String add_time;
    private String money;

    public String getAdd_time() {
        return add_time;
    }

    public String getMoney() {
        return money;
    }
}
