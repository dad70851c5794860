/*
 * Holds a single image url field, null until set.
 */
package com.pelrilix.xltx.model;

public class UploadBitmapEntity {
    public String imageUrl;

}
