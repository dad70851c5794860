/*
 * Holds a user's account profile: ids, contact details, region ids, balances, recommendation
 * links, state, times stored as long numbers, and a token.
 */
package com.pelrilix.xltx.model;

public class UserInfoEntity {
    public int id;
    public boolean accountDeduct;
    public double cashAmount;
    public String cellphone;
    public int cityId;
    public long createTime;
    public String customerCategory;
    public int districtId;
    public long endTime;
    public String headSculpture;
    public String nickname;
    public long openTime;
    public int provinceId;
    public String recommendCode;
    public int recommendCustomerId;
    public int scoreAmount;
    public int sex;
    public int shopId;
    public int state;
    public String token;
}
