/*
 * Search results as a list of names, with the paging counters declared inline, so it is not a
 * PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class TourismSearchResponse {
    public List<ListEntity> list;
    public int limit;
    public int totalPage;
    public int currentPage;
    public int totalRecord;

    public static class ListEntity {
        public String name;
    }
}
