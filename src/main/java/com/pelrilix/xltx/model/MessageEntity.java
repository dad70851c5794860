package com.pelrilix.xltx.model;

public class MessageEntity {
    /**
     * id : 8
     * title : 9
     * description : 10
     * content : 12
     * coverImg : 13
     * linkType : 0
     * linkUrl : 11
     * isTop : 1
     * state : 3
     * readCount : 2
     * createTime : 1532071950510
     * updateTime : 1532071950510
     * noticeType : 1
     */

    public int id;
    public String title;
    public String description;
    public String content;
    public String coverImg;
    public int linkType;
    public String linkUrl;
    /**
     * isTop, state and linkType are int codes; the sample shows 1, 3 and 0.
     */
    public int isTop;
    public int state;
    public int readCount;
    public long createTime;
    public long updateTime;
    public int noticeType;
}
