/*
 * A page of product summaries, each with ids, name, image, three prices and profitFirst; the
 * paging counters are declared inline rather than inherited from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

/**
 * @Description: 特别定制
 */
public class WinWorldFicationResponse {


    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListEntity> list;

    public static class ListEntity {

        public int id;
        public String imageUrl;
        public double marketPrice;
        public int productId;
        public String productName;
        public double profitFirst;
        public double retailPrice;
        public double vipPrice;
    }
}
