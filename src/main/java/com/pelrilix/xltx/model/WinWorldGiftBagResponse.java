/*
 * A titled list of gift bag items; the nested ListBean is also Serializable, so the whole object
 * serializes together with its list.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;
import java.util.List;

public class WinWorldGiftBagResponse implements Serializable {

    public String title;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public boolean flag;
        public String imageUrl;
        /**
         * marketPrice is an int here, so it holds whole values only.
         */
        public int marketPrice;
        public int productId;
        public String productIntroduction;
        public String productName;
        public int quantity;
        public String sku;
    }
}
