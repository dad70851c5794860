/*
 * Holds one page of collected products: paging counters plus entries carrying ids, prices and
 * sharing text and image fields.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldMyCollectResponse {

    public int currentPage;
    public int limit;
    public int totalPage;
    public int totalRecord;
    public List<ListBean> list;

    public static class ListBean {

        /**
         * id and productId are separate ints, and nothing here links or checks them against each
         * other.
         */
        public int id;
        public String imageUrl;
        public double marketPrice;
        public int productId;
        public String productName;
        public double retailPrice;
        public String shareContent;
        public String shareTitle;
        public int shopId;
        public String shareUrl;
        public String shareImage;

    }
}
