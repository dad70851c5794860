/*
 * One currency quote, with every value, including the price and the 24-hour figures, held as a
 * String; it is Serializable.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

/**
 * 币种类
 */
public class WinWorldCoinTypeResponse implements Serializable {
    public String currency_id;
    public String currency_logo;
    public String currency_mark;
    public String currency_name;
    public String new_price;
    public String change_24h;
    public String trade_num_24h;
}
