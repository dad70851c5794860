/*
 * Holds one page of listing entries; only the nested entry class implements Serializable, not the
 * page wrapper.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;
import java.util.List;

public class WinWorldRuralBuyerResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;


    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing fields changes it.
     */
    public static class ListEntity implements Serializable{

        public String address;
        public String price;
        public String name;
        public String area;
        public int id;
        public String image;

    }
}
