/*
 * Result of a recharge order: ids, a description, the remaining valid time and the total, deducted
 * and payable amounts.
 */
package com.pelrilix.xltx.model;

public class RechargeOrderResponse {
    public String orderDescribe;
    public String rechargeId;
    public long surplusValidTime;
    public String orderId;
    public double totalAmount;
    public double deductAmount;
    public double paymentAmount;
}
