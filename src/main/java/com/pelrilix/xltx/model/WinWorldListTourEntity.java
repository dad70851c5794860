/*
 * Holds one tour list item with thirteen fields, all of which also appear in
 * TourismDetailsResponse, plus a toString that prints every one of them.
 */
package com.pelrilix.xltx.model;

public class WinWorldListTourEntity {

    public String blockImage;
    public String cityName;
    public String descImage;
    public String destination;
    public int id;
    public String introduction;
    public String listImage;
    public double price;
    public String provinceName;
    public String title;
    public int tourismType;
    public double vipPrice;
    public int discount;

    /**
     * Strings print in single quotes and numbers bare, so an id of 7 and a price of 99 print as
     * id=7 and price=99.0, and a null title prints as title='null'.
     */
    @Override
    public String toString() {
        return "WinWorldListTourEntity{" +
                "blockImage='" + blockImage + '\'' +
                ", cityName='" + cityName + '\'' +
                ", descImage='" + descImage + '\'' +
                ", destination='" + destination + '\'' +
                ", id=" + id +
                ", introduction='" + introduction + '\'' +
                ", listImage='" + listImage + '\'' +
                ", price=" + price +
                ", provinceName='" + provinceName + '\'' +
                ", title='" + title + '\'' +
                ", tourismType=" + tourismType +
                ", vipPrice=" + vipPrice +
                ", discount=" + discount +
                '}';
    }
}
