/*
 * Holds two double amounts and nothing else; both stay 0.0 until set.
 */
package com.pelrilix.xltx.model;

public class WinWorldMyWalletResponse {

    public double sybAmount;
    public double cashAmount;


}
