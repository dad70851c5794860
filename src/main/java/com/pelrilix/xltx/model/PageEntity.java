/*
 * Four paging counters shared by the list responses that extend this class; each starts at 0 until
 * set.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class PageEntity implements Serializable {
    public int limit;
    public int totalPage;
    public int currentPage;
    public int totalRecord;
}
