/*
 * Holds a single id and name pair with no further fields or logic.
 */
package com.pelrilix.xltx.model;

public class WinWorldTourismAroundResponse {

    public int id;
    public String name;

}
