/*
 * Holds one currency holding with numeric ids, amounts and price, unlike WinWorldCoinTypeResponse,
 * which keeps every value as text.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

/**
 * @Description: 资产
 */
public class WinWorldCoinTypeResponse2 implements Serializable {
    public int currencyId;/*         币种id */
    public String currencyLogo;/*         币种logo */
    public String currencyMark;/*         币种标识 */
    public String currencyName;/*         币种名称 */
    public double forzenNum;/*         冻结Num */
    public int isLock;/*         是否锁仓 */
    public double num;/*         总金额 */
    public double orderNum;/*         订单金额 */
    public double price;/*         单价 */

    /**
     * Prints numbers bare and text in single quotes, in declaration order; a price of 2 prints as
     * price=2.0, because doubles print with a decimal part.
     */
    @Override
    public String toString() {
        return "WinWorldCoinTypeResponse2{" +
                "currencyId=" + currencyId +
                ", currencyLogo='" + currencyLogo + '\'' +
                ", currencyMark='" + currencyMark + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", forzenNum=" + forzenNum +
                ", isLock=" + isLock +
                ", num=" + num +
                ", orderNum=" + orderNum +
                ", price=" + price +
                '}';
    }
}
