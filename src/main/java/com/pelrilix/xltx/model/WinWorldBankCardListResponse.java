/*
 * One bank card entry: bank image and name, card name, card number and id.
 */
package com.pelrilix.xltx.model;

public class WinWorldBankCardListResponse {
    public String bankImage;
    public String bankname;
    public String cardname;
    public String cardnum;
    public int id;
}
