/*
 * Adds one page of MallListEntity shops to the paging data from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class MallListResponse extends PageEntity {
    public List<MallListEntity> list;
}
