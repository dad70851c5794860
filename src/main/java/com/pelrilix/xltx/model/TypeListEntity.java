/*
 * One type entry: title, image url and id.
 */
package com.pelrilix.xltx.model;

public class TypeListEntity {
    public String title;
    public String imageUrl;
    public int id;
}
