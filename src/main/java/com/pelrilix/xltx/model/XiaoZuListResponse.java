package com.pelrilix.xltx.model;

/**
 * 小组列表 person : 群聊人数
 */
public class XiaoZuListResponse {

    public static class ListBean {
        private String name;
        private String description;
        private int person;
        private String icon;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getPerson() {
            return person;
        }

        public String getIcon() {
            return icon;
        }
    }
}
