/*
 * Holds a shop's detail view: shop text fields, an average price, image URLs, and a list of
 * categories that each nest their own product list.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldRepastDetailResponse {

    public String shopName;
    public String shopAddress;
    public String head;
    public String serverPhone;
    public String nick;
    public int id;
    public int customerId;
    public double avgPrice;
    public List<ListBean> list;
    public List<String> imageList;

    public static class ListBean {

        public int categoryId;
        public String categoryName;
        public List<ProductListBean> productList;

        /**
         * Nested two levels deep, these entries reach the outer response only through
         * ListBean.productList.
         */
        public static class ProductListBean {

            public String imageUrl;
            public String productName;
            public double retailPrice;

        }
    }
}
