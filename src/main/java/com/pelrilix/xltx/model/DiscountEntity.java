package com.pelrilix.xltx.model;

public class DiscountEntity {
    /**
     * beginTime : 1529476906000
     * couponMoney : 5
     * couponName : 测试（新人红包）
     * description : 1. 无金额门槛限制，仅限在南宁同城平台使用；
     2. 优惠券不可叠加，不可转赠；
     3. 满单消耗完，优惠券做过期处理；
     4. 出现时效内领完或订单取消等未使用情况，优惠券不做补发；
     5. 仅限本人使用，有权随时取消获取资格。
     6. 法律禁止及平台禁止等情况下优惠券非本人使用，有权要求退还。
     * endTime : 1577000875000
     * id : 14
     * orderMoney : 0
     * overNumber : 1
     * receive : true
     * useShopId : 0
     * useShopLogo :
     */

    public long beginTime;
    public double couponMoney;
    public String couponName;
    /**
     * The sample description spans several lines, so display must keep line breaks.
     */
    public String description;
    public long endTime;
    public int id;
    public double orderMoney;
    public int overNumber;
    public int couponNumber;
    public int couponReceiveNumber;
    public boolean receive;
    /**
     * Primitive ints stay 0 unless set, the same as the sample's useShopId 0.
     */
    public int useShopId;
    public String useShopLogo;
}
