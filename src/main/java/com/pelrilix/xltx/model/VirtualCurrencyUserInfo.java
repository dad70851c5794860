package com.pelrilix.xltx.model;

/**
 * 虚拟币用户信息
 */
public class VirtualCurrencyUserInfo {
    private String loginToken;

    public String getLoginToken() {
        return loginToken;
    }
}
