/*
 * Describes another customer as shown in a friend list: id, avatar, nickname, phone, creation time
 * and two int codes.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class FriendEntity implements Serializable {
    public int id;
    public String headSculpture;
    public String nickname;

    public String cellphone;
    public long createTime;
    public int sex;
    public int customerCategory;
}
