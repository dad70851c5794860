package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 小组消息 imgList : 图片地址
 */
public class XiaoZuMessageListResponse {

    public static class ListBean {
        private String name;
        private long createTime;
        private String content;
        private String icon;
        private List<String> imgList;

        public String getName() {
            return name;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public List<String> getImgList() {
            return imgList;
        }
    }
}
