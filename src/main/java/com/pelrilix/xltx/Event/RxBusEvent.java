/*
 * Defines int flags for switching a listing between list and grid layouts and for ascending or
 * descending sorting by price or by sales. Each flag has a distinct value, so a receiver can
 * switch on a single int to tell them apart.
 */
package com.pelrilix.xltx.Event;

public class RxBusEvent {
    //列表页面改成列表的标志
    public final static int ISLIST = 1;
    //列表页面改成网格的标志
    public final static int ISGRID = 2;
    //价格降序排列的标志
    public final static int PRICE_DESCEND = 3;
    //价格升序排列的标志
    public final static int PRICE_ASCEND = 4;
    //价格降序排列的标志
    public final static int PRICE_DESCEND2 = 5;
    //价格升序排列的标志
    public final static int PRICE_ASCEND2 = 6;
    //销量降序排列的标志
    public final static int SALES_DESCEND = 31;
    //销量升序排列的标志
    public final static int SALES_ASCEND = 41;
    //销量降序排列的标志
    public final static int SALES_DESCEND2 = 51;
    //销量升序排列的标志
    public final static int SALES_ASCEND2 = 61;

    public RxBusEvent() {
    }
}
