package com.pelrilix.xltx.model;

/**
 * fire want 通用结果 status : 状态(1:成功)  info : 提示信息
 */
public class FireWantCommonResponse {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
