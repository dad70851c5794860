/*
 * Holds one sell record as eight private String fields, each with a plain getter and setter, and a
 * toString that prints every field; values are kept as text with no parsing or checks.
 */
package com.pelrilix.xltx.model;

public class SellRecordBean {

    /**
     * Every field, including the numeric-looking ones, is a String, so code that needs numbers
     * from num or price must parse them, and an unset field gives null.
     */
    private String num;
    private String trade_num;
    private String price;
    private String type;
    private String status;
    private String bili;
    private String num_text;
    private String price_all;

    public String getNum() {
        return num;
    }

    /**
     * Each setter stores the given value as it is, including null or empty text.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public String getTrade_num() {
        return trade_num;
    }

    public void setTrade_num(String trade_num) {
        this.trade_num = trade_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBili() {
        return bili;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }

    public String getNum_text() {
        return num_text;
    }

    public void setNum_text(String num_text) {
        this.num_text = num_text;
    }

    public String getPrice_all() {
        return price_all;
    }

    public void setPrice_all(String price_all) {
        this.price_all = price_all;
    }

    /**
     * Prints all eight fields in single quotes; an unset price shows as price='null', because
     * string concatenation turns null into that text.
     */
    @Override
    public String toString() {
        return "SellRecordBean{" +
                "num='" + num + '\'' +
                ", trade_num='" + trade_num + '\'' +
                ", price='" + price + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", bili='" + bili + '\'' +
                ", num_text='" + num_text + '\'' +
                ", price_all='" + price_all + '\'' +
                '}';
    }
}
