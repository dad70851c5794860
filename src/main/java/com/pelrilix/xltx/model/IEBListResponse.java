/*
 * Adds one page of IEBEntity records to the PageEntity paging data, plus a double value and a type
 * code.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class IEBListResponse extends PageEntity {
    public List<IEBEntity> list;
    public double message;
    public int type;
}
