/*
 * A region as a String id and a display name.
 */
package com.pelrilix.xltx.model;

public class RegionEntity {
    public String id;
    public String regionName;

}
