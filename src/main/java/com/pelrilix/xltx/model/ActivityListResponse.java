/*
 * One page of activities: paging fields come from PageEntity, and list holds the entries.
 */
package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 活动列表（分页）
 */
public class ActivityListResponse extends PageEntity {
    /**
     * Null until populated; the getter returns the list as stored.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One activity entry with id, title, applicant count, type label, start time, description and
     * two image addresses.
     */
    public static class ListBean {
        private int id;
        private String title;
        private int applyPerson;
        private String activityTypeValue;
        private long beginTime;
        private String description;
        private String imgUrl;
        private String headSculpture;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getApplyPerson() {
            return applyPerson;
        }

        public String getActivityTypeValue() {
            return activityTypeValue;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHeadSculpture() {
            return headSculpture;
        }
    }
}
