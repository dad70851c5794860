/*
 * Exposes the inherited bankname, cardnum and id fields through getters.
 */
package com.pelrilix.xltx.model;

/**
 * fire wood 绑定的银行卡，字段同银行卡列表
 */
public class BankInfoBean extends WinWorldBankCardListResponse {

    public String getBankname() {
        return bankname;
    }

    public String getCardnum() {
        return cardnum;
    }

    public int getId() {
        return id;
    }
}
