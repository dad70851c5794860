/*
 * Adds one page of ClassListEntity entries to the paging data from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class ClassListResponse extends PageEntity {
    public List<ClassListEntity> list;
}
