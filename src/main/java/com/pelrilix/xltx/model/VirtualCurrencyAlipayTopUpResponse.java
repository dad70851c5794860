/*
 * Holds a top-up reply as seven private fields: a result flag, a code, a user id and four text
 * fields, each reached through a plain getter and setter.
 */
package com.pelrilix.xltx.model;

public class VirtualCurrencyAlipayTopUpResponse {

    /**
     * result and code start as false and 0, so an object that is never filled in returns false
     * from isResult and 0 from getCode.
     */
    private boolean result;
    private String rechargeZFB;
    private String rechargeZFN;
    private String ZFBRemark;
    private int userid;
    private String ZFBImages;
    private int code;

    /**
     * This boolean getter uses the is prefix, so the accessor is isResult, not getResult.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getRechargeZFB() {
        return rechargeZFB;
    }

    public void setRechargeZFB(String rechargeZFB) {
        this.rechargeZFB = rechargeZFB;
    }

    public String getRechargeZFN() {
        return rechargeZFN;
    }

    public void setRechargeZFN(String rechargeZFN) {
        this.rechargeZFN = rechargeZFN;
    }

    public String getZFBRemark() {
        return ZFBRemark;
    }

    public void setZFBRemark(String ZFBRemark) {
        this.ZFBRemark = ZFBRemark;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getZFBImages() {
        return ZFBImages;
    }

    public void setZFBImages(String ZFBImages) {
        this.ZFBImages = ZFBImages;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
