/*
 * Bundles share data: a link, title, text, a shareType code and an image given as a url, a Bitmap,
 * a path or a string array.
 */
package com.pelrilix.xltx.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Arrays;

public class ShareEntity implements Serializable {
    public String url;
    /**
     * title starts with a fixed default, so it is non-null unless it is overwritten.
     */
    public String title = "云途四方";
    public String content;
    public int shareType;
    public String imageUrl;
    public Bitmap imageData;
    public String imagePath;
    public String[] imageArray;

    /**
     * imageArray prints through Arrays.toString, for example as [a, b], and imageData prints
     * through the Bitmap's own toString.
     */
    @Override
    public String toString() {
        return "ShareEntity{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", shareType=" + shareType +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageData=" + imageData +
                ", imagePath='" + imagePath + '\'' +
                ", imageArray=" + Arrays.toString(imageArray) +
                '}';
    }
}
