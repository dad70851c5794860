/*
 * Holds the result of submitting an exchange order: a child order id string and a long creation
 * time.
 */
package com.pelrilix.xltx.model;

//提交兑换订单
public class WinWorldSureExchangeOrderResponse {

    public String childOrderId;//子订单id
    public long createTime;
}
