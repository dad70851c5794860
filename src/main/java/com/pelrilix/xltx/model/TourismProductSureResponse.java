/*
 * A tour product being confirmed: price, title, image, cash amount and a currencyList of
 * WinWorldCoinTypeResponse2 entries.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class TourismProductSureResponse {
    public double price;
    public List<WinWorldCoinTypeResponse2> currencyList;
    public int id;
    public String title;
    public String descImage;
    public double cashAmount;


}
