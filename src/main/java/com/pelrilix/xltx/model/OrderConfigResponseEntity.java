/*
 * Returns the payment setup for an order split into parent and child ids, with amounts, validity
 * time and payment parameters; toString lists every field.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class OrderConfigResponseEntity implements Serializable {
    public String parentOrderId;
    public String childOrderId;
    public String rechargeId;
    /**
     * A boxed Double, so an absent amount stays null instead of 0.0; unboxing it in arithmetic
     * throws NullPointerException.
     */
    public Double totalAmount;
    public Double paymentAmount;
    public Double surplusAmount;
    public Double deductAmount;
    public long surplusValidTime;
    public String orderDescribe;
    public WeixinPayModel paramMap;

    @Override
    public String toString() {
        // Amounts print without quotes, and null ones print as null; paramMap is appended by
        // concatenation, which calls its toString or prints null.
        return "OrderConfigResponseEntity{" +
                "parentOrderId='" + parentOrderId + '\'' +
                ", childOrderId='" + childOrderId + '\'' +
                ", rechargeId='" + rechargeId + '\'' +
                ", totalAmount=" + totalAmount +
                ", paymentAmount=" + paymentAmount +
                ", surplusAmount=" + surplusAmount +
                ", deductAmount=" + deductAmount +
                ", surplusValidTime=" + surplusValidTime +
                ", orderDescribe='" + orderDescribe + '\'' +
                ", paramMap=" + paramMap +
                '}';
    }
}
