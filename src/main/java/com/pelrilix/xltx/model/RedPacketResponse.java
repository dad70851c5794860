/*
 * Holds a red packet amount plus the title, text, image and url used for sharing it.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class RedPacketResponse implements Serializable {

    public double amount;
    public String shareContent;
    public String shareImage;
    public String title;
    public String url;

    /**
     * Text fields print in single quotes, so a null title shows as title='null'; an amount of 5
     * prints as amount=5.0.
     */
    @Override
    public String toString() {
        return "RedPacketResponse{" +
                "amount=" + amount +
                ", shareContent='" + shareContent + '\'' +
                ", shareImage='" + shareImage + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
