package com.pelrilix.xltx.model;

public class OnLineAlipayTopUpResponse {


    /**
     * totalAmount : 1000
     * paymentAmount : 800.0
     * orderDescribe : 来自微信接口的统一下单支付请求------
     * source : weixin
     * surplusValidTime : 1533690220
     * resultState : 1
     * orderId : 2018080814251400000
     * deductAmount : 200
     * rechargeId : 6
     * url : http://store.alipaytest.cn/
     * paramMap : ////...
     */

    public String orderId;
    public String rechargeId;
    public int totalAmount;
    /**
     * In the sample, totalAmount 1000 minus deductAmount 200 gives paymentAmount 800.0.
     */
    public double paymentAmount;
    public int deductAmount;
    public int surplusValidTime;
    public String orderDescribe;
    public String source;
    public int resultState;

    public String url;
    /**
     * Untyped Object, so callers must cast or convert it themselves.
     */
    public Object paramMap;

}
