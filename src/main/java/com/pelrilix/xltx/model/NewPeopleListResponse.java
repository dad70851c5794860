package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 新人列表（分页）
 */
public class NewPeopleListResponse extends PageEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String nickname;
        private String headSculpture;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadSculpture() {
            return headSculpture;
        }
    }
}
