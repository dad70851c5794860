/*
 * Public-field data holder with wallet amounts, income figures and two boolean flags, and no
 * behaviour.
 */
package com.pelrilix.xltx.util;

public class WalletResponse {

    public double cashAmount;
    public double income;
    public boolean accountDeduct;
    public double vipAmount;
    public boolean cusotmerWithdrawals;
    public double monthIncome;
    public double cashing;
}
