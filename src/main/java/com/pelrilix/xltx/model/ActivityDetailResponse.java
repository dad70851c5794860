/*
 * Read-only holder for one activity's details: description, number of applicants, start time,
 * address and content URL.
 */
package com.pelrilix.xltx.model;

/**
 * 活动详情
 */
public class ActivityDetailResponse {
    private String description;
    private int applyPerson;
    private long beginTime;
    private String address;
    private String contentUrl;

    public String getDescription() {
        return description;
    }

    public int getApplyPerson() {
        return applyPerson;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getAddress() {
        return address;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
