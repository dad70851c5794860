package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 商城订单详情
 */
public class WinWorldMallOrderDetailsResponse {
    public String childOrderId;
    public String stateValue;
    public String recipientName;
    public String recipientPhone;
    public String recipientAddress;
    public String shopLogo;
    public String shopName;
    public double accountPayment;
    public double discountAmount;
    public double payAmount;
    public List<ProductListEntity> productList;

    /**
     * 商品，字段同 OrderDetailProductEntity
     */
    public static class ProductListEntity extends OrderDetailProductEntity {
    }
}
