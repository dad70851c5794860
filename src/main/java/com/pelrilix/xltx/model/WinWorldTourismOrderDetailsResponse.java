/*
 * Holds one tourism order's details: buyer fields, trip text and images, amounts, and separate int
 * codes for state, payment and order state.
 */
package com.pelrilix.xltx.model;

public class WinWorldTourismOrderDetailsResponse {

    public int buyNumber;
    public String remark;
    public long setoutTime;
    public String introduction;
    public double price;
    public double totalAmount;
    public String blockImage;
    public String title;
    public String userPhone;
    /**
     * accountPayment is an int here but a double in WinWorldTourismOrderListResponse.ListEntity,
     * so copying from a list entry into this field needs a cast.
     */
    public int accountPayment;
    //状态
    public int state;
    //状态值
    public String stateValue;
    //旅游产品id
    public int tourismId;
    public String descImage;
    public int payState;
    public String userName;
    //订单id
    public String orderId;

    //交易状态
    public int orderState;

}
