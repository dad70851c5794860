package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 留言记录（分页）
 */
public class MessageHistoryListResponse extends PageEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int chatId;
        private String nickname;
        private long createTime;
        private int unReadCount;
        private String headSculpture;

        public int getChatId() {
            return chatId;
        }

        public String getNickname() {
            return nickname;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public String getHeadSculpture() {
            return headSculpture;
        }
    }
}
