/*
 * Carries a payment amount, its cash part, a type code, a deduction flag and a remark.
 */
package com.pelrilix.xltx.model;

public class MoneyPayResponse {
    public double amount;
    public double cashAmount;
    public int type;
    public boolean accountDeduct;
    public String remark;
}
