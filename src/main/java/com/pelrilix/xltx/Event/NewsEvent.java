/*
 * Carries a string and an int together in public fields set by the constructor.
 */
package com.pelrilix.xltx.Event;

public class NewsEvent {
    public String str;
    public int value;
    public NewsEvent(String str,int value){
        this.str=str;
        this.value=value;
    }
}
