/*
 * Adds one page of FriendEntity entries to the paging data from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class FriendResponse extends PageEntity {
    public List<FriendEntity> list;
}
