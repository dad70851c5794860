package com.pelrilix.xltx.model;

/**
 * fire wood 会员信息 member_id : 会员id  rmb : 余额  bankinfo : 绑定的银行卡
 */
public class FireWoodMemberInfo {
    private String member_id;
    private String rmb;
    private BankInfoBean bankinfo;

    public String getMember_id() {
        return member_id;
    }

    public String getRmb() {
        return rmb;
    }

    public BankInfoBean getBankinfo() {
        return bankinfo;
    }
}
