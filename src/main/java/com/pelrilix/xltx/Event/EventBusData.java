/*
 * Declares thirteen public int constants holding 0 through 12, listed out of numeric order, plus
 * an empty constructor; nothing in the class ties any value to a meaning.
 */
package com.pelrilix.xltx.Event;

public class EventBusData {
    public static final int value6 = 6;
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final int value5 = 5;
    public static final int value7 = 7;
    public static final int value9 = 9;
    public static final int value8 = 8;
    public static final int value10 = 10;
    public static final int value11 = 11;
    public static final int value12 = 12;
    public EventBusData() {
    }
}
