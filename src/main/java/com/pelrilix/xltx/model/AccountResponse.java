/*
 * Holds one payout account of a customer as public fields that are read and written directly, with
 * no checks. It is Serializable but declares no serialVersionUID, so the runtime derives one from
 * the class shape.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class AccountResponse implements Serializable {

    /**
     * id : 1
     * customerId : 1
     * bankCard : 111222333444555
     * bankName : 中国农业银行
     * bankBranch : XX支行
     * accountType : 1
     * createTime : 1546481850040
     * createUser : 001
     */

    public int id;
    public int customerId;
    public String realname;
    /**
     * Kept as a String rather than a number, so a long card number like the 15-digit sample keeps
     * any leading zero and cannot overflow an int.
     */
    public String bankCard;
    public String bankName;
    public String bankBranch;
    public String alipay;
    public int accountType;
    public long createTime;
    public String createUser;
}
