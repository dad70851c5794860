/*
 * Returns the result of creating an order: ids, amounts, the remaining validity time and the
 * payment parameters in a WeixinPayModel.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {
    public String orderId;
    public String rechargeId;
    public double totalAmount;
    public double paymentAmount;
    public double deductAmount;
    public long surplusValidTime;
    public String orderDescribe;
    public String url;
    public WeixinPayModel paramMap;
}
