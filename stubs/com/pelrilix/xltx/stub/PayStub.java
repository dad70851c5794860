/*
 * Stand-in for the payment providers' SDKs (Alipay, WeChat Pay, UnionPay). These are billing
 * services, so this stand-in never takes money: it keeps the order the app's pay screens hand it
 * and answers unpaid (code 0, which the paying screens' receivers treat as "支付失败"). Bestpay
 * needs no stand-in: BestPayActivity opens the server's payment page in a WebView.
 * Only a test may set paid; nothing in the app's code does.
 */
package com.pelrilix.xltx.stub;

public class PayStub {

    /** Set only by tests; the answer is then paid (code 1). */
    public static boolean paid;
    /** The provider and order last handed in, for tests to read. */
    public static String lastProvider;
    public static Object lastOrder;

    /** Takes an order for the given provider and returns the result code: 1 paid, 0 not paid. */
    public static int pay(String provider, Object order) {
        lastProvider = provider;
        lastOrder = order;
        return paid ? 1 : 0;
    }
}
