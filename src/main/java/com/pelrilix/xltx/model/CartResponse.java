/*
 * Adds one page of per-shop cart groups to the paging data from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class CartResponse extends PageEntity {
    public List<CartListEntity> list;
}
