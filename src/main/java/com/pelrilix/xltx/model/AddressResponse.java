/*
 * Adds one page of addresses to the paging data inherited from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class AddressResponse extends PageEntity{
    public List<AddressEntity> list;
}
