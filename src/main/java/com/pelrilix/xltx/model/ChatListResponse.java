package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 聊天记录（分页）
 */
public class ChatListResponse extends PageEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int winCustomerId;
        private long createTime;
        private String content;
        private String headSculpture;

        public int getWinCustomerId() {
            return winCustomerId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getHeadSculpture() {
            return headSculpture;
        }
    }
}
