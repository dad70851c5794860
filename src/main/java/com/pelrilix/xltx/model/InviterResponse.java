/*
 * Carries invite sharing data (a URL, a title and a remark) together with a list of FriendEntity
 * entries.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class InviterResponse {
    public String headSculpture;
    public String url;
    public String remark;
    public String shareTitle;
    public List<FriendEntity> list;
}
