/*
 * Holds the payment breakdown for paying a parent order: total, already paid, postage, coupon
 * part, an account deduction flag with its amount, and the amount due.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class RepayOrderPassEntity implements Serializable {
    public String parentOrderId;
    public double totalAmount;
    public double alreadyPaid;
    public double postage;
    public double couponPayment;
    public boolean accountDeduct;
    public double accountPayment;
    public double payAmount;
}
