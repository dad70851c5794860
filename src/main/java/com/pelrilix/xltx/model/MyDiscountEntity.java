package com.pelrilix.xltx.model;

public class MyDiscountEntity {
    /**
     * beginTime : 1529562192000
     * couponCode : 568715591
     * couponMoney : 10
     * couponName : 测试优惠券（满减）
     * customerId : 19
     * description : 1. 仅限同城配送门店相同品类商品；
     2. 单笔订单，优惠券仅限使用一张；
     3. 优惠券不可叠加，不可转赠；
     4. 优惠券不找零，不提现；
     5. 出现时效内领完或订单取消等未使用情况，优惠券不做补发；
     6. 仅限本人使用，法律禁止及平台禁止等情况下优惠券非本人使用，有权要求退还。
     * endTime : 1529562228000
     * shopId : 15
     * showState : 0
     * showValue : 未使用
     */

    public long beginTime;
    /**
     * A String although the sample is numeric, so leading zeros survive.
     */
    public String couponCode;
    public double couponMoney;
    public String couponName;
    public int customerId;
    public String description;
    public long endTime;
    public int shopId;
    /**
     * An int code paired with its display text in showValue.
     */
    public int showState;
    public String showValue;
    public String useShopName;
}
