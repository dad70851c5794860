/*
 * Adds one page of MessageEntity notices to the paging data from PageEntity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class MessageResponse extends PageEntity {
    public List<MessageEntity> list;
}
