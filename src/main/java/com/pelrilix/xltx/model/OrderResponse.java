/*
 * A page of OrderEntity rows, with the paging counters inherited from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class OrderResponse extends PageEntity {
    public List<OrderEntity> list;
}
