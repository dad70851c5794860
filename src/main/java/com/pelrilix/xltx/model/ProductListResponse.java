/*
 * A page of ProductEntity rows with the paging counters from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class ProductListResponse extends PageEntity {
    public List<ProductEntity> list;
}
