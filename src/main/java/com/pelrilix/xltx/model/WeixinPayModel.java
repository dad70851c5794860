/*
 * Holds the WeChat Pay parameters for one payment request as strings; it is Serializable, so it
 * can be carried inside TourismOrderSureResponse.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class WeixinPayModel implements Serializable {
    public String appid; /*  微信支付appid*/
    public String partnerid; /*   partnerid*/
    public String prepayid; /*   微信支付订单id*/
    public String noncestr; /*   微信支付返回的随机数*/
    /**
     * timestamp is kept as a String, not as a number.
     */
    public String timestamp;/*   微信支付返回的时间戳*/
    public String packageValue;/*   微信支付returnPackage*/
    public String sign; /*    微信支付sign*/

    /**
     * Prints every field in single quotes, sign included; a null nonce prints as noncestr='null'.
     */
    @Override
    public String toString() {
        return "WeixinPayModel{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
