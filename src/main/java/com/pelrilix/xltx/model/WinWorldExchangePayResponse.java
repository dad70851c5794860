/*
 * Describes one exchange purchase: product and sku, count, retail price and total due, shop id, a
 * delivery flag and an AddressEntity address.
 */
package com.pelrilix.xltx.model;

public class WinWorldExchangePayResponse {
    public AddressEntity address;/*         地址对象 */
    public String imageUrl;/*         图片地址 */
    public boolean isDelivery;/*         是否配送 */
    public int productId;/*         商品id */
    public String productName;/*         商品名称 */
    public int productNumber;/*         商品规格数量 */
    public double retailPrice;/*         商品零售价 */
    public int shopId;/*         商城商家id */
    public String sku;/*         规格 */
    public double totalAmount;/*         商品规格应付金额 */


}
