/*
 * Holds an order confirmation: an address, several amounts, a delivery flag, cart lines and a
 * currency list, as public fields with no logic and no check that the amounts add up.
 */
package com.pelrilix.xltx.model;

import java.util.List;

//确认订单
public class WinWorldSureOrderResponse {

    public AddressEntity address;
    public double totalAmount;//商品总额
    public boolean isDelivery;
    public double discountAmount;
    public double payAmount;//付款总额
    /**
     * totalPostage is an int while the other amounts are double, so postage holds whole units
     * only.
     */
    public int totalPostage;//邮费总额
    public List<ShopCartsEntity> shopCarts;//购物车商品
    //現金
    public double  cashAmount;
    //活动币
    public List<WinWorldCoinTypeResponse2> currencyList;


    public static class ShopCartsEntity {

        public int productPriceId;
        public int id;
        public String imageUrl;
        public String sku;
        public int productId;
        public double retailPrice;
        public String productName;
        public int shopId;
        public int activityId;
        public int activityType;
        public int productState;
        public String productStateValue;
        public int productNumber;
        public long addCartTime;
        /**
         * quantity sits beside productNumber, and nothing in this class ties the two together.
         */
        public int quantity;

    }
}
