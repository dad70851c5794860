package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 订单详情，金额字段同 RepayOrderPassEntity
 * state : 1 待支付 2 待收货 ...
 */
public class OrderDetailResponse extends RepayOrderPassEntity {
    public String childOrderId;
    public int state;
    public String stateValue;
    public long createTime;
    public String shopName;
    public String shopLogo;
    public String recipientName;
    public String recipientPhone;
    public String recipientProvinceName;
    public String recipientCityName;
    public String recipientDistrictName;
    public String recipientAddress;
    public List<OrderDetailProductEntity> productList;
}
