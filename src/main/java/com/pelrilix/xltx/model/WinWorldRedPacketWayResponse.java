/*
 * Holds a count, a lower and an upper bound, and a list of currencies with prices, a mark, a logo
 * and a boolean flag.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldRedPacketWayResponse {

    public int num;
    /**
     * min is a double while max is an int, so only min can carry a fraction.
     */
    public double min;
    public int max;
    public List<CurrencyListBean> currencyList;

    public static class CurrencyListBean {

        public String currencyName;
        public int currencyId;
        public double num;
        public double discountAmount;
        public double price;
        public double orderNum;
        public String currencyMark;
        public boolean flag;
        public String currencyLogo;

    }
}
