package com.pelrilix.xltx.model;

/**
 * Money fields are boxed Double, so they can be null and unboxing null throws
 * NullPointerException.
 */
public class IEBEntity {

    /**
     * amount : 0.5
     * consumTypeValue : 商品购物
     * createTime : 1547961736647
     * customerId : 19
     * id : 8
     * nowMoney : 622.4
     * oldMoney : 622.9
     * orderId : 2019012022009118
     * paymentType : 0
     * paymentTypeValue : 微信
     * remark :
     */

    public Double amount;
    public String consumTypeValue;
    public long createTime;
    public int customerId;
    public String customerName;
    public int id;
    /**
     * In the sample, oldMoney 622.9 minus amount 0.5 gives nowMoney 622.4.
     */
    public Double nowMoney;
    public Double oldMoney;
    public String orderId;
    public int paymentType;
    public String paymentTypeValue;
    public String remark;
}
