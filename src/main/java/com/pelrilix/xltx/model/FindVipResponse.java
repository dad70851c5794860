/*
 * Carries a boolean flag and a remaining quantity as two public fields.
 */
package com.pelrilix.xltx.model;

public class FindVipResponse {
    public boolean isFindVip;
    public int surplusQuantity;
}
