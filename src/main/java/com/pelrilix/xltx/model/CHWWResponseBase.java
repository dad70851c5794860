package com.pelrilix.xltx.model;

/**
 * fire want 登录结果，member_info 为会员信息
 */
public class CHWWResponseBase<T> extends FireWantCommonResponse {
    private T member_info;

    public T getMember_info() {
        return member_info;
    }
}
