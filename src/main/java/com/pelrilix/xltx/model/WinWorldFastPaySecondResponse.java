/*
 * Holds a fast-pay summary: pay id, name and head, the total, discount, payable and cash amounts,
 * plus a list of currency holdings.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldFastPaySecondResponse {

    public double cashAmount;
    public List<WinWorldCoinTypeResponse2> currencyList;
    public double discountAmount;
    public double payAmount;
    public String payHead;
    public int payId;
    public String payName;
    public double totalAmount;
}
