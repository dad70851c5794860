/*
 * Holds a confirmed tour order with its amounts, ids, remaining pay time and WeixinPayModel
 * parameters; both classes are Serializable.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class TourismOrderSureResponse implements Serializable {
    public double totalAmount;/*         应付总金额 */
    public String orderDescribe;/*          订单描述 */
    public String orderId;/*          订单id */
    /**
     * deductAmount is an int, while the other amounts are double.
     */
    public int deductAmount;/*          抵扣金额 */
    public double paymentAmount;/*          应付金额 */
    public String url;/*          余额支付需要调用支付的url */
    public String rechargeId;/*          退款订单或充值订单id */
    public String source;/*          微信参数parma中source */
    public int surplusValidTime;/*          剩余支付时间 */
    public WeixinPayModel paramMap;
}
