/*
 * Holds one buy order record as private String fields behind getters and setters, with toString
 * listing every field. Every value, numeric ones included, is kept as text, so a caller must parse
 * num or price itself; in the sample, num "200" and price "2" arrive quoted. The same element type
 * fills the buy lists of both BuyAndSellListResponse and KLineGraphResponse.
 */
package com.pelrilix.xltx.model;

public class BuyRecordBean {
    /**
     * num : 数量
     * price : 单价
     * type : 状态(0:撮合中 1:已买入 2:已撤单)
     * bili: 比例
     * num_text: 数量提示文字
     * price_all： 总价
     * =============买入多记录一个参数==============
     * {
     "status": "成功",
     "info": {
     "buy_record": [{
     "num": "200",
     "trade_num": "O37",
     "price": "2",
     "type": "0"
     }, {
     "num": "150",
     "trade_num": "O36",
     "price": "1",
     "type": "0"
     }], "sell_record": [{
     "num": "1",
     "trade_num": "O37",
     "price": "2",
     "type": "1"
     }, {
     "num": "1",
     "trade_num": "O36",
     "price": "1",
     "type": "1"
     }]
     }
     }
     */
    private String num;

    /**
     * A text id; the sample shows the same trade_num, such as O37, in both the buy and the sell
     * list.
     */
    private String trade_num;
    private String price;

    private String type;
    private String status;
    private String bili;
    private String num_text;
    /**
     * Set independently of num and price; nothing in this class keeps it equal to their product.
     */
    private String price_all;

    /**
     * Returns the raw text; parsing it with new BigDecimal or Double.parseDouble throws
     * NumberFormatException on an empty or non-numeric value.
     */
    public String getNum() {
        return num;
    }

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


    @Override
    public String toString() {
        // Quotes each value, so a null field prints as 'null' and cannot be told apart from the
        // literal text null.
        return "BuyRecordBean{" +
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
